/*
 * Owns the process-wide SDK log pipeline: setUpLogger builds it once, and later calls swap its
 * level filter and file writer and pass requests to the retriever. A request with action 2 starts
 * a timed collection: its period, level and id are stored in preferences, and a one-time
 * SyncWorker is queued as unique work "TimedLogCollector" to run after that many seconds.
 * finishLogCollection reads those values back, clears them and closes the request. applySettings,
 * applyLogSettings, finishLogCollection and setFilterLevel do nothing until setup has created the
 * pipeline.
 */
package app.log

import android.content.Context
import android.os.Build
import android.util.Log
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.await
import app.logging.DefaultLogManager
import app.logging.LogRetriever
import app.logging.RollingFileAggregator
import app.util.convert.Mitosis
import logging.LogPrinter
import logging.LogSettings
import com.lanrilor.sdk.LanriLorAppConstants
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.coroutines.suspendCoroutine

object SdkLogRetriever {
    lateinit var defaultLogRetriever: LogRetriever
        private set

    lateinit var defaultLogPipeline: DefaultLogManager
        private set

    /**
     * Set at the end of setUpLogger in both branches, so a repeated call does nothing, even for
     * anchor apps where no pipeline is built.
     */
    private var initialized = false

    /**
     * Returns false only when unfinished work is pending and the stored period and level both
     * equal the request's; for example, a running job stored as 600/4 and a request of 600/4 keep
     * the current job. runBlocking holds the calling thread until WorkManager answers.
     */
    private fun needsReschedule(context: Context, request: LogRequest): Boolean {
        val mgr = WorkManager.getInstance(context.applicationContext)
        val infos = runBlocking { mgr.getWorkInfosForUniqueWork("TimedLogCollector").await() }
        if (infos.isNotEmpty() && !infos[0].state.isFinished) {
            val prefs = Mitosis.getPreferences(context)
            val period = prefs.getInt("logPeriod", 0)
            val level = prefs.getInt("logLevel", 0)
            if (period == request.duration && level == request.level) {
                return false
            }
        }
        return true
    }

    private fun cancelLogJob(context: Context) {
        LogPrinter.print("SDKLogRetriever", "cancelling Job for log completion")
        WorkManager.getInstance(context).cancelUniqueWork("TimedLogCollector")
    }

    private fun scheduleLogJob(context: Context, request: LogRequest) {
        LogPrinter.print("SDKLogRetriever", "Setting Job for log completion")
        val mgr = WorkManager.getInstance(context.applicationContext)
        if (needsReschedule(context, request)) {
            // Preferences are written before enqueueing so that finishLogCollection later reads
            // the same period, level and id.
            val prefs = Mitosis.getPreferences(context)
            val edit = prefs.edit()
            edit.putLong("logRequestId", request.timestamp)
            edit.putInt("logPeriod", request.duration)
            edit.putInt("logLevel", request.level)
            edit.apply()
            // REPLACE drops any pending collector, so the delay counts from now; a duration of 300
            // runs the worker about 300 seconds later.
            val req = OneTimeWorkRequest.Builder(SyncWorker::class.java)
                .setInitialDelay(request.duration.toLong(), TimeUnit.SECONDS)
                .build()
            mgr.enqueueUniqueWork("TimedLogCollector", ExistingWorkPolicy.REPLACE, req)
        }
    }

    private fun getPendingWorkInfo(context: Context): WorkInfo? {
        val mgr = WorkManager.getInstance(context.applicationContext)
        val infos = runBlocking { mgr.getWorkInfosForUniqueWork("TimedLogCollector").await() }
        // Only the first entry of the unique work is examined; the result is null when none
        // exists.
        return infos.takeIf { it.isNotEmpty() }?.first()
    }

    private fun isPipelineReady(): Boolean = ::defaultLogPipeline.isInitialized

    /**
     * Rebuilds the request from saved state during setup; only requests that upload to the console
     * are restored.
     */
    private fun restoreLogJob(context: Context) {
        val request = LogRequest(context)
        if (!request.isUploadToConsole) {
            return
        }
        // An expired request whose collector is still pending is closed and its work cancelled;
        // otherwise the settings are reapplied with force so the unchanged-settings check does not
        // skip them.
        if (request.isLoggingExpired()) {
            getPendingWorkInfo(context)?.let {
                if (!it.state.isFinished) {
                    finishLogCollection(context, true)
                }
            }
        } else {
            CoroutineScope(Dispatchers.Default).launch {
                applyLogSettings(context, request, true)
            }
        }
    }

    private fun scheduleIfNeeded(context: Context, request: LogRequest?) {
        if (request != null && request.action == 2) {
            scheduleLogJob(context, request)
        }
    }

    fun finishLogCollection(context: Context, needToCancel: Boolean) {
        if (!isPipelineReady()) {
            return
        }
        // Values are read before the keys are removed, so the closed request carries the period,
        // level and id of the collection being ended; a missing key gives 0.
        with(LogRequest(context)) {
            action = 2
            val prefs = Mitosis.getPreferences(context)
            timestamp = prefs.getLong("logRequestId", 0)
            duration = prefs.getInt("logPeriod", 0)
            level = prefs.getInt("logLevel", 0)
            prefs.edit()
                .remove("logPeriod")
                .remove("logLevel")
                .remove("logRequestId")
                .apply()
            defaultLogRetriever.closeRequest(this)
            if (needToCancel) {
                cancelLogJob(context)
            }
        }
    }

    /**
     * Returns null when the pipeline is missing, or when an action 2 request without force matches
     * the stored period and level; otherwise returns the list the sink resumes the continuation
     * with.
     */
    suspend fun applyLogSettings(context: Context, request: LogRequest?, force: Boolean): Any? {
        if (!isPipelineReady()) {
            return null
        }
        if (request != null && request.action == 2 && !force) {
            val prefs = Mitosis.getPreferences(context)
            if (prefs.getInt("logPeriod", 0) == request.duration && prefs.getInt("logLevel", 0) == request.level) {
                return null
            }
        }
        val logProvider = LogProviderHolder.provider
        // Suspends until the sink created for this request resumes the continuation
        return suspendCoroutine<List<String>> { continuation ->
            applySettings(context, request, logProvider.createSink(context, continuation), force)
        }
    }

    fun applySettings(context: Context, request: LogRequest?, callback: LogRequestListener?, force: Boolean) {
        if (!isPipelineReady()) {
            return
        }
        if (request != null && request.action == 2 && !force) {
            val prefs = Mitosis.getPreferences(context)
            val period = prefs.getInt("logPeriod", 0)
            val level = prefs.getInt("logLevel", 0)
            if (period == request.duration && level == request.level) {
                return
            }
        }
        // A startTime of 0 marks a new request, and both its start time and timestamp are set to
        // now; an existing start time is kept.
        if (request != null && request.startTime == 0L) {
            request.startTime = System.currentTimeMillis()
            request.timestamp = System.currentTimeMillis()
        }
        // The pipeline is reconfigured and the request saved before the retriever gets it; a null
        // request becomes a BaseLogRequest and a null callback a provider sink with no
        // continuation.
        configurePipeline(context, request)
        request?.save()
        defaultLogRetriever.processRequest(
            request ?: BaseLogRequest(),
            callback ?: LogProviderHolder.provider.createSink(context, null)
        )
    }

    fun createLogConfig(context: Context): RollingFileAggregator {
        // Without a provider, or when it returns no profile, default LogSettings set the directory
        // size limit.
        val settings = if (LogProviderHolder.isProviderSet) {
            LogProviderHolder.provider.createProfile(context, null) ?: LogSettings()
        } else {
            LogSettings()
        }
        val config = SimpleLogSchema(
            path = context.filesDir.path + File.separator + "sdk_logs",
            dirSize = settings.folderSetting.dirSizeInBytes
        )
        return RollingFileAggregator(config)
    }

    @Synchronized
    fun initialize(context: Context) {
        LogPrinter.print("SDKLogRetriever", "initializeLogger() called")
        setUpLogger(
            context,
            LevelFilter(minLevel = Log.INFO),
            LogFormatter(),
            createLogConfig(context)
        )
    }

    /**
     * Only the first call does work. A package missing from knownPackages gets a started pipeline
     * with an uncaught-exception handler, registered with LogPrinter, and then has any saved timed
     * collection restored. The pipeline must be assigned before restoreLogJob, because the calls
     * that restoring makes return early while it is uninitialized.
     */
    @Synchronized
    fun setUpLogger(
        context: Context,
        filter: LevelFilter,
        template: LogHandler,
        aggregator: LogConfigurator
    ) {
        LogPrinter.print("SDKLogRetriever", "initializeLogger() called: $initialized")
        if (initialized) {
            return
        }
        if (!LanriLorAppConstants.knownPackages.contains(context.packageName)) {
            LogPrinter.print("SDKLogRetriever", "not an anchor app.")
            aggregator.setFilter(getAppInfo(context))
            defaultLogPipeline = DefaultLogManager(filter, template, aggregator).apply {
                start()
                installUncaughtHandler()
            }
            LogPrinter.register(defaultLogPipeline.logger)
            defaultLogRetriever = LogRetriever(defaultLogPipeline)
            restoreLogJob(context)
        } else {
            // Anchor apps only clear SDK logs left behind by the aggregator
            CoroutineScope(Dispatchers.Default).launch {
                // Files are cleared and the aggregator closed only when both the time-range query
                // up to now and the size query return at least one file; a null result counts as
                // zero.
                val logFiles = aggregator.query(LogFilter2.TimeRangeFilter(0, System.currentTimeMillis()))
                val size = logFiles?.size ?: 0
                val list = aggregator.query(LogFilter2.SizeFilter())
                val fileCount = list?.size ?: 0
                LogPrinter.print("SDKLogRetriever", "Aggregator has $size and $fileCount files")
                if (size != 0 && fileCount != 0) {
                    if (size != 0) {
                        LogPrinter.print("SDKLogRetriever", "Started clearing sdk logs")
                        aggregator.clear()
                        aggregator.close()
                    }
                }
            }
        }
        initialized = true
    }

    fun getAppInfo(context: Context): HeaderDetails {
        val packageManager = context.packageManager
        // A label that is not a String instance yields an empty name, as does a null versionName.
        val applicationName = (packageManager.getApplicationLabel(
            packageManager.getApplicationInfo(context.applicationInfo.packageName, 0)
        ) as? String) ?: ""
        val appVersion = packageManager.getPackageInfo(context.applicationInfo.packageName, 0).versionName ?: ""
        val osVersion = "${Build.MODEL} OS Version: ${Build.VERSION.SDK_INT}"
        return HeaderDetails(applicationName, appVersion, "23.12", osVersion)
    }

    fun setFilterLevel(level: Int) {
        if (!isPipelineReady()) {
            return
        }
        // Only a LevelFilter is changed; any other filter type leaves filtering as it is.
        defaultLogPipeline.filter.let {
            if (it is LevelFilter) {
                it.minLevel = level
            }
        }
    }

    /**
     * Unlike the public entry points, this does not check the pipeline, so calling it before setup
     * throws on the uninitialized lateinit property.
     */
    fun configurePipeline(context: Context, request: LogRequest?) {
        // Action 2 uses the request's level and an explicit buffer size and may schedule the
        // collector; any other request, or null, uses the provider profile's priority and the
        // writer's default buffer.
        if (request != null && request.action == 2) {
            defaultLogPipeline.filter = LevelFilter(request.level)
            defaultLogPipeline.aggregator.setWriter(LogSchema(
                folderPath = context.filesDir.path + File.separator + "sdk_logs",
                bufferSize = DEFAULT_BUFFER_SIZE
            ))
            scheduleIfNeeded(context, request)
        } else {
            defaultLogPipeline.filter =
                    LevelFilter((LogProviderHolder.provider.createProfile(context, null) ?: LogSettings()).getPriority())
            defaultLogPipeline.aggregator.setWriter(LogSchema(
                folderPath = context.filesDir.path + File.separator + "sdk_logs"
            ))
        }
    }
}
