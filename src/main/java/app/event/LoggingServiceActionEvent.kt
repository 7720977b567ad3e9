/*
 * Holds a user ID, the tracked action and an optional attribute map for the logging service.
 */
package app.event

import app.analytics.TrackedEvent

data class LoggingServiceActionEvent(
	val userId: Int,
	val actionEvent: TrackedEvent,
	val attributes: HashMap<*, *>?
) : TimestampedEvent()
