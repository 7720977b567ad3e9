/*
 * Serves log requests by feeding file paths to listeners from a single background worker.
 * processRequest and closeRequest push tasks onto a concurrent queue, and each push starts the
 * worker unless one is already active; the worker drains the queue and then exits. Requests with
 * action 2 or 3 keep their listener in requestListeners between the two calls. While that map is
 * non-empty, batchCompleteCallback is given to the aggregator through setErrorHandler and turns
 * each completed batch path into a file task per listener.
 */
package app.logging

import app.log.BaseLogRequest
import app.log.LogFilter2
import app.log.SimpleLogFileManager
import app.log.LogManager
import app.log.LogRequestListener
import logging.LogPrinter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentLinkedQueue

class LogRetriever constructor(private val logManager : LogManager){

    @Synchronized
    fun processRequest(logRequest: BaseLogRequest, logRequestListener: LogRequestListener) {
        LogPrinter.info(SUBTAG, "processRequest called")
        try {
            if (!logManager.isEnabled) {
                LogPrinter.warn(SUBTAG, "Manager is not initialized")
                return
            }

            // a file sink forces action 3
            if(logManager.aggregator.getSink() is SimpleLogFileManager){
                // The caller's request object is changed, so closeRequest and getPendingFiles
                // later see action 3 as well.
                logRequest.action = 3
            }

            // Action 1 sends once and completes; actions 2 and 3 also register the listener for
            // batch paths. Any other value enqueues nothing.
            when(logRequest.action){
                1 -> enqueueConsoleRequest(logRequest, logRequestListener)
                2 -> {
                    // Keyed by request equality, so a repeated request replaces the earlier
                    // listener.
                    requestListeners[logRequest] = logRequestListener
                    enqueueConsoleRequest(logRequest, logRequestListener)
                }
                3 -> {
                    requestListeners[logRequest] = logRequestListener
                    enqueueConsoleRequest(logRequest, logRequestListener)
                }
            }
            // Runs after registration, so the first registered listener installs the batch
            // callback.
            updateAggregatorConfig()
        } catch (ex: Exception) {
            // Failures are only logged; nothing is rethrown to the caller.
            LogPrinter.error(SUBTAG, "Error processing Log Request", ex)
        }
    }

    fun closeRequest(logRequest: BaseLogRequest){
        LogPrinter.info(SUBTAG, "close request called")
        // a file sink forces action 3
        if(logManager.aggregator.getSink() is SimpleLogFileManager){
            logRequest.action = 3
        }
        val listener = requestListeners.remove(logRequest)
        // Action 1 requests were never registered, so their listener is null and no closing task
        // is queued.
        if(logRequest.action != 1 && listener != null){

            LogPrinter.info(SUBTAG, "process active file during closing request.")
            // The lambda defers the query until the worker reaches this task, after any tasks
            // queued earlier.
            enqueueLazyFileRequest({
                logManager.aggregator.query(LogFilter2.UnfilteredLogs)?.firstOrNull()
            }, logRequest, listener)
        }
        // Once the last listener is removed, this passes null and drops the batch callback.
        updateAggregatorConfig()
    }

    fun getPendingFiles(request: BaseLogRequest): List<String>? {

        // Action 3 takes files from a SizeFilter; other actions take files matching a time range
        // from 0 to the current time.
        if(request.action == 3){
            return logManager.aggregator.query(LogFilter2.SizeFilter())
        }else {
            val files = logManager.aggregator.query(
                LogFilter2.TimeRangeFilter(
                    start = 0L,
                    end = System.currentTimeMillis(),
                )
            )?.toMutableList()

            // Action 1 gets no closing lazy task, so the current unfiltered file is appended here;
            // if the range query returned null, nothing is appended and null is returned.
            if(request.action==1) {
                logManager.aggregator.query(LogFilter2.UnfilteredLogs)
                    ?.firstOrNull()?.let {
                        files?.add(it)
                    }
            }
            return files
        }
    }

    private fun executeConsoleTask(task: LogTask.ConsoleTask) {
        val fileList = getPendingFiles(task.request)
        fileList?.forEach { filePath ->
            LogPrinter.debug(SUBTAG, "fetchLogs log requested for file ${filePath}")
            // On a true send, the aggregator is queried with a PathFilter for that path; the
            // result is not used.
            if (task.logRequestListener.send(filePath, task.request)) {
                LogPrinter.debug(SUBTAG, "fetchLogs sent successfully, discard now")
                logManager.aggregator.contains(LogFilter2.PathFilter(filePath))
            }
        }
        // An action 2 or 3 listener is completed only by the lazy task that closeRequest enqueues.
        if (task.request.action!=2 && task.request.action!=3) {
            task.logRequestListener.complete()
        }
    }


    private fun executeFileTask(task: LogTask.FileTask) {
        if (task.logRequestListener.send(task.filePath, task.request)) {
            logManager.aggregator.contains(LogFilter2.PathFilter(task.filePath))
        }
    }

    private fun executeLazyFileTask( task: LogTask.LazyFileTask){
        LogPrinter.info(SUBTAG, "execute Request with file block .." + task.filePath)
        // A null path skips sending, but a listener for action 2 or 3 is still completed.
        val path = task.filePath.invoke()
        if(path != null) {
            if (task.logRequestListener.send(path, task.request)) {
                logManager.aggregator.contains(LogFilter2.PathFilter(path))
            }
        }
        if (task.request.action == 2 || task.request.action == 3) {
            task.logRequestListener.complete()
        }
    }
    private val taskQueue = ConcurrentLinkedQueue<LogTask>()
    private var job: Job? = null

    private fun startWorker() {

        // Ensure only one worker is running
        if (job?.isActive == true) return

        job = scope.launch {
            try {
                // The worker ends once the queue is empty; the next enqueue launches a new one.
                while (!taskQueue.isEmpty()) {
                    val task = taskQueue.poll()
                    when(task){
                        is LogTask.ConsoleTask -> executeConsoleTask(task)
                        is LogTask.FileTask -> executeFileTask(task)
                        is LogTask.LazyFileTask -> executeLazyFileTask(task)
                        null -> continue
                    }
                }
            }catch (ex: Exception){
                LogPrinter.error(SUBTAG, "Error processing Task", ex)
            }
        }
    }
    // Enqueue tasks
    private fun enqueueConsoleRequest(logRequest: BaseLogRequest, logRequestListener: LogRequestListener) {
        LogPrinter.info(SUBTAG, "Processing console request")
        taskQueue.add(LogTask.ConsoleTask(logRequest, logRequestListener))
        startWorker()
    }

    private fun enqueueFileRequest(filePath: String, logRequest: BaseLogRequest, logRequestListener: LogRequestListener) {
        LogPrinter.info(SUBTAG, "Processing file request")
        taskQueue.add(LogTask.FileTask(filePath, logRequest, logRequestListener))
        startWorker()
    }

    private fun enqueueLazyFileRequest(filePath: () -> String?, logRequest: BaseLogRequest, logRequestListener: LogRequestListener) {
        LogPrinter.info(SUBTAG, "Processing file request")
        taskQueue.add(LogTask.LazyFileTask(filePath, logRequest, logRequestListener))
        startWorker()
    }

    private val requestListeners = hashMapOf<BaseLogRequest, LogRequestListener>()

    /**
     * ConsoleTask resolves its file list when run, FileTask carries a fixed path from a batch, and
     * LazyFileTask computes its path when run.
     */
    private sealed class LogTask {
        class ConsoleTask(val request: BaseLogRequest, val logRequestListener: LogRequestListener) : LogTask()
        class FileTask(val filePath: String, val request: BaseLogRequest, val logRequestListener: LogRequestListener) : LogTask()
        class LazyFileTask(val filePath: ()-> String?, val request: BaseLogRequest, val logRequestListener: LogRequestListener) : LogTask()
    }

    /**
     * Each completed batch path is queued once for every registered listener.
     */
    private var batchCompleteCallback: (String)-> Unit =  { filePath->
        LogPrinter.info(SUBTAG, "Batch of Logs completed.")
        requestListeners.forEach { (logRequest, listener) ->
            enqueueFileRequest(filePath, logRequest, listener)
        }
    }

    private fun updateAggregatorConfig() {
        LogPrinter.debug(SUBTAG, "updateAggregatorConfig called")
        (if(requestListeners.isNotEmpty()) batchCompleteCallback else null).let(logManager.aggregator::setErrorHandler)
    }

    companion object {
        /**
         * The scope is shared by all instances and is not cancelled here; each instance keeps its
         * own job and queue.
         */
        private val scope = CoroutineScope(Dispatchers.Default)
        private const val SUBTAG = "Log_DefaultRetrieve"
    }
}
