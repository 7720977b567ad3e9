/*
 * Ties a named edit check to a folder OID and a form template id.
 */
package app.model

data class EditCheck(val id: Int, val checkName: String, val checkOID: String,
                     val folderOID: String, val formTemplateId: Int)
