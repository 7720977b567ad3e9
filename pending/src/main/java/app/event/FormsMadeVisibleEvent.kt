package app.event

/**
 * Posted when the forms with the IDs in [formIDs] have been made visible.
 */
internal data class FormsMadeVisibleEvent(
	val formIDs: List<*>
) : TimestampedEvent()
