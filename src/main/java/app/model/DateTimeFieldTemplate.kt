/*
 * Holds one field template's optional minDate and maxDate strings; either may be null.
 */
package app.model

data class DateTimeFieldTemplate (
    val id: Int,
    val minDate: String?,
    val maxDate: String?,
    val fieldTemplateId: Int
)
