/*
 * Keeps the console and file logging switches, a level and the folder size limits.
 */
package logging

import android.util.Log

class LogSettings(private var consoleEnabled: Boolean = false, private var fileEnabled: Boolean = false) {
    private var level: Int = 4
    var folderSetting: LogFolderSetting = LogFolderSetting()

    // Maps the configured level to an android.util.Log priority
    fun getPriority(): Int {
        // Level 0 gives ERROR, 1 gives WARN and 3 gives DEBUG, while 2, 4 and any other value give
        // INFO.
        return when (level) {
            0 -> Log.ERROR
            1 -> Log.WARN
            3 -> Log.DEBUG
            else -> Log.INFO
        }
    }

    fun isConsoleEnabled(): Boolean {
        return consoleEnabled
    }

}
