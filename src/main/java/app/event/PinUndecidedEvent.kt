package app.event

/**
 * Posted when the user has chosen not to use a PIN as an app-lock.
 */
data class PinUndecidedEvent(val username: String) : TimestampedEvent()
