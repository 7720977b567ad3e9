package app.event

/**
 * Posted when loading the data for [request] starts.
 */
internal data class LoadDataStartedEvent(
	val request: LoadDataEvent
) : IdentifiedEvent()
