/*
 * Forwards events from the bus to an AnalyticsTracker. Action events become CustomEvents, and
 * analytic events are passed through unchanged. Logging events that carry an error are reported as
 * error events with their context attached. The action and analytic handlers run on a background
 * thread, and the error path runs on its own async thread.
 */
package app.controller

import app.analytics.AnalyticsTracker
import app.analytics.CustomEvent
import app.analytics.PatientCloudErrorEvent
import app.event.BaseFormEvent
import app.event.LoggingEvent
import app.event.LoggingServiceActionEvent
import app.event.LoggingServiceAnalyticEvent
import app.resources.AppConfig
import app.conditions.result.EvaluationException
import app.errors.FatalException
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LoggingEventSubscriber(private val loggingService: AnalyticsTracker) :
    BaseController() {

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(event: BaseFormEvent) {
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(event: LoggingServiceActionEvent) {
        // A null attribute map becomes an empty map, so the CustomEvent never gets null
        // attributes.
        loggingService.logEvent(
            @Suppress("UNCHECKED_CAST")
            CustomEvent(event.actionEvent.name, (event.attributes as HashMap<String, Any?>?) ?: hashMapOf())
        )
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(event: LoggingServiceAnalyticEvent) {
        loggingService.logEvent(event.analyticEvent)
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onEvent(event: LoggingEvent) {
        // When tracking is off, or the event has no error, nothing is reported.
        if (AppConfig.INSTANCE.isTrackingEnabled) {
            val errorAttributes = hashMapOf<String, Any?>(
                "study_id" to event.studyID,
                "log_text" to event.logText,
                "log_tag" to event.tag,
                "exception_message" to (event.error?.message ?: "")
            )

            event.error?.let { error ->
                if (error is EvaluationException)
                    // Evaluation debug info is merged over the base attributes, so a key it shares
                    // with them, such as log_text, replaces the base value.
                    error.debugInfo?.let { evalFailureAttributes ->
                        errorAttributes.putAll(
                            evalFailureAttributes
                        )
                    }

                if (error is FatalException)
                    errorAttributes["isFatalException"] = error.isFatal

                loggingService.logError(PatientCloudErrorEvent(event.tag, errorAttributes), error)
            }
        }
    }
}
