/*
 * Holds settings tied to one form template by its id, several of them optional.
 */
package app.model

data class AutoAdvanceTemplate(
    val id: Int,
    val formTemplateId: Int,
    val folderPath: String?,
    val formOID: String?,
    val recordRepeat: Int?,
    val autoAdvanceFieldVersion: String,
    val autoAdvanceDeepSearchCounter: Int?
)
