/*
 * Holds an opening hour and minute, an hours-available count and a display format for one form
 * template.
 */
package app.model

data class DynamicListFormTemplate(val id: Int, val hoursAvailable: Int, val openHour: Int,
                                   val openMinute: Int, val displayFormat: DateComparison, val entryFormOID: String,
                                   val formTemplateId: Int)
