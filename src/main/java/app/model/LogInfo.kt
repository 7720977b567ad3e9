/*
 * A log entry with level, sync status, event name and attribute text; its creation time may be
 * null.
 */
package app.model

import com.qualedex.mitosis.utilities.MDDateTime

data class LogInfo(val id: Int, val createdAt: MDDateTime?, val uuid: String, val logLevel: LogLevel, val syncStatus: SyncStatus, val eventName: String, val attributes: String)
