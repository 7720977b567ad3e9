/*
 * Holds a request's level, action and creation time. Equality and hash use only action and
 * timestamp, so requests that differ only in level compare equal here.
 */
package app.log

open class BaseLogRequest {
    var level = 0
    var action: Int = 1
    var timestamp: Long = System.currentTimeMillis()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as BaseLogRequest
        return action == other.action && timestamp == other.timestamp
    }

    override fun hashCode(): Int {
        var result = action
        result = 31 * result + timestamp.hashCode()
        return result
    }
}
