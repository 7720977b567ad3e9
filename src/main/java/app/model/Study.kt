package app.model

/**
 * id defaults to 0 (a new row), and baseURL, protocolId and protocolName default to null, so
 * callers may omit them.
 */
data class Study(
    val id: Int = 0,
    val baseURL: String? = null,
    val name: String,
    val uuid: String,
    val protocolId: String? = null,
    val protocolName: String? = null
)
