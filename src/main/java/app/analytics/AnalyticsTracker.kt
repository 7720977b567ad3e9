/*
 * Reads stored events for one user and a date range from a LogInfoRepository, which is created
 * once when the tracker is built. It also passes CloudEvent instances to LoggingAgent, with or
 * without an exception. The companion does the same for callers that hold no tracker.
 */
package app.analytics

import android.app.Application
import app.repository.LogInfoRepository
import app.telemetry.CloudEvent
import app.telemetry.LoggingAgent
import com.qualedex.mitosis.utilities.MDDateTime
import java.util.Calendar

class AnalyticsTracker(private val appContext: Application) {

    private val eventDatabase: LogInfoRepository

    init {
        eventDatabase = LogInfoRepository.create()
    }

    /**
     * Both Calendar bounds go through MDDateTime's originalIsoString before the query, so the
     * repository receives strings.
     */
    fun loadEvents(
        userUUID: String,
        startDate: Calendar,
        endDate: Calendar
    ) =
        eventDatabase.findByUserAndDateRange(
            userUUID,
            MDDateTime(startDate).originalIsoString,
            MDDateTime(endDate).originalIsoString
        )

    fun logEvent(analyticEvent: app.telemetry.CloudEvent) {
        LoggingAgent.logEvent(analyticEvent)
    }


    /**
     * The exception goes to LoggingAgent together with the event in the same call.
     */
    fun logError(analyticEvent: CloudEvent, exception: Exception) {
        LoggingAgent.logEvent(analyticEvent, exception)
    }

    companion object {
        /** Logs an event for callers that hold no tracker, as logEvent does. */
        fun track(analyticEvent: CloudEvent) = LoggingAgent.logEvent(analyticEvent)
    }
}
