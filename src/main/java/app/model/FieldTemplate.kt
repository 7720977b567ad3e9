/*
 * Describes one field of a form template, linked by formTemplateId: its FieldType, format,
 * identifiers, ordinal position, display and review flags, and multiselect option.
 */
package app.model

data class FieldTemplate(
    val id: Int,
    val formTemplateId: Int,
    val fieldType: FieldType,
    val dataFormat: String,
    val fieldNumber: String?,
    val fieldOrdinal: Int,
    val fieldOID: String,
    val initiallyVisible: Boolean,
    val isFieldLevelSkipEnabled: Boolean,
    val requiresLandscapeOrientation: Boolean,
    val isFieldReviewDisabled: Boolean,
    val fieldVersion: String,
    val multiselectDisplayOption: SelectOptionAction
)
