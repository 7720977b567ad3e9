package app.form.content

import app.model.DateComparison

/**
 * Dynamic list settings parsed from a form's extended format: how long entries stay open, the
 * opening time, the entry form and the day on which the list is shown.
 */
data class DynamicListFormContent(
    val hoursAvailable: Int,
    val openHour: Int,
    val openMinute: Int,
    val entryFormOID: String,
    val displayFormat: DateComparison
)
