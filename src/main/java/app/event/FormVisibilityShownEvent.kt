package app.event

/**
 * The form with this id was shown, the counterpart of FormVisibilityHiddenEvent.
 */
data class FormVisibilityShownEvent(val formId: Int) : TimestampedEvent()
