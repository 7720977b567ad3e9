/*
 * ignoreUnknownKeys lets decoding skip response fields that the data classes lack.
 */
package network

import kotlinx.serialization.json.Json

/**
 * The one Json configuration of the log service requests.
 */
object JsonHolder {
    val json = Json { ignoreUnknownKeys = true }
}
