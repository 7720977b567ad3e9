package app.event

/**
 * Posted when the user has registered a new PIN.
 */
data class PinRegisteredEvent(val username: String) : TimestampedEvent()
