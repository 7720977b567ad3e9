package app.log

import android.content.Context
import com.lanrilor.sdk.SDKManager
import kotlin.coroutines.Continuation
import logging.LogSettings

object DefaultLogProvider : LoggingProfileSource {
    /**
     * LogProviderHolder keeps the provider with the lowest level, so any provider below 2 replaces
     * this one.
     */
    private const val PRIORITY = 2

    override val level: Int
        get() = PRIORITY

    override fun createProfile(context: Context, manager: SDKManager?): LogSettings {
        // Any failure while fetching device status falls back to default LogSettings.
        try {
            return manager?.fetchDeviceStatus() ?: LogSettings()
        } catch ( e: Exception) {
            return LogSettings()
        }
    }

    override fun createSink(context: Context, continuation: Continuation<List<String>>?): LogFileCollector =
        LogFileCollector(context, continuation)
}
