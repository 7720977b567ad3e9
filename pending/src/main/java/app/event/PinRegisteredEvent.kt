package app.event

/**
 * Posted when the user has registered a new PIN.
 */
internal data class PinRegisteredEvent(val username: String) : TimestampedEvent()
