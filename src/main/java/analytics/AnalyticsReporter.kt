package analytics

import app.device.AppInfo
import app.device.DeviceInfo
import app.device.LogDateTime
import app.device.NetworkMonitor
import app.device.ProfileSettings
import app.logging.entity.LogInfoEntity
import app.model.SyncStatus
import app.telemetry.CloudEvent
import app.telemetry.LoggingAgent
import com.newrelic.agent.android.NewRelic
import com.newrelic.com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import network.Environment
import network.KeyExchangeService
import network.LogDataBodyPayload
import network.LogDataPayload
import network.Success
import repository.EventStore
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashMap
import java.util.Locale

/**
 * Class for reporting analytics events.
 *
 * Events are recorded with New Relic, stored locally and periodically uploaded to the log service.
 *
 * @property loggingScope the scope to use for logging events.
 */
class AnalyticsReporter(
	private val loggingScope: CoroutineScope,
) {
	private val eventStore = EventStore.getInstance()
	private val uploader = KeyExchangeService.getCachedInstance()

	fun getEventsBetween(
		userUUID: String,
		startDate: Calendar,
		endDate: Calendar,
	): List<LogInfoEntity> {
		val start = LogDateTime(startDate).gmtString
		val end = LogDateTime(endDate).gmtString
		return eventStore.eventsBetween(userUUID, start, end)
	}

	fun logEvent(event: CloudEvent, exception: Exception?, createdAt: String) {
		loggingScope.launch {
			val connectivityStatus =
				if (NetworkMonitor.isConnected) {
					"online"
				} else {
					"offline"
				}
			// A new formatter is made on every launch because SimpleDateFormat is not thread-safe.
			// Z adds the local numeric offset, such as -0500.
			val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US)
			val localTimestamp = sdf.format(Calendar.getInstance().time)
			val attributes = HashMap<String, Any?>(event.buildParams())
			attributes["localTimestamp"] = localTimestamp
			attributes["connectivityStatus"] = connectivityStatus
			// The JSON is made after the two entries above are added, so both are stored with the
			// event.
			val attributesJson = Gson().toJson(attributes).toString()

			// This is null when logging is disabled. The log service status always starts as
			// Pending, whatever the outcome here.
			val syncStatus =
				recordEventOutcome(event.baseName(), event.eventName(), attributes, exception)

			// The session id is empty whenever logging is disabled.
			val sessionId = if (LoggingAgent.requireInstance().isLoggingEnabled()) NewRelic.currentSessionId() else ""
			val eventInfoEntity =
				LogInfoEntity(
					0,
					event.level(),
					event.baseName(),
					event.eventName(),
					eventAttributes = attributesJson,
					syncStatusS3Api = SyncStatus.Pending,
					syncStatusNewRelic = syncStatus,
					ProfileSettings.getProfileId(),
					ProfileSettings.getGroupStatus(),
					ProfileSettings.getGroupType(),
					ProfileSettings.getGroupUuid(),
					ProfileSettings.getTenantId(),
					appName = AppInfo.appName,
					appVersion = AppInfo.versionName,
					appBuild = AppInfo.versionCode,
					environment = AppInfo.environment,
					carrier = DeviceInfo.connectionType,
					timestamp = createdAt,
					sessionId = sessionId,
				)

			eventStore.insert(eventInfoEntity)
		}
	}

	/**
	 * Starts periodically sending pending events to the logging repository
	 * when the logging agent is not enabled.
	 */
	fun flushEvents() {
		// The upload loop runs only when LoggingAgent.isEnabled() is false.
		if (!LoggingAgent.isEnabled()) {
			loggingScope.launch {
				// This collect never returns because the flow loops forever. It stops only when
				// loggingScope is cancelled.
				createTimedFlow().collect {
					sendPendingEvents()
				}
			}
		}
	}

	/**
	 * Records the outcome of an event based on whether New Relic is enabled and if there is network connectivity.
	 *
	 * This function checks the New Relic logging status and attempts to record the event using either
	 * handled exceptions or custom events. It returns the sync status of the event.
	 *
	 * @param baseName The base name of the event.
	 * @param eventName The name of the event.
	 * @param attributes A HashMap containing the attributes of the event.
	 * @param exception An optional exception to be recorded.
	 * @return A SyncStatus indicating the outcome of the event recording, or null if logging is disabled.
	 */
	private fun recordEventOutcome(
		baseName: String,
		eventName: String,
		attributes: HashMap<String, Any?>,
		exception: Exception?,
	): SyncStatus? {
		return if (LoggingAgent.requireInstance().isLoggingEnabled()) {
			if (NetworkMonitor.isConnected) {
				// When an exception is given, the handled-exception result alone decides the
				// status, and no custom event is recorded.
				val success = exception?.let { NewRelic.recordHandledException(it, attributes) }
				if (success ?: NewRelic.recordCustomEvent(baseName, eventName, attributes)) {
					SyncStatus.Success
				} else {
					SyncStatus.Pending
				}
			} else {
				// Events recorded while offline stay Pending.
				SyncStatus.Pending
			}
		} else {
			null
		}
	}

	// Emits right away and then again after every interval of the given length.
	private fun createTimedFlow(millis: Long = 100_000): Flow<Unit> =
		flow {
			// The first send happens at once, then one every 100 seconds by default. Cancellation
			// takes effect at delay.
			while (true) {
				emit(Unit)
				delay(millis)
			}
		}

	/**
	 * Persists the given log events to the database
	 *
	 * @param events List of log events to persist
	 */
	private fun saveEvents(events: List<LogInfoEntity>) {
		// This returns before the insert completes.
		loggingScope.launch {
			eventStore.insertAll(events)
		}
	}

	/**
	 * Uploads the stored events of each event type and saves
	 * the successfully uploaded ones as synced
	 */
	private suspend fun sendPendingEvents() {
		synchronized(this) {
			val currentEvents: MutableList<LogInfoEntity> =
				emptyList<LogInfoEntity>().toMutableList()

			loggingScope.launch {
				val eventsToSend = emptyList<LogDataPayload>().toMutableList()

				val eventTypes = eventStore.eventTypes()
				for (type in eventTypes) {
					// The list is reused for every type, so it is cleared to keep each upload to
					// one event type.
					eventsToSend.clear()
					val events = eventStore.eventsOfType(type)
					for (event in events) {
						eventsToSend.add(
							LogDataPayload(
								agentId = DeviceInfo.agentId,
								timestamp = event.timestamp,
								eventName = event.name,
								eventType = event.eventType,
								attributes = Gson().fromJson(event.eventAttributes, HashMap::class.java) as HashMap<String, Any>,
								userId = event.userId,
								subjectUUID = event.subjectUUID,
								studyUUID = event.studyUUID,
								siteUUID = event.siteUUID,
								caregiverUUID = event.caregiverUUID,
								appName = event.appName,
								appVersion = event.appVersion,
								appBuild = event.appBuild,
								appId = LoggingAgent.requireInstance().appIdKey,
								environment = event.environment,
								deviceModel = DeviceInfo.deviceName,
								manufacturer = DeviceInfo.manufacturer,
								model = DeviceInfo.model,
								deviceId = DeviceInfo.agentName,
								operatingSystem = DeviceInfo.osName,
								os_version = DeviceInfo.osVersion,
								formFactor = DeviceInfo.formFactor,
								carrier = event.carrier,
								sessionId = event.sessionId,
							),
						)
					}

					if (eventsToSend.isNotEmpty()) {
						// The lowercased event type picks the upload environment. An unknown type
						// gives null, nothing is sent, and no event is marked synced.
						val env = Environment.fromValue(type.lowercase())
						val result =
							env?.let {
								uploader.sendLog(
									LogDataBodyPayload(eventsToSend),
									it,
								)
							}

						when (result) {
							is Success -> {
								// Only code 200 marks events as synced. Events under any other
								// code stay as stored.
								if (result.code == 200) {
									events.forEach {
										currentEvents.add(
											it.copy(
												syncStatusS3Api = SyncStatus.Success,
												syncStatusNewRelic = SyncStatus.Success,
											),
										)
									}
								}
							}

							else -> {}
						}

						saveEvents(currentEvents.toList())
						currentEvents.clear()
					}
				}
			}
		}
	}

	companion object
}
