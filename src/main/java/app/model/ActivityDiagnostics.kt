/*
 * Holds one tracked event recorded for a user, with optional untyped metadata and its recording
 * time.
 */
package app.model

import app.analytics.TrackedEvent
import com.qualedex.mitosis.utilities.MDDateTime

data class ActivityDiagnostics(
    val id: Int,
    val userUUID: String,
    val metaData: HashMap<*, *>?,
    val event: TrackedEvent,
    val recordedAt: MDDateTime
)
