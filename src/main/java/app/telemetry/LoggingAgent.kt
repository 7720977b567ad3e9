/*
 * Sets up app-wide telemetry once, then routes events, user ids and attributes to a background
 * analytics reporter, profile settings and, when enabled, New Relic. The first LoggingAgent built
 * becomes the shared instance and fills the companion state that the static methods read; later
 * ones only check their settings against it. Events logged before that are dropped, while
 * setUserId, setAttribute and getLogsBetween fail until it exists.
 */
package app.telemetry

import android.app.Application
import analytics.AnalyticsReporter
import app.device.AppInfo
import app.device.DeviceInfo
import app.device.LogDateTime
import app.device.NetworkMonitor
import app.device.ProfileSettings
import com.newrelic.agent.android.NewRelic
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import network.KeyExchangeService
import java.util.Calendar
import java.util.Locale

class LoggingAgent(
    val appContext: Application,
    private val loggingEnabled: Boolean = false,
    private val newRelicToken: String = "",
    val appIdKey: String = "",
    private val verbose: Boolean = false,
    private val appName: String = ""
) {
    /**
     * The first instance wins: its context, token, flags and app name are the ones used. A later
     * instance with matching token and flags is accepted but never registered, so its appContext
     * and appName have no effect.
     */
    init {
        if (current == null) {
            current = this

            if (loggingEnabled && newRelicToken.isNotEmpty()) {
                startNewRelic(newRelicToken, verbose)
            }
            logInfoService = AnalyticsReporter(
                CoroutineScope(Dispatchers.IO)
            )

            // This works only because current was assigned just above; otherwise requireInstance
            // would throw.
            NetworkMonitor.startMonitoring(requireInstance().appContext)
            lastLoggingEnabled = loggingEnabled
            lastToken = newRelicToken
            lastVerbose = verbose

            if (appName.isNotEmpty()) {
                AppInfo.appName = appName
            }

        } else {
            // appIdKey and appName are not compared, so differing values there do not throw.
            if (newRelicToken != lastToken ||
                loggingEnabled != lastLoggingEnabled ||
                verbose != lastVerbose
            ) {
                throw RuntimeException("LoggingAgent cannot be instantiated more than once with diff values.")
            }
        }
    }

    private fun startNewRelic(token: String, verbose: Boolean) {
        val newRelicAgent: NewRelic = NewRelic.withApplicationToken(token)
        configureNewRelic(newRelicAgent, verbose)
        newRelicAgent.start(appContext)
    }

    private fun configureNewRelic(agentConfig: NewRelic, verbose: Boolean) {
        if (verbose) {
            agentConfig.withLoggingEnabled(false)
        } else {
            agentConfig.withLogLevel(6)
        }
    }

    fun isLoggingEnabled() = loggingEnabled

    companion object {
        private var current: LoggingAgent? = null
        val instance: LoggingAgent get() = requireInstance()
        private var enabled: Boolean = false
        private lateinit var logInfoService: AnalyticsReporter
        private var lastLoggingEnabled: Boolean = false
        private var lastToken: String = ""
        private var lastVerbose: Boolean = false

        fun requireInstance() = current
            ?: throw RuntimeException("LoggingAgent must be instantiated before using.")

        fun logEvent(event: CloudEvent, error: Exception? = null) {
            // Before the first agent exists the reporter is unset, so the event is discarded
            // instead of failing. The timestamp is the current moment rendered by LogDateTime as a
            // GMT string.
            if (::logInfoService.isInitialized) {
                val now: Calendar = Calendar.getInstance(Locale.US)
                val eventTime = LogDateTime(now).gmtString
                logInfoService.logEvent(event, error, eventTime)
            }
        }

        fun isEnabled() = enabled

        /**
         * Null is ignored. The profile id is always stored, but New Relic receives it only when
         * the registered agent has logging enabled; with no agent this throws.
         */
        fun setUserId(attrValue: String?) {
            attrValue?.let {
                if (requireInstance().isLoggingEnabled()) {
                    NewRelic.setUserId(it)
                }
                ProfileSettings.setProfileId(it)
            }
        }

        fun setAttribute(attrName: String, attrValue: String?) {
            attrValue?.let {
                // Known names also update local settings. For example, environment "QA" stores
                // "QA" in AppInfo and passes "qa" to the key exchange service.
                when (attrName) {
                    "caregiverUUID" -> ProfileSettings.setTenantId(it)
                    "studyUUID" -> ProfileSettings.setGroupUuid(it)
                    "siteUUID" -> ProfileSettings.setGroupType(it)
                    "subjectUUID" -> ProfileSettings.setGroupStatus(it)
                    "environment" -> {
                        AppInfo.environment = it
                        KeyExchangeService.getInstance().setEnvironment(it.lowercase())
                    }
                    "deviceSerialNumber" -> DeviceInfo.agentName = it
                    "deviceUuid" -> logInfoMessage(it)
                }

                if (requireInstance().isLoggingEnabled()) {
                    // An empty value removes the attribute rather than setting an empty one.
                    if (it.isNotEmpty()) {
                        NewRelic.setAttribute(attrName, it)
                    } else {
                        NewRelic.removeAttribute(attrName)
                    }
                }
            }
        }

        /**
         * The reporter is read directly, so this throws UninitializedPropertyAccessException if no
         * agent was built.
         */
        fun getLogsBetween(userUUID: String, startDate: Calendar, endDate: Calendar) =
            logInfoService.getEventsBetween(userUUID, startDate, endDate)

        private fun logInfoMessage(message: String) {
            DeviceInfo.agentId = message
            logInfoService.flushEvents()
        }
    }
}
