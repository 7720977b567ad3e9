/*
 * getInstance builds the Room database on its first call, using double-checked locking over a
 * volatile field and LoggingAgent.instance.appContext, so the agent must be set up before that
 * call. The instance then wraps the DAO, and every method passes straight through to it.
 */
package repository

import androidx.room.Room
import app.logging.entity.LogInfoEntity
import app.model.SyncStatus
import app.telemetry.LoggingAgent
import com.qualedex.android.loggingagent.database.LoggingAgentDB
import loginfo.db.LogInfoQueries

/**
 * The logging agent's stored events: the LogInfo rows of its own database, which is opened once
 * per process. Event types are the environments whose events still wait for upload.
 */
class EventStore private constructor(private val queries: LogInfoQueries) {
    fun eventsBetween(userUUID: String, start: String, end: String): List<LogInfoEntity> =
        queries.getLogInfoByUserAndTimeRange(userUUID, start, end)

    fun insert(event: LogInfoEntity) = queries.insert(event)

    fun insertAll(events: List<LogInfoEntity>) = queries.insertAll(events)

    /**
     * Both queries receive SyncStatus.Success; eventsOfType also passes FETCH_LIMIT (2000) along
     * with the environment name.
     */
    fun eventTypes(): List<String> = queries.getDistinctEnvironmentForPendingLogs(SyncStatus.Success)

    fun eventsOfType(type: String): List<LogInfoEntity> =
        queries.getCloudPendingLogInfo(SyncStatus.Success, FETCH_LIMIT, type)

    companion object {
        private const val FETCH_LIMIT = 2000

        @Volatile
        private var instance: EventStore? = null

        // The second null check inside the lock keeps two racing threads from building two
        // databases.
        fun getInstance(): EventStore = instance ?: synchronized(this) {
            instance ?: EventStore(
                Room.databaseBuilder(LoggingAgent.instance.appContext, LoggingAgentDB::class.java, "logging_agent.db")
                    .build()
                    .getLoggingDao()
            ).also { instance = it }
        }
    }
}
