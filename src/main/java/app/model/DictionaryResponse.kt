/*
 * Links a non-null codedValue string to a fieldTemplateId, keyed by id.
 */
package app.model

data class DictionaryResponse (
    val id: Int,
    val codedValue: String,
    val fieldTemplateId: Int
)
