/*
 * Loads a logging request from the default shared preferences when it is built and writes it back
 * with save. When a key is absent the defaults are action 2, level Log.DEBUG, duration 240
 * seconds, start time 0 and no console upload. Equality and hash add level and duration to the
 * base action and timestamp.
 */
package app.log

import android.content.Context
import android.util.Log
import androidx.preference.PreferenceManager

class LogRequest(context: Context) : BaseLogRequest() {
    companion object {
        const val KEY_LOG_DURATION = "log_duration"
        const val KEY_LOG_LEVEL = "log_level"
        const val KEY_LOG_ACTION = "log_action"
        const val KEY_START_LOGGING_TIME = "start_logging_time"
        const val KEY_UPLOAD_LOG_TO_CONSOLE = "::log_request_upload_to_console"
    }

    private val prefs = PreferenceManager.getDefaultSharedPreferences(context)

    var startTime: Long
    var duration: Int
    private var timeout = 60 * 1000

    var isUploadToConsole: Boolean = false
        private set

    init {
        startTime = prefs.getLong(KEY_START_LOGGING_TIME, 0)
        action = prefs.getInt(KEY_LOG_ACTION, 2)
        level = prefs.getInt(KEY_LOG_LEVEL, Log.DEBUG)
        duration = prefs.getInt(KEY_LOG_DURATION, 240)
        isUploadToConsole = prefs.getBoolean(KEY_UPLOAD_LOG_TO_CONSOLE, false)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false
        other as LogRequest
        return level == other.level && duration == other.duration
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + level
        result = 31 * result + duration
        return result
    }

    /**
     * Any action other than 2 counts as finished. Otherwise, with startTime 1000000 and duration
     * 240, the request expires once the clock reaches 1240000 ms. A duration of 0 expires at once.
     */
    fun isLoggingExpired(): Boolean {
        if (action != 2) {
            return true
        }
        return duration == 0 || System.currentTimeMillis() - startTime >= duration * 1000
    }

    /**
     * Only values that differ from the stored value, or from its default when the key is absent,
     * are put. commit writes synchronously on the calling thread.
     */
    fun save() {
        val editor = prefs.edit()
        if (startTime != prefs.getLong(KEY_START_LOGGING_TIME, 0L)) {
            editor.putLong(KEY_START_LOGGING_TIME, startTime)
        }
        if (action != prefs.getInt(KEY_LOG_ACTION, 2)) {
            editor.putInt(KEY_LOG_ACTION, action)
        }
        if (level != prefs.getInt(KEY_LOG_LEVEL, Log.DEBUG)) {
            editor.putInt(KEY_LOG_LEVEL, level)
        }
        if (duration != prefs.getInt(KEY_LOG_DURATION, 240)) {
            editor.putInt(KEY_LOG_DURATION, duration)
        }
        if (isUploadToConsole != prefs.getBoolean(KEY_UPLOAD_LOG_TO_CONSOLE, false)) {
            editor.putBoolean(KEY_UPLOAD_LOG_TO_CONSOLE, isUploadToConsole)
        }
        editor.commit()
    }
}
