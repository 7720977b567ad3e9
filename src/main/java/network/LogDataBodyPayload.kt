/*
 * toJson encodes the events under the key logs, using JsonHolder's shared configuration.
 */
package network

import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString

/**
 * One upload to the logging service: the events of one environment.
 */
@Serializable
data class LogDataBodyPayload(val logs: List<LogDataPayload>) {
    fun toJson(): String = JsonHolder.json.encodeToString(this)
}
