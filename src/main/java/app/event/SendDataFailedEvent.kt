package app.event

/**
 * Holds the original request event whose upload failed.
 */
data class SendDataFailedEvent(val startEvent:SendDataRequestEvent):TimestampedEvent()
