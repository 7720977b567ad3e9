/*
 * Buffers string log entries in a concurrent queue and writes them through a BufferedWriter into a
 * rolling file owned by a LogSink, rotating to a new file whenever the sink's shouldRollOver
 * reports it. Startup runs through flush(): it first migrates files from a LogFileManager layout
 * into the SimpleLogFileManager sink via Upgrader, then launches a job on a shared IO coroutine
 * scope that opens the writer and sets the active flag. The active flag gates every path: enqueue
 * drops entries while it is false, and close, schema changes and a deleted file clear it. Writes
 * happen in drainQueue under a ReentrantLock that rollover takes again, which works because the
 * lock is reentrant. query and contains pick files by filter type and either return them or delete
 * them.
 */
package app.logging

import android.os.Build
import android.text.TextUtils
import android.util.Log
import app.log.HeaderDetails
import app.log.LogConfigurator
import app.log.LogFileManager
import app.log.LogFilter2
import app.log.LogSink
import app.log.LogFilter2.PathFilter
import app.log.LogFilter2.SizeFilter
import app.log.LogFilter2.TimeRangeFilter
import app.log.LogFilter2.UnfilteredLogs
import app.log.LogSchema
import app.log.RotationSchema
import app.log.SimpleLogFileManager
import app.log.SimpleLogSchema
import app.util.FileListLogger
import logging.LogPrinter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import java.io.BufferedWriter
import java.io.File
import java.io.IOException
import java.util.Calendar
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.locks.ReentrantLock

/**
 * With the default fileHandler, schema is cast to SimpleLogSchema, so any other LogSchema type
 * throws ClassCastException at construction.
 */
open class RollingFileAggregator(
    private var schema: LogSchema,
    private val fileHandler: LogSink = SimpleLogFileManager(schema as SimpleLogSchema),
) : LogConfigurator {
    /**
     * writer wraps fileStream; closeWriter sets both to null, and renewWriter sets both again.
     */
    private var writer: BufferedWriter? = null
    private var rolloverJob: Job? = null
    private var closeJob: Job? = null
    private var active = false
    private var errorListener:   ((Throwable) -> Unit)? = null
    private var errorHandler:   ((String) -> Unit)? = null
    private var appInfo: HeaderDetails? = null
    private var fileSize: Long = 0L
    private var fileStream: NotifyingFileWriter? = null
    private val lock = ReentrantLock()
    /**
     * Producers add to the queue without taking the lock; it is only drained under the lock in
     * drainQueue.
     */
    private val pending = ConcurrentLinkedQueue<String>()

    init{
        // The result is ignored here; initWriter and renewWriter check the directory again before
        // opening a file.
        fileHandler.ensureDirExists()
    }

    /**
     * Collects every file the old layout lists for the range from 0 to now, plus its active file,
     * and hands the whole list to trimAndRename. The result starts as true and only becomes false
     * when trimAndRename returns false. An unsupported pair, an empty list or an exception leaves
     * it unchanged, and exceptions go to errorListener.
     */
    inner class Upgrader(){
        fun upgrade(from: LogSink, to: LogSink) : Boolean {
            var firstTrimOccurred = true
            try {
                Log.i(TAG, "upgraded started..")

                if (to is SimpleLogFileManager && from is LogFileManager) {

                    // Get chunks that need to be combined, from the epoch to now
                    val list = mutableListOf<File>()
                    val logs = from.list(TimeRangeFilter(0L, System.currentTimeMillis()))
                    Log.d(TAG, "print list of files for Timed chunk ::")
                    logs?.let { FileListLogger.log(it) }


                    //adding all file paths to new list
                    logs?.forEach {
                        list.add(File(it))
                    }

                    //Get an active log file
                    val activelog = from.getActiveFile()
                    if (activelog != null) {
                        list.add(activelog)
                    }


                    Log.i(TAG,"list files for upgrade ");
                    FileListLogger.log(list)

                    if (list.isNotEmpty()) {
                        Log.i(TAG, "upgrade initiated");
                        // Uses this aggregator's own sink rather than the to parameter; the cast
                        // holds because flush passes fileHandler as to.
                        val file = getSink()
                        firstTrimOccurred = (file as SimpleLogFileManager).trimAndRename(list);
                        Log.i(TAG, "upgrade completed");
                    }
                    Log.i(TAG, "upgrade successful? +" +firstTrimOccurred);
                }else {
                    Log.i(TAG,"upgrade from $from to $to is not supported!!")
                }
            } catch (er: Exception) {
                errorListener?.let { it(er) }
            }
            return firstTrimOccurred
        }
    }

    private fun initWriter(): BufferedWriter? {
        LogPrinter.info(TAG,"initActiveWriter")
        if(!fileHandler.ensureDirExists()){
            LogPrinter.warn(TAG, "Folder doesn't exist and could not be created")
            return null
        }
        return renewWriter()
    }

    private fun renewWriter() : BufferedWriter? {
        Log.i(TAG,"renew active writer")
        if(!fileHandler.ensureDirExists()){
            return null
        }
         // Reopens the sink's existing active file when there is one, so entries are appended
         // after a restart; a new file is created only when none exists.
         var currFile = fileHandler.getActiveFile() ?: fileHandler.createActiveFile() ?: return null
        val stream = NotifyingFileWriter(currFile, schema.enabled)
        fileStream = stream
        stream.writeListener = fileGrowListener
        writer = BufferedWriter(stream , schema.bufferSize)
        fileSize = currFile.length()
        // The header is written only into an empty file, so reopening a file that already has
        // content does not repeat it.
        if (fileSize == 0L) {
            writeHeader()
        }
        return writer
    }

    /**
     * A size of 0 together with a missing file means the rolling file was deleted from outside.
     * active must be cleared before calling flush, because flush returns at once while active is
     * true.
     */
    private val fileGrowListener: (File, Long) -> Unit = { file, newSize ->
        Log.i(TAG, "fileGrowListener is called")
        fileSize = newSize
        if (fileSize == 0L && !file.exists()) {
            Log.w(TAG, "Rolling file has been removed. Reinitializing aggregator")
            active = false
            scope.launch { flush() }
        }
    }

    private fun scheduleRollover() {
        if (!active) return
        // Keeps at most one drain job running; entries added while it runs are picked up because
        // its loop runs until the queue is empty.
        if (rolloverJob?.isActive == true) return
        rolloverJob = launchRolloverJob()
    }

    /**
     * Closing the writer flushes buffered entries before moveToNext. If no new writer can be
     * opened, queued entries are dropped and the aggregator deactivates. Returns the value from
     * moveToNext, or null on IOException.
     */
    private fun rollover(): String? {
        var closedFile : String?
        try {
            lock.lock()
            closeWriter()
            closedFile = fileHandler.moveToNext()
            if(renewWriter() == null) {
                pending.clear()
                active = false
            }
        } catch (io: IOException) {
            errorListener?.let { it(io) }
            LogPrinter.error(TAG,"error rolling over file", io)
            return null
        }finally {
            lock.unlock()
        }

        return closedFile
    }

    open fun launchInitJob(): Job {
        return scope.launch {
            try {
                LogPrinter.info(TAG,"initJob")
                active = initWriter() != null
                if(active) {
                    LogPrinter.info(TAG,"Aggregator has been initialized")
                }
            } catch (ex: Exception) {
                errorListener?.let { it(ex) }
                LogPrinter.error(TAG,"Error initializing aggregator", ex)
            }
        }
    }


    open fun setErrorListener(listener : ((Throwable) -> Unit)?) {
        errorListener = listener
    }

    open fun getErrorListener(): ((Throwable) -> Unit)? {
        return errorListener
    }

    open fun getErrorHandler(): ((String) -> Unit)? {
        return errorHandler
    }

    open fun getSchema(): LogSchema {
        return schema
    }

    open fun setSchema(newSchema : LogSchema) {
        this@RollingFileAggregator.schema = newSchema
    }
    /**
     * The marker line is written to the old file, and closeWriter flushes it. setWriter has
     * already cleared active, so the final flush runs the upgrade and init again and opens a
     * writer under the new schema.
     */
    open fun launchSchemaUpdate(newSchema : LogSchema): Job {
        return scope.launch {
            try {
                LogPrinter.debug(TAG, "Updating schema $newSchema")
                var updateHeader = "--- Aggregator schema has been updated ---"
                writer?.write(updateHeader)
                writer?.newLine()
                closeWriter()
                setSchema(newSchema)
                fileHandler.updateSchema(schema)
                flush()
            } catch (ex: Exception) {
                errorListener?.let { it(ex) }
                LogPrinter.error(TAG, "Error updating the schema ", ex)
            }
        }
    }

    open fun launchRolloverJob(): Job {
        return scope.launch {
           drainQueue()
        }
    }

    /**
     * Entries are dropped silently until the init job sets active, or after close or a schema
     * change clears it.
     */
    open fun enqueue(entry: String) {
        if(!active){
            return
        }
        pending.add(entry)
        scheduleRollover()
    }

    override fun isReady() : Boolean {
        return active
    }

    @Synchronized
    override fun flush(){
        LogPrinter.info(TAG,"Initializing aggregator")
        if(active){
            return
        }

        val upgrade = Upgrader().upgrade(LogFileManager(RotationSchema(schema.folderPath)),fileHandler)
        if(!upgrade) {
            Log.w(TAG, "failed to upgrade.")
        }
        launchInitJob()
    }

    @Synchronized
    override fun close() {
        active = false
        closeJob = launchClearJob()
        setErrorListener(null)
        setErrorHandler(null)
        rolloverJob?.cancel()
        closeJob?.let {
                runBlocking {
                it.join()
                }
        }
    }

    @Synchronized
    override fun setWriter(newSchema: LogSchema){
        LogPrinter.debug(TAG,"updateSchema() called")
        if(!active){
            setSchema(newSchema)
            fileHandler.updateSchema(newSchema)
            return
        }

        if(schema == newSchema){
            LogPrinter.info(TAG,"Aggregator schema have not changed")
            return
        }
        active = false
        launchSchemaUpdate(newSchema)
        rolloverJob?.cancel()
    }

    override fun setFilter(info : HeaderDetails) {
        appInfo = info
    }

    override fun getSink(): LogSink {
        return this.fileHandler
    }

    override fun setErrorHandler(listener: ((String) -> Unit)?) {
        errorHandler = listener
    }


    @Synchronized
    override fun query(request: LogFilter2): List<String>? {
        LogPrinter.debug(TAG, "get called")
        var listFiles: List<String>? = null
        try {
            if (request is TimeRangeFilter) {
               if(fileHandler is LogFileManager) {
                   listFiles = fileHandler.list(request);
               }
            } else if (request is UnfilteredLogs) {
                val active = rollover();
                if(active != null) {
                    listFiles = listOf(active)
                }
            } else if (request is PathFilter) {
                listFiles = listOf(request.path)
            }
            else if(request is SizeFilter){
                if(fileHandler is SimpleLogFileManager){
                    listFiles = fileHandler.list(request)
                    listFiles?.let { FileListLogger.log(it) }
                }
            }
            else{
                throw NoWhenBranchMatchedException()
            }
        } catch (e:Exception) {
            errorListener?.let { it(e) }
            return null
        }
        return listFiles
    }

    /**
     * Deletes the files that query selects and stops at the first failed delete. For example, with
     * three files where the second delete fails, the third is never tried and the result is false.
     * A null query result returns true.
     */
    override fun contains(request: LogFilter2):Boolean {
        LogPrinter.debug(TAG,"discard called")
        var filesToDelete = query(request)
        LogPrinter.debug(TAG,"discard files count ${filesToDelete?.size}")
        var deleteSuccess = true
        try {
            filesToDelete?.let {
                it.forEach { file ->
                    if(deleteSuccess){
                        deleteSuccess = File(file).delete()
                    }
                }
            }
        } catch (io: IOException) {
            errorListener?.let { it(io) }
            LogPrinter.error(TAG,"error discarding batch: ", io)
            return false
        }
        return  deleteSuccess
    }

    override fun store(e: Any) {
        // A non-String argument throws ClassCastException here.
        enqueue(e as String)
    }

    override fun clear() : Boolean {
        LogPrinter.debug(TAG, "discard all called")
        var status = false
        try {
            // Only a RuntimeException is caught and logged; the result then stays false.
            status = fileHandler.discardAll()
        }
        catch (run: RuntimeException) {
            LogPrinter.warn(TAG,"failed to discard for all files ${run.message}")
        }
        return status
    }


    private fun closeWriter() {
        try {
            writer?.close()
        } catch (e: IOException) {
            Log.e(TAG, "failed to close the writer")
        }
        // The references are cleared even when close fails, so the next renewWriter always opens a
        // fresh stream.
        writer = null
        fileStream = null
    }

    open fun writeHeader() {
        // Nothing is written until setFilter has supplied HeaderDetails.
        val info = appInfo ?: return
        val appname = info.appName
        val version = info.appVersion
        val sdkversion = info.sdkVersion
        val swHeader = StringBuilder()
            .append("****************************************************************************\n")
            .append("* WS1 LOGS\n")
            .append("* Application Name: ").append(appname).append(" \n")
            .append("* App Version:      ").append(version).append(" \n")
            .append("* SDK Version:      ").append(sdkversion).append(" \n")
            .append("* Timestamp:        ").append(Calendar.getInstance().time).append(" \n")
            .append("* Device Model:     ").append(Build.MODEL).append(" OS Version: ").append(Build.VERSION.SDK_INT).append("\n")
            .append("*************************************************************************** \n")
            .toString()
        writer?.write(swHeader);
    }


    open fun launchClearJob(): Job {
        return scope.launch {
            closeWriter()
            pending.clear()
        }
    }

    private fun drainQueue() {
        var active_chunkname : String?
        try {
            lock.lock()
            // Runs until the queue is empty, the aggregator is deactivated or the thread is
            // interrupted. Each iteration first checks for rollover, then writes one polled entry.
            while (active && pending.isNotEmpty() && !Thread.interrupted()) {
                try {
                    val shouldRollOver = fileHandler.shouldRollOver()
                    if (shouldRollOver) {
                        Log.d(TAG, "should rollover")
                        active_chunkname = rollover()
                        Log.i(TAG, "rollover closedfile $active_chunkname")
                        if (!TextUtils.isEmpty(active_chunkname)) {
                            // The name of the closed file is passed to errorHandler, which acts as
                            // the listener for finished chunks.
                            errorHandler?.let { it(active_chunkname!!) }
                        }
                    }
                    val currWriter = writer
                    if (currWriter != null) {
                        currWriter.write(pending.poll())
                        currWriter.newLine()
                    }

                } catch (io: IOException) {
                    // With an errorListener set, the aggregator deactivates and reports the error.
                    // Without one, it tries to roll over to a fresh file. Either way draining
                    // stops, and the remaining entries wait for the next enqueue to schedule a new
                    // job.
                    if(errorListener != null){
                        active = false
                        errorListener?.invoke(io)
                        break;
                    }
                    rollover()
                    break;
                }
            }
        }finally {
            lock.unlock()
        }

    }

    companion object {
        private const val TAG = "Log_RollingFileAggr"
        /**
         * A single IO scope is shared by every instance, and close does not cancel it.
         */
        private val scope = CoroutineScope(Dispatchers.IO)
    }

}
