package app.event

/**
 * The form with this id became visible in the form list.
 */
data class FormBecameVisibleEvent(val formId: Int) : TimestampedEvent()
