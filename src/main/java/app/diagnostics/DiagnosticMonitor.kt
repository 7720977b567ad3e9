package app.diagnostics

import app.analytics.TrackedEvent
import com.qualedex.mitosis.utilities.MDDateTime
import app.controller.EventBusFacade
import app.event.DeviceTimeChangedEvent
import app.event.DeviceTimeZoneChangedEvent
import app.event.DiagnosticsMonitoringEvent
import app.event.FormCompletedEvent
import app.event.FormEditingFieldEvent
import app.event.FormFieldChangedToNextEvent
import app.event.FormFieldChangedToPreviousEvent
import app.event.FormPausedEvent
import app.event.FormQuitEvent
import app.event.FormResponsesInvalidatedEvent
import app.event.FormResumedEvent
import app.event.FormReviewingEvent
import app.event.FormStartedEvent
import app.event.FormSubmittedEvent
import app.event.IdentifiedEvent
import app.event.LoadDataCompletedEvent
import app.event.LoadDataStartedEvent
import app.event.LoadFormsCompletedEvent
import app.event.LoadFormsStartedEvent
import app.event.LoadSubjectsCompletedEvent
import app.event.LogOutCompletedEvent
import app.event.LoginCompletedEvent
import app.event.SendFormCompletedEvent
import app.forms.getSystemLocale
import app.model.ActivityDiagnostics
import app.model.ReportType
import app.model.User
import app.model.UserDiagnostics
import app.navigation.getDayRange
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.repository.ActivityDiagnosticsRepository
import app.repository.UserDiagnosticsRepository
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * Class responsible for monitoring and logging various events.
 *
 * Events such as login, logout and form status changes
 * are written to a string buffer and stored to the DB.
 */
class DiagnosticMonitor {
    /**
     * Only stored and returned through setEnabled and isEnabled; the event handlers in this class
     * do not read it.
     */
    private var enabled: Boolean = false

    /**
     * The UserDiagnosticsRepository used to read and store diagnostics.
     */
    private val repository = UserDiagnosticsRepository.getInstance()
    /**
     * One logger per monitor; its user id follows login and logout through startUserSession and
     * endUserSession.
     */
    private val submissionLogger = FormSubmissionLogger()

    // Track start times for elapsed time calculations
    /**
     * Records the start time of sync tasks for elapsed time calculations.
     * Initialized when a sync is started and used to calculate sync completion duration.
     */
    private var syncStartTime: Calendar = Calendar.getInstance()

    /**
     * Records the start time of the form task for elapsed time calculations.
     * Initialized when a form is started and used to calculate form completion duration.
     */
    private var formStartTime: Calendar = Calendar.getInstance()

    /**
     * Enforces the one-instance rule that requireMonitor and the shared companion buffer depend
     * on; a second construction throws before touching either.
     */
    init {
        if (instance != null){
            throw RuntimeException("The DiagnosticMonitor cannot be instantiated more than once.")
        }
        instance = this
        // The buffer must exist before the register call below, because a handler may call
        // appendLog as soon as the bus can deliver events.
        diagnosticsLog = StringBuilder()
        EventBusFacade.instance.register(this)

        // Log monitor initialization
        appendLog(formatTimestamp(true), "Diagnostics monitor initialized")
    }

    /**
     * Sets whether this [DiagnosticMonitor] is configured to run and collect information.
     *
     * @param enabled Whether logging is enabled
     */
    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    /**
     * Indicates whether this [DiagnosticMonitor] is configured to run and collect information.
     *
     * @return Whether logging is enabled
     */
    fun isEnabled(): Boolean {
        return enabled
    }


    /**
     * Logs user logout events to the diagnostics system and ends the user session.
     * Records the user ID and whether the session timed out.
     *
     * @param currentTime The formatted timestamp of the logout event
     * @param event The logout completed event containing user information
     */
    private fun logUserLoggedOut(currentTime: String, event: LogOutCompletedEvent) {
        // Appended before endUserSession so the logout line is included in the text that call
        // saves.
        val exitReason = "User logged out - UserID: ${event.userId}, Timed out: ${event.timedOut}"
        appendLog(currentTime, exitReason)

        // Saves the buffer under the logged-out user and detaches the submission logger from that
        // user.
        endUserSession(event.userId)
    }

    /**
     * Logs user login events to the diagnostics system and starts a user session.
     * Records the user ID.
     *
     * @param currentTime The formatted timestamp of the login event
     * @param event The login completed event containing user information
     */
    private fun logUserLoggedIn(currentTime: String, event: LoginCompletedEvent) {
        // Start a new session
        val displayText = "User logged in - userId: ${event.userID}"
        // startUserSession clears the buffer and reloads today's stored log, so the login line
        // must be appended after it or it would be erased. This line carries a dated timestamp
        // rather than currentTime.
        startUserSession(event.userID)
        appendLog(formatTimestamp(true), displayText)
    }

    /**
     * Logs form submission completion events.
     * Records the form and status information.
     *
     * @param currentTime The formatted timestamp of the submission event
     * @param event The send form completed event containing submission details
     */
    private fun logFormPushed(currentTime: String, event: SendFormCompletedEvent) {
        // Add submission info to the current session

        submissionLogger.logSubmission(event.formID, event.response.resultStatus.toString())
        // logSubmission stores its own FormSubmission record; this line only goes into the
        // in-memory activity log and is persisted on the next save.
        appendLog(currentTime, "Form pushed - ${event.response.resultStatus}")
    }

    /**
     * Clears diagnosticsLog and fills it with today's activity logs from the database.
     *
     * @param userId The ID of the current user
     */
    private fun appendActivityLogs(userId: Int) {
        // Clearing first drops anything buffered before login, such as the initialization line,
        // and keeps text already saved today from being duplicated.
        diagnosticsLog.clear()

        // Day bounds come from the current time at each call, so loads and saves after midnight
        // work against the next day's record.
        val todayRange = Calendar.getInstance().getDayRange()
        // If several records exist for today, their contents are concatenated in the order
        // returned.
        repository.findDiagnostics(userId, ReportType.ActivityLogs, todayRange.first, todayRange.second)
        .forEach { diagnostic ->
            diagnosticsLog.append(diagnostic.content)
        }
    }

    /**
     * Starts a new user session
     */
    private fun startUserSession(userId: Int) {
        appendActivityLogs(userId)
        // From here on, submission records carry this user's id.
        submissionLogger.setUserId(userId)
    }

    /**
     * Saves activity logs to database and clears session data
     */
    private fun endUserSession(userId: Int) {
        // Update database
        saveActivityLog(userId = userId)
        // Reset the user of the submission logger
        submissionLogger.setUserId(-1)
    }

    /**
     * Collects form submission diagnostic records from the database repository.
     * Retrieves submission data for a specific user within an optional date range.
     *
     * @param forUser The user whose submission records should be collected
     * @param fromDate The start date/time for the date range to collect
     * @param toDate The end date/time for the date range to collect;
     *               if not provided, the day of fromDate is used
     * @return A list of diagnostic records for form submissions matching the criteria
     *
     */
    fun getSubmissionsForUser(
        forUser: User,
        fromDate: Calendar,
        toDate: Calendar? = null
    ): List<UserDiagnostics> {
        // Computed in both branches but used only when toDate is null.
        val range = fromDate.getDayRange()
        val startRange: Calendar
        val endRange: Calendar

        if (toDate != null) {
            // An explicit end date uses both calendars exactly as given, with no widening to day
            // boundaries.
            startRange = fromDate
            endRange = toDate
        } else {
            // If no end date provided, use the day of the from date
            startRange = range.first
            endRange = range.second
        }

        // Only FormSubmission records are returned; activity logs are excluded.
        return repository.findDiagnostics(
            forUser.id,
            ReportType.FormSubmission,
            startRange,
            endRange
        )
    }


    /**
     * Logs device time change events to the diagnostics system.
     *
     * @param currentTime The formatted timestamp of the time change event
     * @param event The device time changed event containing time change details
     */
    private fun logDeviceTimeChanged(currentTime: String, event: DeviceTimeChangedEvent) {
        val updatedTimeText = "Device time changed to: ${event.time} for user: ${event.username}"
        appendLog(currentTime, updatedTimeText)
    }

    /**
     * Logs device time zone change events to the diagnostics system.
     *
     * @param currentTime The formatted timestamp of the time zone change event
     * @param event The device time zone changed event containing time zone change details
     */
    private fun logTimeZoneChanged(currentTime: String, event: DeviceTimeZoneChangedEvent) {
        val timeZoneText =
            "Device time zone changed to: ${event.newTimeZone.id} - ${event.newTimeZone.displayName} " +
            "from: ${event.lastTimeZoneId} for user: ${event.username}"
        appendLog(currentTime, timeZoneText)
    }

    /**
     * Logs form submission events, When a form task
     * is completed, log the elapsed time for the form task.
     *
     * @param currentTime The formatted timestamp of the form submission event
     * @param event The form completed event containing form information
     */
    private fun logFormSubmitted(currentTime: String, event: FormCompletedEvent) {
        appendLog(currentTime, "Form submitted")
        // formStartTime holds the time of the last FormStartedEvent; if none has arrived since
        // construction, the elapsed time counts from construction.
        val elapsed = elapsedText(formStartTime, Calendar.getInstance())
        appendLog(currentTime, "<======== End Form Task ========> $elapsed")
    }

    /**
     * Logs when a user begins editing a form field.
     * Records form field editing for user activity into the diagnostics system.
     *
     * @param currentTime The formatted timestamp of the field editing event
     * @param event The form editing field event containing field information
     */
    private fun logFormEditField(currentTime: String, event: FormEditingFieldEvent) {
        appendLog(currentTime, "Form moved to edit field")
    }

    /**
     * Logs when a user move to next field which is navigating to the next field.
     * Records form field navigation for user activity into the diagnostics system.
     *
     * @param currentTime The formatted timestamp of the navigation event
     * @param event The form field navigation event containing navigation details
     */
    private fun logFormMovedForward(currentTime: String, event: FormFieldChangedToNextEvent) {
        appendLog(currentTime, "Form moved forward")
    }

    /**
     * Logs when a user move back from current field which is navigating back to the previous field.
     * Records form field navigation for user activity into the diagnostics system.
     *
     * @param currentTime The formatted timestamp of the navigation event
     * @param event The form field navigation event containing navigation details
     */
    private fun logFormMovedBack(currentTime: String, event: FormFieldChangedToPreviousEvent) {
        appendLog(currentTime, "Form moved back")
    }

    /**
     * Logs when a user paused a form task for later completion.
     * Records form pause events into the diagnostics system.
     *
     * @param currentTime The formatted timestamp of the form pause event
     * @param event The form pause event containing pause information
     */
    private fun logFormPaused(currentTime: String, event: FormPausedEvent) {
        appendLog(currentTime, "Form paused")
    }

    /**
     * Logs when a user quit a form task.
     * Records form quit events into the diagnostics system and calculates elapsed time.
     *
     * @param currentTime The formatted timestamp of the form quit event
     * @param event The form quit event containing quit information
     */
    private fun logFormQuit(currentTime: String, event: FormQuitEvent) {
        appendLog(currentTime, "Form quit")
        // Uses the same end marker as a completed form, so a quit also closes the form task with
        // its elapsed time.
        val elapsed = elapsedText(formStartTime, Calendar.getInstance())
        appendLog(currentTime, "<======== End Form Task ========> $elapsed")
    }

    /**
     * Logs when form response is invalidated, which is clearing dependent fields.
     * Records form validation events into the diagnostics system.
     *
     * @param currentTime The formatted timestamp of the validation event
     * @param event The form responses invalidated event containing invalidation details
     */
    private fun logFormResponseInvalidated(currentTime: String, event: FormResponsesInvalidatedEvent) {
        appendLog(currentTime, "Form response invalidated - downstream fields cleared")
    }

    /**
     * Logs when a user resumes a paused form task.
     * Records form resume events into the diagnostics system.
     *
     * @param currentTime The formatted timestamp of the form resume event
     * @param event The form resumed event containing resume information
     */
    private fun logFormResumed(currentTime: String, event: FormResumedEvent) {
        appendLog(currentTime, "Form resumed")
    }

    /**
     * Logs when a user moves from the form to the review screen prior to submission.
     * Records form review events into the diagnostics system.
     *
     * @param currentTime The formatted timestamp of the form review event
     * @param event The form reviewing event containing review information
     */
    private fun logFormReviewed(currentTime: String, event: FormReviewingEvent) {
        appendLog(currentTime, "Form moved to review")
    }

    /**
     * Logs when a user starts a form task.
     * Records form start events into the diagnostics system and captures the start time.
     *
     * @param currentTime The formatted timestamp of the form start event
     * @param event The form started event containing form information
     */
    private fun logFormStarted(currentTime: String, event: FormStartedEvent) {
        appendLog(currentTime, "<======== Begin Form Task ========>")
        // Reset on each start; a later quit or completion measures from here, and a second start
        // without an end restarts the count.
        formStartTime = Calendar.getInstance()
        appendLog(currentTime, "Form: ${event.form.getFormName()} (${event.form.getFormOIDValue()})")
    }

    /**
     * Logs when a sync task is completed.
     * Records sync completion events into the diagnostics system and saves activity logs.
     *
     * @param currentTime The formatted timestamp of the sync completion event
     * @param event The load data completed event containing sync information
     */
    private fun logSyncCompleted(currentTime: String, event: LoadDataCompletedEvent) {
        val syncEndTime = Calendar.getInstance()
        // Measured from the last LoadDataStartedEvent, or from construction if none has arrived.
        val syncElapsed = elapsedText(syncStartTime, syncEndTime)
        appendLog(currentTime, "<======== End Sync Task ========> $syncElapsed")
        // Saved after the end marker so the persisted log includes it; the whole buffer is written
        // under the request's user id.
        saveActivityLog(event.request.userId)
    }

    /**
     * Logs sync task starts.
     * Records sync start events into the diagnostics system and captures the start time.
     *
     * @param currentTime The formatted timestamp of the sync start event
     * @param event The load data started event containing sync information
     */
    private fun logSyncStarted(currentTime: String, event: LoadDataStartedEvent) {
        // Set before the begin marker is written so the elapsed time covers the whole sync.
        syncStartTime = Calendar.getInstance()
        appendLog(currentTime, "<======== Begin Sync Task ========>")
        appendLog(currentTime, "Load data started")
    }

    /**
     * Logs when forms are loaded for a subject.
     * Records form loading completion events into the diagnostics system.
     *
     * @param currentTime The formatted timestamp of the form loading completion event
     * @param event The load forms completed event containing loading information
     */
    private fun logLoadFormsCompleted(currentTime: String, event: LoadFormsCompletedEvent) {
        val message = "Load forms completed - ${event.formIDs.size} form(s) loaded"
        appendLog(currentTime, message)
    }

    /**
     * Logs when form loading starts for a subject.
     * Records form loading start events into the diagnostics system.
     *
     * @param currentTime The formatted timestamp of the form loading start event
     * @param event The load forms started event containing subject information
     */
    private fun logLoadFormsStarted(currentTime: String, event: LoadFormsStartedEvent) {
        val message = "Load forms started - SubjectID: ${event.subjectId}"
        appendLog(currentTime, message)
    }

    /**
     * Logs when subject loading is completed.
     * Records subject loading completion events into the diagnostics system.
     *
     * @param currentTime The formatted timestamp of the subject loading completion event
     * @param event The load subjects completed event containing loading information
     */
    private fun logLoadSubjectsCompleted(currentTime: String, event: LoadSubjectsCompletedEvent) {
        // subjectIDs is nullable; a null list prints as "null subject(s) loaded".
        val message = "Load subjects completed - ${event.subjectIDs?.size} subject(s) loaded"
        appendLog(currentTime, message)
    }

    /**
     * Logs when subject loading starts.
     * Records subject loading start events into the diagnostics system.
     *
     * @param currentTime The formatted timestamp of the subject loading start event
     * @param event The form submitted event (indicating subject loading initiation)
     */
    private fun logLoadSubjectsStarted(currentTime: String, event: FormSubmittedEvent) {
        appendLog(currentTime, "Load subjects started")
    }

    /**
     * Central event router for the DiagnosticMonitor.
     * Processes various events and routes them to appropriate logging methods.
     * Acts as the main entry point for capturing and logging system events.
     *
     * @param event The event to process and potentially log
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(event: IdentifiedEvent) {
        // Computed once per event so every line a handler writes shares the same time-only stamp.
        val currentTime = formatTimestamp()
        // The first matching branch wins, so a subtype must be listed before any event type it
        // extends; IdentifiedEvents with no branch are ignored.
        when (event) {
            is LoadDataStartedEvent -> logSyncStarted(currentTime, event)
            is FormSubmittedEvent -> logLoadSubjectsStarted(currentTime, event)
            is LoadSubjectsCompletedEvent -> logLoadSubjectsCompleted(currentTime, event)
            is LoadFormsStartedEvent -> logLoadFormsStarted(currentTime, event)
            is LoadFormsCompletedEvent -> logLoadFormsCompleted(currentTime, event)
            is LoginCompletedEvent -> logUserLoggedIn(currentTime, event)
            is LogOutCompletedEvent -> logUserLoggedOut(currentTime, event)
            is LoadDataCompletedEvent -> logSyncCompleted(currentTime, event)
            is FormStartedEvent -> logFormStarted(currentTime, event)
            is FormQuitEvent -> logFormQuit(currentTime, event)
            is FormCompletedEvent -> logFormSubmitted(currentTime, event)
            is FormPausedEvent -> logFormPaused(currentTime, event)
            is FormResumedEvent -> logFormResumed(currentTime, event)
            is FormResponsesInvalidatedEvent -> logFormResponseInvalidated(currentTime, event)
            is FormReviewingEvent -> logFormReviewed(currentTime, event)
            is FormEditingFieldEvent -> logFormEditField(currentTime, event)
            is FormFieldChangedToNextEvent -> logFormMovedForward(currentTime, event)
            is FormFieldChangedToPreviousEvent -> logFormMovedBack(currentTime, event)
            is SendFormCompletedEvent -> logFormPushed(currentTime, event)
            is DeviceTimeChangedEvent -> logDeviceTimeChanged(currentTime, event)
            is DeviceTimeZoneChangedEvent -> logTimeZoneChanged(currentTime, event)
        }
    }

    /**
     * Stores the monitored event as an activity diagnostic and logs bad connections.
     *
     * @param event The monitoring event to store
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(event: DiagnosticsMonitoringEvent) {
        // Every monitoring event is stored as its own ActivityDiagnostics row, separate from the
        // text log.
        val activity = ActivityDiagnostics(
            id = 0,
            userUUID = event.userUUID,
            metaData = event.attributes,
            event = event.actionEvent,
            recordedAt = MDDateTime.now()
        )

        // Inserted before the text log is touched, so the row is stored even for events that never
        // reach the buffer.
        ActivityDiagnosticsRepository.getInstance().insert(activity)

        // Only bad connections are also echoed into the text log.
        if (event.actionEvent == TrackedEvent.BadConnection) {
            appendLog(formatTimestamp(), "BadConnection - ${event.attributes}")
        }
    }

    /**
     * Saves the current diagnostic log buffer to storage for the specified user.
     * Updates today's activity log record, or inserts a new one if none exists.
     *
     * @param userId The ID of the current user
     */
    private fun saveActivityLog(userId: Int) {
        val todayRange = Calendar.getInstance().getDayRange()
        // Only the first of today's activity records is ever updated.
        val diagnosticReport = repository.findDiagnostics(
            userId,
            ReportType.ActivityLogs,
            todayRange.first,
            todayRange.second
        ).firstOrNull()
        if (diagnosticReport != null){
            // The whole buffer replaces the record's content; because login reloaded today's text
            // into the buffer, earlier entries are kept.
            val content = diagnosticsLog.toString()
            repository.update(
                diagnosticReport.copy(
                    content = content,
                    updatedAt = Calendar.getInstance()
                )
            )
        }
        else{
            // The first save of the day for this user creates the record that later saves update.
            val newReport = UserDiagnostics(
                id = 0,
                userId = userId,
                diagnosticsType = ReportType.ActivityLogs,
                content = diagnosticsLog.toString(),
                formSubmissionTitle = null,
                updatedAt = Calendar.getInstance()
            )

            repository.insert(newReport)
        }
    }

    /**
     * Singleton companion object for the DiagnosticMonitor.
     * Manages the single instance of the DiagnosticMonitor and provides access to it,
     * along with time formatting and logging utilities.
     */
    companion object {
        /**
         * The singleton instance of the DiagnosticMonitor.
         */
        private var instance: DiagnosticMonitor? = null

        /**
         * Contains the diagnostic log buffer for storing log entries.
         */
        private lateinit var diagnosticsLog: StringBuilder

        /**
         * Date-time formatter used for timestamps including date and time.
         */
        private val dateTimeFormat = SimpleDateFormat("MM-dd-yyyy HH:mm:ss", getSystemLocale())

        /**
         * Time formatter used for timestamps including only time.
         */
        private val timeFormat = SimpleDateFormat("HH:mm:ss", getSystemLocale())

        /**
         * Creates a formatted timestamp string for logging purposes.
         *
         * @return A formatted timestamp string in "MM-dd-yyyy HH:mm:ss" format,
         *         or in "HH:mm:ss" format if [includeDate] is false
         */
        private fun formatTimestamp(includeDate: Boolean = false): String {
            return if (includeDate) {
                // Formats the moment of the call, not the time carried by the event.
                DiagnosticMonitor.dateTimeFormat.format(Calendar.getInstance().time)
            } else DiagnosticMonitor.timeFormat.format(Calendar.getInstance().time)
        }

        /**
         * Formats the elapsed time between two timestamps into a human-readable format.
         *
         * @param startTime The starting timestamp
         * @param endTime The ending timestamp
         * @return A string representing the elapsed time in "(Xm Ys)" format
         */
        private fun elapsedText(startTime: Calendar, endTime: Calendar): String {
            // Example: 125,400 ms gives 125 s, shown as "(2m 5s)". Division truncates and minutes
            // are not capped, so 3,700 s shows "(61m 40s)"; a start later than the end gives
            // negative parts, -61,000 ms showing "(-1m -1s)".
            val diffMs = endTime.timeInMillis - startTime.timeInMillis
            val totalSeconds = diffMs / 1_000
            val minutes = (totalSeconds / 60).toString()
            val remainingSeconds = (totalSeconds % 60).toString()
            return "(${minutes}m ${remainingSeconds}s)"
        }

        /**
         * Appends a log entry to the diagnostics log buffer.
         * Produces: "[time] message\n"
         *
         * @param time The formatted timestamp for the log entry
         * @param message The diagnostic message to log
         */
        private fun appendLog(time: String, message: String): Unit {
            // Each entry ends with a newline, so text reloaded from several stored records stays
            // line-separated.
            diagnosticsLog.append("[$time] $message\n")
        }

        /**
         * Retrieves the singleton instance of the DiagnosticMonitor.
         *
         * @return The singleton instance of DiagnosticMonitor
         * @throws RuntimeException if the monitor hasn't been instantiated yet
         */
        fun requireMonitor(): DiagnosticMonitor =
            instance ?: throw RuntimeException("The DiagnosticMonitor must be instantiated before using.")
    }
}
