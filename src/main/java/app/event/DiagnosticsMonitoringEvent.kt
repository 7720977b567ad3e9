/*
 * Carries a tracked action, an optional attribute map, a user UUID and persistent attributes as
 * one timestamped data event.
 */
package app.event

import app.analytics.TrackedEvent
import com.qualedex.aquila.PersistentAttributes

data class DiagnosticsMonitoringEvent(
    val actionEvent: TrackedEvent,
    val attributes: HashMap<String, Any>?,
    val userUUID: String,
    private val persistentAttributes: PersistentAttributes
) : TimestampedEvent()
