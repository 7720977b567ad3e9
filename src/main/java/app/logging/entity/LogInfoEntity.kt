/*
 * Holds one log event, with its level, type, attributes, app and user identifiers, and a separate
 * sync status for each upload destination.
 */
package app.logging.entity

import app.model.LogLevel
import app.model.SyncStatus

/**
 * Only the New Relic sync status may be null, so readers must handle it, while the S3 status is
 * always set.
 */
data class LogInfoEntity(
    val id: Int,
    val logLevel: LogLevel,
    val eventType: String,
    val name: String,
    val eventAttributes: String,
    val syncStatusS3Api: SyncStatus,
    val syncStatusNewRelic: SyncStatus?,
    val userId: String,
    val subjectUUID: String,
    val siteUUID: String,
    val studyUUID: String,
    val caregiverUUID: String,
    val appName: String,
    val appVersion: String,
    val appBuild: String,
    val environment: String,
    val carrier: String,
    val timestamp: String,
    val sessionId: String
)
