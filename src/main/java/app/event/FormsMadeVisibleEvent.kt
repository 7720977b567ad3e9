package app.event

/**
 * Posted when the forms with the IDs in [formIDs] have been made visible.
 */
data class FormsMadeVisibleEvent(
	val formIDs: List<Int>
) : TimestampedEvent()
