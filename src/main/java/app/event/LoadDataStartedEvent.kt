package app.event

/**
 * Posted when loading the data for [request] starts.
 */
data class LoadDataStartedEvent(
	val request: LoadDataEvent
) : IdentifiedEvent()
