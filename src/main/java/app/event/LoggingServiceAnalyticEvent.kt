/*
 * Wraps a single CloudEvent for the logging service, as a TimestampedEvent.
 */
package app.event

import app.telemetry.CloudEvent

data class LoggingServiceAnalyticEvent(
	val analyticEvent: CloudEvent
) : TimestampedEvent()
