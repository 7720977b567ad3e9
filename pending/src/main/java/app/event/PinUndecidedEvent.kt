package app.event

/**
 * Posted when the user has chosen not to use a PIN as an app-lock.
 */
internal data class PinUndecidedEvent(val username: String) : TimestampedEvent()
