/*
 * Logging interface for messages, errors, cloud events and tracked actions.
 */
package app.forms

import app.analytics.TrackedEvent
import app.telemetry.CloudEvent

/**
 * Where the SDK sends its log lines, cloud events and tracked user actions.
 */
interface Logger {
    fun logError(tag: String, log: String, exception: Exception?)

    fun logEvent(event: CloudEvent)

    fun logMessage(tag: String, log: String)

    /**
     * info has a default body that forwards to logMessage, so implementors supply only logMessage.
     */
    fun info(tag: String, log: String) = logMessage(tag, log)

    fun logAction(actionEvent: TrackedEvent, data: HashMap<String, Any>?)
}
