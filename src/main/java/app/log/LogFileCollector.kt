/*
 * Gathers log file paths handed to send and resumes the waiting continuation with them on
 * complete. Paths for a LogRequest flagged for console upload are uploaded at once instead of
 * being gathered.
 */
package app.log

import android.content.Context
import com.lanrilor.sdk.SDKManager
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class LogFileCollector(private val context: Context, private val continuation: Continuation<List<String>>?) : LogRequestListener {
    private val files = ArrayList<String>()

    override fun send(fullPath: String, request: BaseLogRequest): Boolean {
        if (request is LogRequest && request.isUploadToConsole) {
            SDKManager.initialize(context).uploadApplicationLogs(listOf(fullPath))
        } else {
            files.add(fullPath)
        }
        // Every call returns false, whichever branch ran.
        return false
    }

    override fun complete() {
        continuation?.resume(files)
    }
}
