package app.model

/**
 * protocolId and protocolName default to null, so callers may omit them.
 */
data class Study(
    val id: Int,
    val baseURL: String?,
    val name: String,
    val uuid: String,
    val protocolId: String? = null,
    val protocolName: String? = null
)
