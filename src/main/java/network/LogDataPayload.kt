package network

import app.device.AttributeSerializer
import kotlinx.serialization.Serializable

/**
 * One stored event as the logging service takes it. Attribute values are sent as text.
 */
@Serializable
data class LogDataPayload(
    val agentId: String?,
    val timestamp: String?,
    val eventName: String?,
    val eventType: String?,
    val attributes: HashMap<String, @Serializable(with = AttributeSerializer::class) Any>,
    val userId: String?,
    val subjectUUID: String?,
    val studyUUID: String?,
    val siteUUID: String?,
    val caregiverUUID: String?,
    val appName: String?,
    val appVersion: String?,
    val appBuild: String?,
    val appId: String?,
    val environment: String?,
    val deviceModel: String?,
    val manufacturer: String?,
    val model: String?,
    val deviceId: String?,
    val operatingSystem: String?,
    val os_version: String?,
    val formFactor: String?,
    val carrier: String?,
    val sessionId: String?
)
