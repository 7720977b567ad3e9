/*
 * The id getter is exposed to Java as getIdentifierId, and only fieldOID may be null.
 */
package app.model

data class  Identifier(
    @get:JvmName("getIdentifierId") val id: Int,
    val dataPageRepeat: String,
    val folderPath: String,
    val formOID: String,
    val recordRepeat: String,
    val fieldOID: String?,
    val initialVisibility: Boolean
)
