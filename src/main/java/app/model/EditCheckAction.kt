/*
 * One edit check action, with its target field OID and options string.
 */
package app.model

data class EditCheckAction(val id: Int, val actionName: String, val actionFieldOID: String,
                           val actionOptions: String, val editCheckId: Int)
