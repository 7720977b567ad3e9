/*
 * Builds log settings from the SDK manager's device status, falling back to default LogSettings
 * when the manager is null, returns null or throws, and creates a LogFileCollector sink.
 * LogProviderHolder compares its level, 2, against other providers.
 */
package app.log

import android.content.Context
import com.lanrilor.sdk.SDKManager
import kotlin.coroutines.Continuation
import logging.LogSettings

object DefaultLogProvider : LoggingProfileSource {
    private const val PRIORITY = 2

    override fun getLevel(): Int = PRIORITY

    override fun createProfile(context: Context, manager: SDKManager?): LogSettings {
        try {
            return manager?.fetchDeviceStatus() ?: LogSettings()
        } catch ( e: Exception) {
            return LogSettings()
        }
    }

    /**
     * Only the Continuation type is checked at runtime; any other object passed here throws
     * ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createSink(context: Context, continuation: Any?): LogFileCollector =
        LogFileCollector(context, continuation as Continuation<List<String>>?)
}
