/*
 * Turns form schedules into Android alarms, turns fired alarms into notifications, and cancels
 * alarms as forms are opened, completed or removed. Event-bus handlers call
 * rescheduleFormReminders, which splits forms into standard and custom lists. TimeReminderManager
 * cancels the stored alarms and builds ReminderInfo entries; scheduleReminderInfo registers each
 * with AlarmManager and records it in AlarmStorage under a per-type key so it can be cancelled
 * later. DelayedAlarmReceiver reads a fired alarm's extras and calls the shared instance. That
 * instance checks the form in a background load and posts a notification either directly or
 * through NotificationWorker's thread. initialize must run once before getInstance or either
 * receiver is used.
 */
package com.qualedex.aquila

import app.analytics.NotificationAlertLogEvent
import app.analytics.NotificationDataFetchEvent
import app.analytics.NotificationDisplayedEvent
import app.analytics.NotificationsCancelledOnFormOpenEvent
import app.analytics.NotificationsCancelledOnFormSubmitEvent
import android.Manifest
import android.app.AlarmManager
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.util.SparseArray
import android.util.SparseIntArray
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.controller.EventBusFacade
import com.qualedex.mitosis.utilities.convertCalendarToString
import com.qualedex.mitosis.utilities.getLocalTimeFromUTCTime
import com.qualedex.mitosis.utilities.toCalendar
import com.qualedex.aquila.ScheduleUtils.ScheduleHelper
import com.qualedex.aquila.R
import com.qualedex.aquila.ReminderSchedulerQueue
import form.field.CompositeForm
import app.event.CompletionRemindersResetEvent
import app.event.CustomerSelectedEvent
import app.event.FormCompletedEvent
import app.event.FormQuitEvent
import app.event.FormResumedEvent
import app.event.FormVisibilityHiddenEvent
import app.event.FormWillBeRemovedEvent
import app.event.LoadFormsCompletedEvent
import app.event.LoggingEvent
import app.event.LoginCompletedEvent
import app.event.SubjectLoadedEvent
import app.forms.DiaryScheduleBuilder
import app.forms.FormDataLookup
import app.util.convert.Mitosis
import app.mapping.resolveProfile
import app.mapping.getRole
import app.model.FormType
import app.model.RespondentType
import app.model.User
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.repository.EnrollmentRepository
import app.repository.FormRepository
import app.repository.FieldColumn
import app.repository.UserRepository
import repository.XfbFormRepository
import app.repository.FormRepository2
import app.analytics.AnalyticsTracker
import app.navigation.launchAsync
import app.navigation.runCatchingSuspend
import app.navigation.findSubject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock

/**
 * Hands the result of a background load to block on the main thread; a failed load gives null.
 */
@Suppress("UNCHECKED_CAST")
private fun <T> onResult(job: Pair<*, *>, block: (T?) -> Unit) = job.runCatchingSuspend { result, _ -> block(result as T?) }

/**
 * Building an instance starts the notification thread and registers it on the event bus, so
 * initialize creates exactly one and refuses a second. The context is nullable and can be swapped
 * through setContextValue. The methods that use context!! throw while it is null, while those
 * using context?. quietly do nothing.
 */
class FormReminder(
    private var context: Context?,
    private val appController: AppController,
    private val userController: UserController
) {
    /**
     * Template lookup behind every reminder decision. It answers whether a form has event, query
     * or item templates and returns the translated message text for a template id. The anytime,
     * scheduled and completion builders all read from it.
     */
    private var formRepository: FormDataLookup = FormDataLookup()
    /**
     * Takes completion reminders from scheduleCompletion and runs their scheduling through its own
     * queue rather than on the caller's thread.
     */
    private val completionReminderManager: CompletionReminderManager = CompletionReminderManager()
    /**
     * Consumer of notifications that are grouped per user; enqueueNotification feeds it and
     * showReminderNotification drains it on its own thread.
     */
    private val notificationWorker: NotificationWorker = NotificationWorker()
    /**
     * Owns the medication-diary alarm thread and the cancel-then-rebuild step used by
     * rescheduleFormReminders.
     */
    private val timeReminderManager: TimeReminderManager = TimeReminderManager()
    private var reminderMap: HashMap<String, ReminderInfo> = HashMap<String, ReminderInfo>()

    /**
     * The worker thread starts before event-bus registration, so a notification queued by the
     * first delivered event already has a running consumer.
     */
    init {
        notificationWorker.start()
        EventBusFacade.register(this)
    }

    /**
     * Builds one not-complete alarm for each form from the Xfb repository whose open time,
     * converted from UTC to local time, is now or later. A form with no open time gets 0, which is
     * in the past, so it is skipped. A form whose checkResponse flag is set and whose stored
     * response is found is skipped as well.
     */
    private fun buildXfbAlarms(userId: Int, subjectId: Int): List<XfbAlarmInfo> {
        val xfbForms = XfbFormRepository.getInstance().getXfbForms(subjectId)
        val alarms = ArrayList<XfbAlarmInfo>()
        for (xfbForm in xfbForms) {
            val openAt = xfbForm.openAt?.let { getLocalTimeFromUTCTime(it) }?.timeInMillis ?: 0L
            if (openAt >= System.currentTimeMillis()) {
                // Skip forms that already have a stored response
                if (xfbForm.checkResponse) {
                    // A blank or missing response id cannot be looked up, so such a form keeps its
                    // alarm.
                    val responseId = xfbForm.responseId?.trim()
                    if (!responseId.isNullOrEmpty() &&
                        FormRepository2.getInstance().findFormByIdentifier(xfbForm.formKey, responseId) != null
                    ) {
                        continue
                    }
                }
                // The id adds the form id to the low 32 bits of the current time, so each run
                // gives new ids. The Int sum may wrap around, and any Int is still accepted as a
                // PendingIntent request code.
                val alarmId = xfbForm.formId + System.currentTimeMillis().toInt()
                // XFB_NOT_COMPLETE_TYPE routes this alarm to XFB_NOT_COMPLETE_KEY in
                // scheduleReminderInfo, and DelayedAlarmReceiver later hands it to
                // handleXfbReminder.
                val xfbAlarmInfo = XfbAlarmInfo(alarmId, openAt, userId, xfbForm.formId, subjectId, XFB_NOT_COMPLETE_TYPE)
                alarms.add(xfbAlarmInfo)
                EventBusFacade.post(
                    LoggingEvent(XFB_TAG, "set alarm " + xfbAlarmInfo.alarmId + " time " + xfbAlarmInfo.triggerTime)
                )
            }
        }
        return alarms
    }

    /**
     * An alarm firing within two seconds of the form opening counts as an open-time reminder.
     */
    private fun getRepeatInterValTriggerTime(openAt: Long, alarmTime: Long, isAnytime: Boolean): Int {
        val isAtOpenTime = Math.abs(alarmTime - openAt) < 2000L
        // Example: with openAt at 10:00:00.000 and alarmTime at 10:00:01.500 the gap is 1500 ms,
        // so an anytime reminder becomes ANYTIME_FORM_OPEN_TYPE (11). At 10:00:05 the gap is 5000
        // ms and it becomes ANYTIME_FORM_TYPE (8). Scheduled reminders follow the same rule with
        // types 10 and 7.
        return if (isAnytime) {
            if (isAtOpenTime) ANYTIME_FORM_OPEN_TYPE else ANYTIME_FORM_TYPE
        } else {
            if (isAtOpenTime) SCHEDULED_FORM_OPEN_TYPE else SCHEDULED_FORM_TYPE
        }
    }

    /**
     * Maps a reminder type to the name sent in NotificationDisplayedEvent. NO_NOTIFICATION_TYPE,
     * XFB_NOT_COMPLETE_TYPE and any unlisted value give an empty string.
     */
    private fun getReminderTypeName(reminderType: Int): String {
        return when (reminderType) {
            STANDARD_COMPLETION_TYPE -> STANDARD_COMPLETION_NAME
            FORM_OPEN_TYPE, STANDARD_SCHEDULED_TYPE, STANDARD_SCHEDULED_SECOND_TYPE, STANDARD_SCHEDULED_THIRD_TYPE -> STANDARD_SCHEDULED_NAME
            MED_DIARY_TYPE -> MEDICATION_DIARY_NAME
            SCHEDULED_FORM_TYPE, SCHEDULED_FORM_OPEN_TYPE -> CUSTOM_SCHEDULED_NAME
            ANYTIME_FORM_TYPE, ANYTIME_FORM_OPEN_TYPE -> CUSTOM_ANYTIME_NAME
            CUSTOM_COMPLETION_TYPE -> CUSTOM_COMPLETION_NAME
            else -> ""
        }
    }

    /**
     * Maps an AlarmStorage key to the name used in the cancellation analytics events.
     * NO_NOTIFICATION_FORM_OPEN_KEY, XFB_NOT_COMPLETE_KEY and unknown keys give an empty string.
     */
    private fun getAlarmKeyName(alarmKey: String): String {
        return when (alarmKey) {
            ANYTIME_ALARM_KEY -> CUSTOM_ANYTIME_NAME
            COMPLETION_ALARM_KEY -> CUSTOM_COMPLETION_NAME
            SCHEDULED_ALARM_KEY -> CUSTOM_SCHEDULED_NAME
            STANDARD_NOTIFICATION_ALARM_KEY -> STANDARD_SCHEDULED_NAME
            STANDARD_COMPLETION_ALARM_KEY -> STANDARD_COMPLETION_NAME
            else -> ""
        }
    }

    /**
     * Drops the alarm only when a different user is signed in. With nobody signed in, it still
     * loads the alarm's user and queues a medication-diary notification under that user's id.
     */
    private fun showMedDiaryReminder(userId: Int, reminderType: Int) {
        try {
            if (userController.isSignedIn && userController.currentUserId != userId) {
                return
            }
            // The user lookup runs on the application scope. The block runs after the lookup ends,
            // and a null user, whether the id is unknown or the load failed, shows nothing.
            onResult(appController.scope.launchAsync {
                UserRepository.getInstance().getUserById(userId)
            }) { user: User? ->
                if (user != null) {
                    getInstance()?.showMedDiaryNotification(user.id, reminderType)
                }
            }
        } catch (e: Exception) {
            EventBusFacade.post(LoggingEvent(LOG_TAG, "subject info could not be loaded", e))
            Mitosis.logInfo(LOG_TAG, "ignoring alarm for meddiary, subject info could not be loaded")
            Mitosis.logError(LOG_TAG, e.message ?: "", e)
        }
    }

    private fun handleXfbReminder(userId: Int, formId: Int) {
        try {
            onResult(appController.scope.launchAsync {
                FormRepository.getInstance().getForm(formId)
            }) { _: CompositeForm? -> }
        } catch (e: Exception) {
            EventBusFacade.post(LoggingEvent(LOG_TAG, "subject info could not be loaded", e))
        }
    }

    /**
     * Open-time reminder types, including NO_NOTIFICATION_TYPE. showFormReminder drops these when
     * their message is empty, which is how a no-notification alarm fires without showing anything.
     */
    private fun isFormOpenReminder(reminderType: Int): Boolean {
        return reminderType == FORM_OPEN_TYPE || reminderType == NO_NOTIFICATION_TYPE ||
            reminderType == SCHEDULED_FORM_OPEN_TYPE || reminderType == ANYTIME_FORM_OPEN_TYPE
    }

    /**
     * Handles a fired form alarm. It first judges expiry from the close time carried in the
     * intent, then loads the form in the background and shows nothing if the form is gone or
     * already completed.
     */
    private fun showFormReminder(
        formId: Int,
        subjectId: Int,
        reminderType: Int,
        userId: Int,
        closeAt: Long,
        message: String,
        notificationId: Int,
        templateId: Int
    ) {
        // Validity is decided on the calling thread before the load starts; isReminderValid lets
        // completion and medication-diary types through even after closeAt.
        var isExpired = false
        if (!isReminderValid(closeAt, reminderType)) {
            isExpired = true
        }
        // The load returns null for a missing or completed form, which the block treats as "do not
        // notify"; otherwise it passes the message on unchanged.
        onResult(appController.scope.launchAsync {
            val form = FormRepository.getInstance().getForm(formId)
            if (form == null || form.completedAt != null) null else message
        }) { notificationMessage: String? ->
            if (isExpired || notificationMessage == null) {
                return@onResult
            }
            if (isFormOpenReminder(reminderType) && notificationMessage.isEmpty()) {
                return@onResult
            }
            // Custom types post their own message as a separate notification under the alarm's id.
            // All other types go to NotificationWorker, which groups them per user and builds the
            // text from the type.
            if (isCustomReminderType(reminderType)) {
                showReminderNotificationInGroup(userId, formId, notificationMessage, notificationId)
            } else {
                enqueueNotification(formId, reminderType, userId)
            }
        }
    }

    /**
     * Form id -1 is the key in the worker's per-user array, so repeated medication-diary alarms
     * for one user overwrite a single entry instead of raising the pending count.
     */
    private fun showMedDiaryNotification(userId: Int, reminderType: Int) {
        enqueueNotification(-1, reminderType, userId)
    }

    /**
     * A null list sets nothing; each alarm is set independently through setDelayedAlarm.
     */
    private fun setMedDiaryAlarms(alarms: List<MedDiaryAlarmInfo>?) {
        if (alarms == null) {
            return
        }
        for (alarm in alarms) {
            setDelayedAlarm(alarm)
        }
    }

    /**
     * On API 33 and above without exact-alarm permission, it falls back to a ten-minute window
     * that starts at the trigger time. Otherwise it sets an exact RTC_WAKEUP alarm. A null
     * AlarmManager leaves the alarm unset.
     */
    private fun setAlarmExact(
        reminderInfo: ReminderInfo, alarmManager: AlarmManager?,
        pendingDelayedIntent: PendingIntent
    ) {
        if (Build.VERSION.SDK_INT >= 33 && alarmManager != null && !alarmManager.canScheduleExactAlarms()) {
            alarmManager.setWindow(AlarmManager.RTC_WAKEUP, reminderInfo.triggerTime, TEN_MINUTES_MILLIS, pendingDelayedIntent)
        } else if (alarmManager != null) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, reminderInfo.triggerTime, pendingDelayedIntent)
        }
    }

    /**
     * Posts one notification per custom alarm with that alarm's own text. Each goes under the id
     * passed in, so different alarms do not replace each other, unlike the grouped notification.
     */
    private fun showReminderNotificationInGroup(userId: Int, formId: Int, message: String, notificationId: Int) {
        val context = this.context ?: return
        val title = context.getString(R.string.reminder_notification_title)
        val normalIntent = Intent(context, NotificationClickReceiver::class.java)
        normalIntent.putExtra(USER_ID_KEY, userId)
        // The request code is the user id, so every notification for one user shares the same
        // click PendingIntent, which carries only that user id.
        val contentIntent = PendingIntent.getBroadcast(context, userId, normalIntent, PendingIntent.FLAG_IMMUTABLE)
        val builder = NotificationCompat.Builder(context, "com.qualedex.patient_cloud_notifications_high")
            .setContentIntent(contentIntent)
            .setSmallIcon(R.drawable.ic_notification)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentTitle(title)
            .setContentText(message)
        val bigTextStyle = NotificationCompat.BigTextStyle()
        bigTextStyle.bigText(message)
        bigTextStyle.setBigContentTitle(title)
        builder.setStyle(bigTextStyle)
        val notification = builder.build()
        // FLAG_AUTO_CANCEL makes the system remove the notification when the user taps it.
        notification.flags = notification.flags or Notification.FLAG_AUTO_CANCEL
        AnalyticsTracker.track(
            NotificationDataFetchEvent(
                " showReminderNotificationInGroup", "", formId.toString(), message,
                convertCalendarToString(getLocalTimeFromUTCTime(Calendar.getInstance()))
            )
        )
        // Posting goes through AppController rather than NotificationManager directly.
        appController.postNotification(context, notification, notificationId)
    }

    /**
     * Schedules the earliest alarms first; an id that is already taken moves to the next free one.
     */
    private fun scheduleSortedReminders(alarms: ArrayList<ReminderInfo>) {
        // Sorting comes first so that the MAX_SCHEDULED_ALARMS cap of 100 keeps the earliest
        // alarms and drops the latest ones.
        Collections.sort(alarms) { first, second -> compareTriggerTime(first, second) }
        val usedIds = HashSet<Int>()
        for (reminderInfo in alarms.take(MAX_SCHEDULED_ALARMS)) {
            if (usedIds.contains(reminderInfo.id)) {
                var newId = reminderInfo.id
                var step = 0
                // Probing steps by 1, then 2, then 3 and so on. From a taken id 500 it tries 501,
                // then 503, then 506, until it finds one that is not in usedIds. Ids already moved
                // are in usedIds too, so they are not handed out twice.
                while (usedIds.contains(newId)) {
                    step++
                    newId += step
                }
                usedIds.add(newId)
                // ReminderInfo.id has a private setter, so a new instance carrying every other
                // field unchanged is scheduled; only the request code differs.
                scheduleReminderInfo(
                    ReminderInfo(
                        newId,
                        reminderInfo.formId,
                        reminderInfo.subjectId,
                        reminderInfo.userId,
                        reminderInfo.triggerTime,
                        reminderInfo.notificationMessage,
                        reminderInfo.reminderType,
                        reminderInfo.repeatInterval,
                        reminderInfo.repeatCount,
                        reminderInfo.templateId,
                        reminderInfo.closeAt
                    )
                )
                continue
            }
            // Only ids inside this batch are compared. Two alarms with the same request code,
            // receiver and action resolve to one PendingIntent, and setting the second replaces
            // the first in AlarmManager.
            usedIds.add(reminderInfo.id)
            scheduleReminderInfo(reminderInfo)
        }
    }

    /**
     * Cancels the form's alarms under the five listed storage keys; NO_NOTIFICATION_FORM_OPEN_KEY
     * and XFB_NOT_COMPLETE_KEY are not among them. The source string is passed through to choose
     * the analytics event.
     */
    private fun cancelAllAlarmsForForm(formId: Int, source: String) {
        val alarmKeys = arrayOf(
            arrayOf(ANYTIME_ALARM_KEY, "Cancelling Alarms for Anytime Forms - "),
            arrayOf(COMPLETION_ALARM_KEY, "Cancelling Notifications for Completion Forms"),
            arrayOf(SCHEDULED_ALARM_KEY, "Cancelling Notifications for Scheduled Forms - "),
            arrayOf(STANDARD_NOTIFICATION_ALARM_KEY, "Cancelling Notifications for Standard Forms - "),
            arrayOf(
                STANDARD_COMPLETION_ALARM_KEY,
                "Cancelling Notifications for completion type Standard notification Forms for 10 min - "
            )
        )
        for (i in 0 until 5) {
            val alarmKey = alarmKeys[i]
            cancelAlarmsForType(formId, alarmKey[0], alarmKey[1], source)
        }
    }

    /**
     * Reads the alarm records AlarmStorage holds for one form under one key and logs how many
     * there are. For the ON_FORM_COMPLETE and ON_FORM_OPEN sources it also sends their times to
     * analytics. It then cancels each PendingIntent and removes the records. It requires a
     * non-null context.
     */
    private fun cancelAlarmsForType(formId: Int, alarmKey: String, logMessage: String, source: String = "") {
        val storedAlarms = AlarmStorage.getAlarmsForForm(context!!, formId, alarmKey)
        EventBusFacade.post(LoggingEvent(CANCEL_TAG, logMessage + storedAlarms.size))
        if (!storedAlarms.isEmpty()) {
            val keyName = getAlarmKeyName(alarmKey)
            val alarmTimes = ArrayList<String>()
            for (storedAlarm in storedAlarms) {
                // A zero trigger time is reported as "0" instead of being formatted as a date.
                if (storedAlarm.triggerTime == 0L) {
                    alarmTimes.add(storedAlarm.triggerTime.toString())
                    continue
                }
                alarmTimes.add(convertCalendarToString(toCalendar(Date(storedAlarm.triggerTime))))
            }
            if (source == ON_FORM_COMPLETE) {
                AnalyticsTracker.track(
                    NotificationsCancelledOnFormSubmitEvent(formId.toString(), keyName, alarmTimes.toString())
                )
            } else if (source == ON_FORM_OPEN) {
                AnalyticsTracker.track(
                    NotificationsCancelledOnFormOpenEvent(formId.toString(), keyName, alarmTimes.toString())
                )
            }
        }
        // Each alarm is cancelled before the records are removed, because the stored ids are the
        // only way to rebuild the matching PendingIntents.
        for (storedAlarm in storedAlarms) {
            cancelDelayedAlarm(storedAlarm.alarmId)
        }
        AlarmStorage.removeAlarmsForForm(context!!, formId, alarmKey)
    }

    /**
     * Does the same as cancelAlarmsForType for every form stored under one key, without analytics.
     * rescheduleDailyAlarms and the completion reset use it to clear a whole kind of alarm.
     */
    private fun cancelAlarmsForKey(alarmKey: String, logMessage: String) {
        val storedAlarms = AlarmStorage.getAlarms(context!!, alarmKey)
        EventBusFacade.post(LoggingEvent(CANCEL_TAG, logMessage + storedAlarms.size))
        for (storedAlarm in storedAlarms) {
            cancelDelayedAlarm(storedAlarm.alarmId)
        }
        AlarmStorage.removeAlarms(context!!, alarmKey)
    }

    /**
     * Clears every posted notification of the app and empties the worker queue, so a newly
     * logged-in user does not inherit another user's pending count.
     */
    private fun cancelAllNotifications() {
        val notificationManager =
            context?.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
        notificationManager?.cancelAll()
        notificationWorker.clear()
    }

    /**
     * Drops the user's queued form types, so the next grouped notification starts counting from
     * zero.
     */
    private fun cancelNotification(userID: Int) {
        notificationWorker.removeAllById(userID)
    }

    /**
     * Covers every day from today to the latest close time, with one alarm at each REMINDER_HOURS
     * hour (8, 16, 18, 20, 22). Hours already past are skipped. Example: at 17:00 on day D with a
     * latest close of D+2 09:00, the gap is 40 hours, which gives 1 day, so daysCount is 2. Day D
     * gets 18, 20 and 22, and day D+1 gets all five, for 8 alarms.
     */
    private fun buildDailyAlarmList(enrollments: List<EnrollmentInfo>): List<MedDiaryAlarmInfo> {
        val alarms = ArrayList<MedDiaryAlarmInfo>()
        var endDate: Date? = null
        // userID ends up as the user id of the last enrollment in the list; the alarms carry that
        // single id.
        var userID = -1
        for (enrollmentInfo in enrollments) {
            userID = enrollmentInfo.userId
            val closeAt = enrollmentInfo.closeAt
            if (closeAt != null) {
                val calendar = getLocalTimeFromUTCTime(closeAt)
                if (calendar != null) {
                    // endDate starts at now, so only close times later than now move it. If every
                    // close time is past, only today is covered.
                    if (endDate == null) {
                        endDate = Date()
                    }
                    if (endDate.before(calendar.time)) {
                        endDate = calendar.time
                    }
                }
            }
        }
        // No enrollment with a close time that converts means no alarms.
        if (endDate == null) {
            return alarms
        }
        val diffTime = Math.abs(endDate.time - Date().time)
        // DAYS.convert truncates, and the +1 makes the current day count even when the gap is
        // under 24 hours.
        val daysCount = TimeUnit.DAYS.convert(diffTime, TimeUnit.MILLISECONDS).toInt() + 1
        val calToday = Calendar.getInstance()
        for (i in 0 until daysCount) {
            // Each day is rebuilt from the current time plus i days, so setting the hour acts on
            // that day's date and not on the previous iteration's.
            calToday.time = Date()
            calToday.add(Calendar.DATE, i)
            for (j in REMINDER_HOURS) {
                calToday.set(calToday.get(Calendar.YEAR), calToday.get(Calendar.MONTH), calToday.get(Calendar.DAY_OF_MONTH), j, 0, 0)
                calToday.set(Calendar.MILLISECOND, 0)
                if (!calToday.time.before(Date())) {
                    // The id is Long.hashCode of the trigger time. removeMedDiaryAlarms recomputes
                    // it the same way to cancel, so the id depends only on the time and not on the
                    // user or the form.
                    val alarmId = calToday.timeInMillis.hashCode()
                    alarms.add(MedDiaryAlarmInfo(alarmId, calToday.timeInMillis, userID))
                    EventBusFacade.post(LoggingEvent(MEDDIARY_TAG, "set alarm " + alarmId + " time " + calToday.time))
                }
            }
        }
        return alarms
    }

    /**
     * Only forms with isLocked set produce anytime reminders; other code here passes the same flag
     * as EnrollmentInfo.isAnytime. A locked form gets one reminder per event template, carrying
     * the weekday and delivery-time strings, or one silent NO_NOTIFICATION_TYPE entry at open time
     * when it has no templates.
     */
    private fun buildAnytimeReminders(enrollments: List<CompositeForm>, user: User): List<AnytimeReminderInfo> {
        val alarms = ArrayList<AnytimeReminderInfo>()
        for (study in enrollments) {
            val alarmTriggerTime: Long? = study.openAt?.let { getLocalTimeFromUTCTime(it) }?.timeInMillis
            val closeAt: Long? = study.closeAt?.let { getLocalTimeFromUTCTime(it) }?.timeInMillis
            if (study.isLocked) {
                val formsList = formRepository.getEvents(study.submitterTypeValue, study.formIndex, study.formStatus)
                for (eachForm in formsList) {
                    val formTitle = formRepository.getTranslation(FieldColumn.NotificationAnyTimeFormTemplate, eachForm.id)
                    // Long.hashCode of the form id plus the current millis, so templates processed
                    // in the same millisecond get the same id; scheduleSortedReminders later moves
                    // such duplicates apart.
                    val customAnyTimeReminder = AnytimeReminderInfo(
                        (study.formId + System.currentTimeMillis()).hashCode(),
                        study.formId,
                        study.formStatus,
                        user.id,
                        eachForm.weekDayRecurrences,
                        eachForm.deliveryTime,
                        formTitle,
                        alarmTriggerTime ?: 0L,
                        closeAt ?: 0L,
                        ANYTIME_FORM_TYPE
                    )
                    alarms.add(customAnyTimeReminder)
                }

                // Without templates only the form open alarm is set
                if (formsList.isEmpty()) {
                    // The silent entry has empty recurrence and time strings;
                    // buildAlarmsForSchedule returns early for this type before splitting them.
                    val id = study.formId + System.currentTimeMillis().toInt()
                    val customAnyTimeReminder = AnytimeReminderInfo(
                        id,
                        study.formId,
                        study.formStatus,
                        user.id,
                        "",
                        "",
                        "",
                        alarmTriggerTime ?: 0L,
                        closeAt ?: 0L,
                        NO_NOTIFICATION_TYPE
                    )
                    alarms.add(customAnyTimeReminder)
                }
            }
        }
        return alarms
    }

    /**
     * Builds the scheduled reminders of custom forms, one per query template, at a percentage
     * point between open and close. A form with no templates but an open time gets a silent
     * open-time alarm instead.
     */
    private fun buildCompletionReminders(enrollments: List<CompositeForm>, user: User): List<StandardReminderInfo> {
        val alarms = ArrayList<StandardReminderInfo>()
        for (study in enrollments) {
            val openAt = study.openAt?.let { getLocalTimeFromUTCTime(it) }?.timeInMillis ?: 0L
            val closeAt = study.closeAt?.let { getLocalTimeFromUTCTime(it) }?.timeInMillis ?: 0L
            EventBusFacade.post(
                LoggingEvent(
                    SCHEDULED_TAG,
                    "Open Time - " + SimpleDateFormat("dd MMM yyyy HH:mm:ss").format(openAt) +
                        " And Close Time -  " + SimpleDateFormat("dd MMM yyyy HH:mm:ss").format(closeAt)
                )
            )
            val formsList = formRepository.getQueries(study.submitterTypeValue, study.formIndex, study.formStatus)
            for (eachForm in formsList) {
                // Example: open at 09:00, close at 19:00 and frequency 30 give a 10-hour span and
                // a trigger at 12:00. Frequency 0 uses openAt and becomes
                // SCHEDULED_FORM_OPEN_TYPE. A missing close time makes the span negative, so the
                // trigger is 0.
                val eachFormEndTime = closeAt - openAt
                EventBusFacade.post(LoggingEvent(SCHEDULED_TAG, "Frequency - " + eachForm.frequency))
                // The frequency is a percentage of the time between open and close
                val alarmTriggerTime: Long = if (eachForm.frequency.toInt() == 0) {
                    openAt
                } else if (eachFormEndTime > 0L) {
                    openAt + eachFormEndTime * eachForm.frequency.toInt() / 100
                } else {
                    0L
                }
                // Kept only when it is strictly in the future and not after close; a zero trigger
                // from a non-positive span fails this check.
                if (System.currentTimeMillis() < alarmTriggerTime && alarmTriggerTime <= closeAt) {
                    EventBusFacade.post(
                        LoggingEvent(
                            SCHEDULED_TAG,
                            "alarmTriggerTime - " + ScheduleHelper.prettyPrintInLocal(alarmTriggerTime)
                        )
                    )
                    val alarmId = study.formId + System.currentTimeMillis().toInt()
                    // Triggers within two seconds of open become SCHEDULED_FORM_OPEN_TYPE, and the
                    // rest become SCHEDULED_FORM_TYPE.
                    val reminderType = getRepeatInterValTriggerTime(openAt, alarmTriggerTime, false)
                    val customMessage = formRepository.getTranslation(FieldColumn.NotificationScheduleFormTemplate, eachForm.id)
                    alarms.add(
                        StandardReminderInfo(
                            alarmId,
                            study.formId,
                            study.formStatus,
                            user.id,
                            alarmTriggerTime,
                            customMessage,
                            openAt,
                            closeAt,
                            reminderType
                        )
                    )
                }
            }
            // The open time is checked on the raw field because the converted openAt is 0 when it
            // is missing.
            if (formsList.isEmpty() && study.openAt != null) {
                // only the form open alarm
                val id = study.formId + System.currentTimeMillis().toInt()
                alarms.add(
                    StandardReminderInfo(
                        id,
                        study.formId,
                        study.formStatus,
                        user.id,
                        openAt,
                        "",
                        openAt,
                        closeAt,
                        NO_NOTIFICATION_TYPE
                    )
                )
            }
        }
        return alarms
    }

    /**
     * PendingIntent matching ignores extras, so an intent with just the receiver class and
     * ALARM_ACTION plus the request code finds the alarm set by scheduleReminderInfo or
     * setDelayedAlarm. A notification posted under the same id is cancelled as well.
     */
    private fun cancelDelayedAlarm(alarmId: Int) {
        val alarmManager = context?.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
        val alarmIntent = Intent(context, DelayedAlarmReceiver::class.java)
        alarmIntent.action = ALARM_ACTION
        val pendingIntent: PendingIntent? =
            PendingIntent.getBroadcast(context, alarmId, alarmIntent, PendingIntent.FLAG_IMMUTABLE)
        if (pendingIntent != null) {
            // The AlarmManager comes from context, so this needs a non-null context.
            alarmManager!!.cancel(pendingIntent)
            pendingIntent.cancel()
            val manager = NotificationManagerCompat.from(context!!)
            manager.cancel(alarmId)
        }
    }

    /**
     * Cancels AlarmManager entries for request codes 0 to 63 plus every id stored under the seven
     * storage keys. It touches only AlarmManager; the AlarmStorage records stay as they are.
     */
    private fun cancelAllDelayedAlarms() {
        val alarmManager = context?.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
        val storedIds = arrayOf(
            ANYTIME_ALARM_KEY, SCHEDULED_ALARM_KEY, COMPLETION_ALARM_KEY, STANDARD_NOTIFICATION_ALARM_KEY,
            NO_NOTIFICATION_FORM_OPEN_KEY, STANDARD_COMPLETION_ALARM_KEY, XFB_NOT_COMPLETE_KEY
        ).flatMap { key -> AlarmStorage.getAlarms(context!!, key).map { it.alarmId } }
        for (i in (0 until 64) + storedIds) {
            val alarmIntent = Intent(context, DelayedAlarmReceiver::class.java)
            alarmIntent.action = ALARM_ACTION
            val pendingIntent: PendingIntent? =
                PendingIntent.getBroadcast(context, i, alarmIntent, PendingIntent.FLAG_IMMUTABLE)
            if (pendingIntent != null) {
                alarmManager!!.cancel(pendingIntent)
            }
        }
    }

    /**
     * Expands one anytime reminder into weekly alarms, one for each weekday and delivery time.
     * Example: "Mon,Thu" with "08:30, 19:00" gives four alarms.
     */
    private fun buildAlarmsForSchedule(anytimeReminder: AnytimeReminderInfo): ArrayList<ReminderInfo> {
        val noNotificationType = NO_NOTIFICATION_TYPE
        // A silent entry becomes a single alarm at the form's open time, with no message and no
        // close time.
        if (anytimeReminder.reminderType == noNotificationType) {
            val id = (anytimeReminder.alarmId + System.currentTimeMillis()).hashCode()
            return arrayListOf(
                ReminderInfo(
                    id,
                    anytimeReminder.formId,
                    anytimeReminder.subjectId,
                    anytimeReminder.userId,
                    anytimeReminder.openAt,
                    "",
                    noNotificationType
                )
            )
        }

        // Break daysOfWeek and weeklyAlarmTime
        val frequencyList = anytimeReminder.weekDayRecurrence.split(",")
        val frequencyDurationList = anytimeReminder.deliveryTime.split(",")

        val reminderInfoList = ArrayList<ReminderInfo>()
        for (i in 0 until frequencyList.size) {
            for (j in 0 until frequencyDurationList.size) {
                val s = frequencyDurationList[j]
                // Each delivery time must have the form "H:M". A piece without ":" or with a
                // non-numeric part throws, which aborts the whole rescheduling call.
                val frequencyTimeList = s.split(":").toTypedArray()
                val hour = frequencyTimeList[0].trim().toInt()
                val minute = frequencyTimeList[1].trim().toInt()
                val c = Calendar.getInstance()
                // Setting DAY_OF_WEEK moves within the calendar's current week, so the result can
                // fall before today; the next check pushes such times forward.
                c.set(Calendar.DAY_OF_WEEK, ScheduleHelper.getDayOfWeek(frequencyList[i]))
                c.set(Calendar.HOUR_OF_DAY, hour)
                c.set(Calendar.MINUTE, minute)
                c.set(Calendar.SECOND, 0)
                c.set(Calendar.MILLISECOND, 0)
                var alarmTime = c.timeInMillis
                if (alarmTime < System.currentTimeMillis()) {
                    // 604800000 ms is one week, so a weekday and time that already passed this
                    // week moves to the same slot next week.
                    alarmTime += 604800000L
                }
                // Long.hashCode of the base id plus now; alarms created in the same millisecond
                // share an id until scheduleSortedReminders separates them.
                val id = (anytimeReminder.alarmId + System.currentTimeMillis()).hashCode()
                // A time that ScheduleHelper.isWithinFormWindow accepts becomes a real anytime
                // reminder with the template message. Any other time becomes a silent
                // NO_NOTIFICATION_TYPE alarm without a close time.
                if (ScheduleHelper.isWithinFormWindow(anytimeReminder.openAt, anytimeReminder.closeAt, alarmTime)) {
                    val reminderType = getRepeatInterValTriggerTime(anytimeReminder.openAt, alarmTime, true)
                    val message = "Alarm is setting up for " + frequencyList[i] + " - " + s +
                        "- Alarm time- " + ScheduleHelper.prettyPrintInLocal(alarmTime)
                    EventBusFacade.post(LoggingEvent(ANYTIME_TAG, message))
                    reminderInfoList.add(
                        ReminderInfo(
                            id,
                            anytimeReminder.formId,
                            anytimeReminder.subjectId,
                            anytimeReminder.userId,
                            alarmTime,
                            anytimeReminder.notificationMessage,
                            reminderType,
                            closeAt = anytimeReminder.closeAt
                        )
                    )
                } else {
                    reminderInfoList.add(
                        ReminderInfo(
                            id,
                            anytimeReminder.formId,
                            anytimeReminder.subjectId,
                            anytimeReminder.userId,
                            alarmTime,
                            "",
                            NO_NOTIFICATION_TYPE
                        )
                    )
                }
            }
        }
        return reminderInfoList
    }

    /**
     * Medication-diary alarm: it carries only the user id and MED_DIARY_TYPE, which
     * DelayedAlarmReceiver handles before it checks for a form id. It uses plain RTC, so a
     * sleeping device delivers it at the next wake. It is not recorded in AlarmStorage, so
     * cancelling relies on removeMedDiaryAlarms recomputing the id.
     */
    private fun setDelayedAlarm(info: MedDiaryAlarmInfo) {
        val delayedAlarmIntent = Intent(context, DelayedAlarmReceiver::class.java)
        delayedAlarmIntent.putExtra(USER_ID_KEY, info.userId)
        delayedAlarmIntent.putExtra(REMINDER_TYPE_KEY, MED_DIARY_TYPE)
        delayedAlarmIntent.action = ALARM_ACTION
        val pendingDelayedIntent = PendingIntent.getBroadcast(
            context, info.alarmId, delayedAlarmIntent,
            PendingIntent.FLAG_IMMUTABLE
        )
        val alarmManager = context?.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
        if (Build.VERSION.SDK_INT >= 33 && alarmManager != null && !alarmManager.canScheduleExactAlarms()) {
            alarmManager.setWindow(AlarmManager.RTC, info.alarmTime, TEN_MINUTES_MILLIS, pendingDelayedIntent)
        } else if (alarmManager != null) {
            alarmManager.setExact(AlarmManager.RTC, info.alarmTime, pendingDelayedIntent)
        }
    }

    /**
     * Falls back to the current user and returns when none resolves. Completed diary forms have
     * their alarms cancelled. Open ones are passed to TimeReminderManager, which builds and sets
     * the alarms on its own thread.
     */
    private fun scheduleMedDiaryAlarms(subjectId: Int, user: User? = null) {
        val currentUser: User = user
            ?: UserRepository.getInstance().getUserById(UserController.getInstance().currentUserId)
            ?: return
        val enrollmentRemindeInfo = ArrayList<EnrollmentInfo>()
        val scheduleBuilder = DiaryScheduleBuilder()
        val afterDate = Calendar.getInstance()
        for (upcomingForm in scheduleBuilder.getDynamicListDiaries(subjectId, afterDate)) {
            if (upcomingForm.completedAt != null) {
                timeReminderManager.removeMedDiaryAlarms(upcomingForm)
                continue
            }
            enrollmentRemindeInfo.add(
                EnrollmentInfo(
                    upcomingForm.formId,
                    upcomingForm.formStatus,
                    currentUser.id,
                    upcomingForm.openAt,
                    upcomingForm.closeAt,
                    upcomingForm.isLocked
                )
            )
        }
        timeReminderManager.setSubjectsList(enrollmentRemindeInfo)
    }

    /**
     * True when the form has item templates; rescheduleFormReminders uses this to pick which
     * completion alarms to clear.
     */
    fun hasStandardCompletionReminder(fi: CompositeForm): Boolean {
        return formRepository.hasItemData(fi.submitterTypeValue, fi.formIndex, fi.formStatus)
    }

    /**
     * A form with event templates or query templates counts as custom; rescheduleFormReminders
     * routes it to the anytime and scheduled builders instead of the standard percentages.
     */
    fun hasCustomNotification(fi: CompositeForm): Boolean {
        return formRepository.hasEventData(fi.submitterTypeValue, fi.formIndex, fi.formStatus) ||
            formRepository.hasQueryData(fi.submitterTypeValue, fi.formIndex, fi.formStatus)
    }

    /**
     * Runs form reminders, then diary alarms, then a completion reminder for each form flagged
     * requiresCompletionReminder, all for the same user.
     */
    fun rescheduleAllReminders(subjectId: Int, user: User?, formList: List<CompositeForm>) {
        rescheduleFormReminders(subjectId, user)
        scheduleMedDiaryAlarms(subjectId, user)
        for (form in formList) {
            if (form.requiresCompletionReminder) {
                scheduleCompletion(form, user)
            }
        }
    }

    /**
     * Replaces the context that every scheduling and cancelling call uses.
     */
    fun setContextValue(context: Context) {
        this.context = context
    }

    /**
     * Queues a completion reminder. It is a custom one from the active template when the form is
     * eligible, and the standard ten-minute one otherwise. It returns the queued info, or null for
     * a null form or when no user resolves. The alarms are created later by
     * CompletionReminderManager, starting from the time stored here.
     */
    fun scheduleCompletion(compositeForm: CompositeForm?, user: User? = null): CompletionReminderInfo? {
        var completionInfo: CompletionReminderInfo? = null
        if (compositeForm == null) {
            return null
        }
        val currentUser: User? = user
            ?: UserRepository.getInstance().getUserById(UserController.getInstance().currentUserId)
        if (currentUser != null) {
            val closeAt = compositeForm.closeAt?.let { getLocalTimeFromUTCTime(it) }?.timeInMillis ?: 0L
            val completionTemplate = formRepository.findActiveItem(compositeForm.formId, compositeForm.formStatus)
            if (completionTemplate != null && isEligible(compositeForm)) {
                val repeatInterval = ScheduleHelper.getRepeatInterval(completionTemplate.repeatInterval)
                // Alarm id 0 is a placeholder; setReminderInfo overwrites it with the form-based
                // queue id.
                val completionReminderInfo = CompletionReminderInfo(
                    0,
                    compositeForm.formId,
                    compositeForm.formStatus,
                    currentUser.id,
                    CUSTOM_COMPLETION_TYPE,
                    System.currentTimeMillis(),
                    repeatInterval,
                    completionTemplate.occurrence,
                    "",
                    completionTemplate.id,
                    closeAt
                )
                completionInfo = completionReminderInfo
                completionReminderManager.setReminderInfo(completionReminderInfo)
            } else {
                // Without an eligible completion template the standard completion reminder (10 minutes) is used
                val completionReminderInfo = CompletionReminderInfo(
                    0,
                    compositeForm.formId,
                    compositeForm.formStatus,
                    currentUser.id,
                    STANDARD_COMPLETION_TYPE,
                    System.currentTimeMillis(),
                    TEN_MINUTES_MILLIS,
                    1,
                    getTypeKey(context, STANDARD_COMPLETION_TYPE)!!,
                    closeAt = closeAt
                )
                completionInfo = completionReminderInfo
                // With repeatCount 1 and a ten-minute interval the manager sets one exact alarm.
                // Created at 14:00 means an alarm at 14:10. getTypeKey(...)!! above throws if the
                // context is null.
                completionReminderManager.setReminderInfo(completionReminderInfo)
            }
        } else {
            EventBusFacade.post(LoggingEvent(LOG_TAG, "Exception while setting firing completion reminder"))
        }
        return completionInfo
    }

    /**
     * Adds the form's type to the user's pending set; repeated calls for the same form replace the
     * earlier type.
     */
    fun enqueueNotification(formId: Int, reminderType: Int, userId: Int) {
        notificationWorker.enqueue(userId, formId, reminderType)
    }

    fun isEligible(f: CompositeForm): Boolean {
        return formRepository.isFormPresent(f)
    }

    /**
     * Runs on the main thread after the event is posted, and clears every delayed alarm it can
     * reach when the customer changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onEvent(event: CustomerSelectedEvent) {
        cancelAllDelayedAlarms()
    }

    fun buildStandardAlarms(formInfos: List<EnrollmentInfo>): List<ReminderInfo> {
        // We use LinkedHashMap in order to keep the ordering of definitions
        val alarms = LinkedHashMap<String, ReminderInfo>()
        // Keys combine the trigger time with the localized message. Two forms with the same time
        // and the same type therefore collapse to one alarm, and the later form's entry replaces
        // the earlier one's value at its original position.
        for (enrollmentInfo in formInfos) {
            // A missing open time gives 0, so no open alarm; a missing close time gives 0, so
            // scheduleTime is negative and no percentage alarms are made.
            val alarmTriggerTime = enrollmentInfo.openAt?.let { getLocalTimeFromUTCTime(it) }?.timeInMillis ?: 0L
            val closeAt = enrollmentInfo.closeAt?.let { getLocalTimeFromUTCTime(it) }?.timeInMillis ?: 0L
            val scheduleTime = closeAt - alarmTriggerTime
            val currentTime = System.currentTimeMillis()

            if (alarmTriggerTime > currentTime) {
                EventBusFacade.post(
                    LoggingEvent(
                        STANDARD_TAG,
                        "alarmTriggerTime - open " + ScheduleHelper.prettyPrintInLocal(alarmTriggerTime)
                    )
                )
                val key = alarmTriggerTime.toString() + getTypeKey(context, FORM_OPEN_TYPE)
                // The id is the form id plus the low 32 bits of the trigger time.
                alarms[key] = ReminderInfo(
                    enrollmentInfo.formId + alarmTriggerTime.toInt(),
                    enrollmentInfo.formId,
                    enrollmentInfo.subjectId,
                    enrollmentInfo.userId,
                    alarmTriggerTime,
                    getTypeKey(context, FORM_OPEN_TYPE)!!,
                    FORM_OPEN_TYPE,
                    closeAt = closeAt
                )
            }
            // We add 3 alarms if there's any time at all between the open and the close date
            if (!enrollmentInfo.isAnytime && scheduleTime > 0L) {
                // 50%
                val firstAlarmTime = FIRST_REMINDER_PERCENT * scheduleTime / 100 + alarmTriggerTime
                // 75%
                val secondAlarmTime = alarmTriggerTime + SECOND_REMINDER_PERCENT * scheduleTime / 100
                // 90%
                val thirdAlarmTime = alarmTriggerTime + scheduleTime * THIRD_REMINDER_PERCENT / 100

                // Each percentage alarm is checked against now on its own. Example: with open at
                // 09:00, close at 17:00 and now at 14:00, 13:00 (50%) is skipped while 15:00 (75%)
                // and 16:12 (90%) are kept.
                if (firstAlarmTime > currentTime) {
                    val key = firstAlarmTime.toString() + getTypeKey(context, STANDARD_SCHEDULED_TYPE)
                    alarms[key] = ReminderInfo(
                        enrollmentInfo.formId + firstAlarmTime.toInt(),
                        enrollmentInfo.formId,
                        enrollmentInfo.subjectId,
                        enrollmentInfo.userId,
                        firstAlarmTime,
                        getTypeKey(context, STANDARD_SCHEDULED_TYPE)!!,
                        STANDARD_SCHEDULED_TYPE,
                        closeAt = closeAt
                    )
                }

                if (secondAlarmTime > currentTime) {
                    val key = secondAlarmTime.toString() + getTypeKey(context, STANDARD_SCHEDULED_SECOND_TYPE)
                    alarms[key] = ReminderInfo(
                        enrollmentInfo.formId + firstAlarmTime.toInt(),
                        enrollmentInfo.formId,
                        enrollmentInfo.subjectId,
                        enrollmentInfo.userId,
                        secondAlarmTime,
                        getTypeKey(context, STANDARD_SCHEDULED_SECOND_TYPE)!!,
                        STANDARD_SCHEDULED_SECOND_TYPE,
                        closeAt = closeAt
                    )
                }

                if (thirdAlarmTime > currentTime) {
                    val key = thirdAlarmTime.toString() + getTypeKey(context, STANDARD_SCHEDULED_THIRD_TYPE)
                    alarms[key] = ReminderInfo(
                        enrollmentInfo.formId + thirdAlarmTime.toInt(),
                        enrollmentInfo.formId,
                        enrollmentInfo.subjectId,
                        enrollmentInfo.userId,
                        thirdAlarmTime,
                        getTypeKey(context, STANDARD_SCHEDULED_THIRD_TYPE)!!,
                        STANDARD_SCHEDULED_THIRD_TYPE,
                        closeAt = closeAt
                    )
                }
            }
        }
        // Values come out in the order their keys were first inserted.
        return alarms.values.toList()
    }

    /**
     * Registers one alarm and records its id in AlarmStorage under the key for its type, so the
     * cancel methods can find it. It does nothing on API 33 and above without POST_NOTIFICATIONS,
     * or on API 31 and 32 when exact alarms are denied. On 33 and above a denial is handled in
     * setAlarmExact with a window instead.
     */
    fun scheduleReminderInfo(reminderInfo: ReminderInfo) {
        val sdkInt = Build.VERSION.SDK_INT
        if (sdkInt >= 33) {
            if (ContextCompat.checkSelfPermission(
                    context!!,
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return
            }
        }
        val alarmManager = context?.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
        if (sdkInt >= 31 && sdkInt <= 32 && alarmManager != null && !alarmManager.canScheduleExactAlarms()) {
            return
        }
        // Every field the receiver needs travels as an extra; the id is also the request code, so
        // it must not clash with another live alarm.
        val delayedAlarmIntent = Intent(context, DelayedAlarmReceiver::class.java)
        delayedAlarmIntent.putExtra(FORM_ID_KEY, reminderInfo.formId)
        delayedAlarmIntent.putExtra(SUBJECT_ID_KEY, reminderInfo.subjectId)
        delayedAlarmIntent.putExtra(USER_ID_KEY, reminderInfo.userId)
        delayedAlarmIntent.putExtra(NOTIFICATION_MESSAGE_KEY, reminderInfo.notificationMessage)
        delayedAlarmIntent.action = ALARM_ACTION
        delayedAlarmIntent.putExtra(NOTIFICATION_ID_KEY, reminderInfo.id)
        delayedAlarmIntent.putExtra(REMINDER_TYPE_KEY, reminderInfo.reminderType)
        delayedAlarmIntent.putExtra(NOTIFICATION_TEMPLATE_KEY, reminderInfo.templateId)
        delayedAlarmIntent.putExtra(FORM_CLOSE_AT_KEY, reminderInfo.closeAt)
        val pendingDelayedIntent = PendingIntent.getBroadcast(
            context,
            reminderInfo.id,
            delayedAlarmIntent, PendingIntent.FLAG_IMMUTABLE
        )

        // Anytime types repeat weekly through setRepeating, which recent Android versions deliver
        // inexactly.
        if (reminderInfo.reminderType == ANYTIME_FORM_TYPE || reminderInfo.reminderType == ANYTIME_FORM_OPEN_TYPE) {
            AlarmStorage.addAlarmId(
                context!!, reminderInfo.formId,
                reminderInfo.id, ANYTIME_ALARM_KEY, reminderInfo.triggerTime
            )
            alarmManager?.setRepeating(
                AlarmManager.RTC_WAKEUP,
                reminderInfo.triggerTime,
                604800000L,
                pendingDelayedIntent
            )
        } else if (reminderInfo.reminderType == SCHEDULED_FORM_TYPE || reminderInfo.reminderType == SCHEDULED_FORM_OPEN_TYPE) {
            AlarmStorage.addAlarmId(
                context!!, reminderInfo.formId,
                reminderInfo.id, SCHEDULED_ALARM_KEY, reminderInfo.triggerTime
            )
            setAlarmExact(reminderInfo, alarmManager, pendingDelayedIntent!!)
        } else if (reminderInfo.reminderType == CUSTOM_COMPLETION_TYPE) {
            AlarmStorage.addAlarmId(
                context!!, reminderInfo.formId,
                reminderInfo.id, COMPLETION_ALARM_KEY, reminderInfo.triggerTime
            )
            // repeatCount -1 means one open-ended repeating alarm at repeatInterval. Any other
            // count was already expanded into separate single alarms by CompletionReminderManager.
            if (reminderInfo.repeatCount == -1) {
                alarmManager?.setRepeating(
                    AlarmManager.RTC_WAKEUP,
                    reminderInfo.triggerTime,
                    reminderInfo.repeatInterval,
                    pendingDelayedIntent
                )
            } else {
                setAlarmExact(reminderInfo, alarmManager, pendingDelayedIntent!!)
            }
        } else if (reminderInfo.reminderType == NO_NOTIFICATION_TYPE) {
            AlarmStorage.addAlarmId(
                context!!, reminderInfo.formId,
                reminderInfo.id, NO_NOTIFICATION_FORM_OPEN_KEY, reminderInfo.triggerTime
            )
            setAlarmExact(reminderInfo, alarmManager, pendingDelayedIntent!!)
        } else if (reminderInfo.reminderType == STANDARD_COMPLETION_TYPE) { // for standard completion form reminder
            AlarmStorage.addAlarmId(
                context!!, reminderInfo.formId,
                reminderInfo.id, STANDARD_COMPLETION_ALARM_KEY, reminderInfo.triggerTime
            )
            setAlarmExact(reminderInfo, alarmManager, pendingDelayedIntent!!)
        } else if (reminderInfo.reminderType == XFB_NOT_COMPLETE_TYPE) { // for show xfb notification on not completion
            AlarmStorage.addAlarmId(
                context!!, reminderInfo.formId,
                reminderInfo.id, XFB_NOT_COMPLETE_KEY, reminderInfo.triggerTime
            )
            setAlarmExact(reminderInfo, alarmManager, pendingDelayedIntent!!)
        } else {
            AlarmStorage.addAlarmId(
                context!!, reminderInfo.formId,
                reminderInfo.id, STANDARD_NOTIFICATION_ALARM_KEY, reminderInfo.triggerTime
            )
            setAlarmExact(reminderInfo, alarmManager, pendingDelayedIntent!!)
        }
    }

    /**
     * Returns without scheduling when no user can be resolved. Only forms with FormType.None
     * that are available for the user's role are considered.
     */
    fun rescheduleFormReminders(subjectId: Int, user: User? = null) {
        // Tries the given user first, then the current user's id, before giving up.
        val currentUser: User = user
            ?: UserRepository.getInstance().getUserById(UserController.getInstance().currentUserId)
            ?: return
        val forms = FormRepository.getInstance().getForms(subjectId, true)
        val standardNotificationFormList = ArrayList<EnrollmentInfo>()
        val customNotificationFormList = ArrayList<CompositeForm>()
        // The role comes from the user's subject and may be null; it is handed to isSubmittableBy
        // as it is.
        val enrollment = currentUser.findSubject()
        val userRole = enrollment?.getRole()
        for (form in forms) {
            if (form.formType == FormType.None && form.isSubmittableBy(userRole)) {
                val enrollmentInfo = EnrollmentInfo(
                    form.formId,
                    form.formStatus,
                    currentUser.id,
                    form.openAt,
                    form.closeAt,
                    form.isLocked
                )
                // A form counts as custom only when it also passes isEligible; any other form gets
                // the standard open and percentage alarms.
                if (hasCustomNotification(form) && isEligible(form)) {
                    customNotificationFormList.add(form)
                } else {
                    standardNotificationFormList.add(enrollmentInfo)
                }
                // An eligible form with an item template has its standard completion alarms
                // cleared and skips the next step. Every other matching form has its custom
                // completion alarms cleared instead.
                if (hasStandardCompletionReminder(form) && isEligible(form)) {
                    cancelAlarmsForType(
                        form.formId, STANDARD_COMPLETION_ALARM_KEY,
                        "Cancelling Standard Completion notification(comes after 10 min) for a Form"
                    )
                    continue
                }
                cancelAlarmsForType(
                    form.formId, COMPLETION_ALARM_KEY,
                    "Cancelling all custom form Completion Notifications for a Form"
                )
            }
        }
        val xfbAlarmInfoList = buildXfbAlarms(currentUser.id, subjectId)
        // rescheduleDailyAlarms first cancels all stored alarms under five keys, then returns the
        // new list; sorting, capping and id de-duplication happen here.
        scheduleSortedReminders(
            timeReminderManager.rescheduleDailyAlarms(
                customNotificationFormList,
                standardNotificationFormList,
                xfbAlarmInfoList,
                currentUser
            )
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onEvent(event: LoginCompletedEvent) {
        // Notifications are cleared only when a different user logs in; the same user logging in
        // again keeps them.
        if (event.session.isUserChanged) {
            cancelAllNotifications()
        }
    }

    /**
     * Runs on a background thread, since both steps read repositories. An unknown enrollment or a
     * null profile stops it before anything is cancelled.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onEvent(event: SubjectLoadedEvent) {
        val enrollment = EnrollmentRepository.getInstance().getEnrollment(event.enrollmentId) ?: return
        val subject = enrollment.resolveProfile()
        if (subject != null) {
            val subjectId = subject.id
            rescheduleFormReminders(subjectId)
            scheduleMedDiaryAlarms(subjectId)
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onEvent(event: LoadFormsCompletedEvent) {
        // Uses the current enrollment rather than one carried by the event.
        val enrollmentId = UserController.getInstance().currentEnrollmentId
        val enrollment = EnrollmentRepository.getInstance().getEnrollment(enrollmentId) ?: return
        val subject = enrollment.resolveProfile()
        if (subject != null) {
            val subjectId = subject.id
            rescheduleFormReminders(subjectId)
            scheduleMedDiaryAlarms(subjectId)
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onEvent(event: FormQuitEvent) {
        // Leaving a form clears both kinds of completion alarm; the default empty source sends no
        // analytics event.
        cancelAlarmsForType(
            event.formId, STANDARD_COMPLETION_ALARM_KEY,
            "Cancelling Standard Completion notification(comes after 10 min) for a Form"
        )
        cancelAlarmsForType(
            event.formId, COMPLETION_ALARM_KEY,
            "Cancelling all custom form Completion Notifications for a Form"
        )
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onEvent(event: FormWillBeRemovedEvent) {
        cancelAlarmsForType(
            event.formId, STANDARD_COMPLETION_ALARM_KEY,
            "Cancelling Standard Completion notification(comes after 10 min) for a Form"
        )
        cancelAlarmsForType(
            event.formId, COMPLETION_ALARM_KEY,
            "Cancelling all custom form Completion Notifications for a Form"
        )
        // The diary alarms for the form are recomputed from its close time and cancelled; a failed
        // lookup is logged and does not undo the cancels above.
        try {
            val form = FormRepository.getInstance().getForm(event.formId)
            timeReminderManager.removeMedDiaryAlarms(form)
        } catch (e: Exception) {
            Mitosis.logInfo(LOG_TAG, "Failed to remove medication form alarm")
            Mitosis.logError(LOG_TAG, e.message ?: "", e)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onEvent(event: FormResumedEvent) {
        // Runs on the main thread and passes ON_FORM_OPEN, so the cancelled alarm times go to
        // NotificationsCancelledOnFormOpenEvent.
        cancelAlarmsForType(
            event.form.formId, STANDARD_COMPLETION_ALARM_KEY,
            "Cancelling Standard Completion notification(comes after 10 min) for a Form", ON_FORM_OPEN
        )
        cancelAlarmsForType(
            event.form.formId, COMPLETION_ALARM_KEY,
            "Cancelling all custom form Completion Notifications for a Form", ON_FORM_OPEN
        )
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onEvent(event: FormVisibilityHiddenEvent) {
        // Hiding a form queues its completion reminder; a form that no longer loads is ignored.
        FormRepository.getInstance().getForm(event.formId)?.let { scheduleCompletion(it) }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onEvent(event: FormCompletedEvent) {
        // Clears the completed form's alarms with ON_FORM_COMPLETE analytics, then rebuilds
        // everything. The form's formStatus is passed as the subject id, in the same way the
        // reminder infos fill their subjectId.
        cancelAllAlarmsForForm(event.form.formId, ON_FORM_COMPLETE)
        val subjectId = event.form.formStatus
        rescheduleFormReminders(subjectId)
        scheduleMedDiaryAlarms(subjectId)
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onEvent(event: CompletionRemindersResetEvent) {
        // Clears the completion alarms of every form under these two keys, while the other alarm
        // kinds stay in place.
        val alarmKeys = arrayOf(
            arrayOf(COMPLETION_ALARM_KEY, "Cancelling Notifications for Completion Forms"),
            arrayOf(
                STANDARD_COMPLETION_ALARM_KEY,
                "Cancelling Notifications for completion type Standard notification Forms for 10 min - "
            )
        )
        for (i in 0 until 2) {
            val alarmKey = alarmKeys[i]
            cancelAlarmsForKey(alarmKey[0], alarmKey[1])
        }
    }

    /**
     * Input to buildAlarmsForSchedule: comma-separated weekdays and "H:M" delivery times, plus the
     * open and close bounds that decide which alarms stay audible.
     */
    class AnytimeReminderInfo(
        alarmId: Int,
        val formId: Int,
        val subjectId: Int,
        userId: Int,
        val weekDayRecurrence: String,
        val deliveryTime: String,
        val notificationMessage: String,
        val openAt: Long,
        val closeAt: Long,
        val reminderType: Int
    ) : ReminderAlarmBase(userId) {
        var alarmId: Int = alarmId
            private set
    }

    /**
     * alarmId and triggerTime are writable because CompletionReminderManager replaces the id and
     * moves the time forward on each repetition.
     */
    class CompletionReminderInfo(
        alarmId: Int,
        val formId: Int,
        val subjectId: Int,
        userId: Int,
        val reminderType: Int,
        triggerTime: Long,
        val repeatInterval: Long,
        val repeatCount: Int,
        val notificationMessage: String,
        val templateId: Int = 0,
        val closeAt: Long
    ) : ReminderAlarmBase(userId) {
        var alarmId: Int = alarmId
        var triggerTime: Long = triggerTime
    }

    /**
     * Turns one CompletionReminderInfo into alarms inside a task handed to ReminderSchedulerQueue,
     * keyed per form.
     */
    inner class CompletionReminderManager {
        private var semopMap: ReminderSchedulerQueue = ReminderSchedulerQueue("CompletionReminderManager")

        /**
         * Offsets the form id by 200 (100 shifted left once). Example: form 7 gets queue key 207.
         */
        private fun getReminderInfoId(id: Int): Int {
            return id + (MAX_SCHEDULED_ALARMS shl 1)
        }

        fun setReminderInfo(completionReminderInfo: CompletionReminderInfo) {
            val reminderInfoId = getReminderInfoId(completionReminderInfo.formId)
            completionReminderInfo.alarmId = reminderInfoId
            // Existing completion alarms of both kinds are cancelled first, so queuing a form
            // again replaces its reminders rather than adding to them.
            val reminderExecuter = Runnable {
                cancelAlarmsForType(
                    completionReminderInfo.formId,
                    COMPLETION_ALARM_KEY,
                    "Cancelling all Notifications for Regular Forms - "
                )
                cancelAlarmsForType(
                    completionReminderInfo.formId,
                    STANDARD_COMPLETION_ALARM_KEY,
                    "Cancelling Notifications for completion type Standard notification Forms for 10 min - "
                )
                val repeatCount = completionReminderInfo.repeatCount
                // One repeating alarm whose first firing is one interval after the stored time.
                if (repeatCount == -1) {
                    completionReminderInfo.triggerTime = completionReminderInfo.triggerTime + completionReminderInfo.repeatInterval
                    EventBusFacade.post(
                        LoggingEvent(
                            COMPLETION_TAG,
                            "alarmTriggerTime - " + ScheduleHelper.prettyPrintInLocal(completionReminderInfo.triggerTime)
                        )
                    )
                    scheduleReminderInfo(
                        ReminderInfo(
                            completionReminderInfo.alarmId,
                            completionReminderInfo.formId,
                            completionReminderInfo.subjectId,
                            completionReminderInfo.userId,
                            completionReminderInfo.triggerTime,
                            completionReminderInfo.notificationMessage,
                            completionReminderInfo.reminderType,
                            completionReminderInfo.repeatInterval,
                            repeatCount,
                            completionReminderInfo.templateId,
                            completionReminderInfo.closeAt
                        )
                    )
                } else {
                    // One single alarm per repetition
                    for (i in 0 until completionReminderInfo.repeatCount) {
                        // Example: start T, interval 10 minutes, count 3 give exact alarms at
                        // T+10, T+20 and T+30 minutes. The stored time moves forward each pass, so
                        // calling this task again continues from the last one.
                        completionReminderInfo.triggerTime = completionReminderInfo.triggerTime + completionReminderInfo.repeatInterval
                        // Each repetition needs its own request code; otherwise the later alarm
                        // would replace the earlier one in AlarmManager.
                        completionReminderInfo.alarmId =
                            (completionReminderInfo.alarmId + System.currentTimeMillis()).hashCode()
                        EventBusFacade.post(
                            LoggingEvent(
                                COMPLETION_TAG,
                                "alarmTriggerTime - " + ScheduleHelper.prettyPrintInLocal(completionReminderInfo.triggerTime)
                            )
                        )
                        scheduleReminderInfo(
                            ReminderInfo(
                                completionReminderInfo.alarmId,
                                completionReminderInfo.formId,
                                completionReminderInfo.subjectId,
                                completionReminderInfo.userId,
                                completionReminderInfo.triggerTime,
                                completionReminderInfo.notificationMessage,
                                completionReminderInfo.reminderType,
                                0L,
                                repeatCount,
                                completionReminderInfo.templateId,
                                completionReminderInfo.closeAt
                            )
                        )
                    }
                }
            }
            // Keyed by the offset form id, so tasks for one form share one queue key.
            semopMap.addToQueue(reminderInfoId, reminderExecuter)
        }
    }

    /**
     * Drops alarms without a type or user. getInstance() throws if initialize has not run in
     * this process, so the ?. calls here never see null.
     */
    class DelayedAlarmReceiver : BroadcastReceiver() {
        /**
         * Checks run in order: reminder type, user id, the medication-diary shortcut, form id, the
         * Xfb shortcut, then the message. A missing type or user id reads as -1 and ends
         * processing.
         */
        override fun onReceive(context: Context, intent: Intent) {
            val alarmType = intent.getIntExtra(REMINDER_TYPE_KEY, -1)
            val templateId = intent.getIntExtra(NOTIFICATION_TEMPLATE_KEY, 0)
            AnalyticsTracker.track(NotificationAlertLogEvent("onReceive before checks", alarmType.toString()))
            if (alarmType < 0) {
                return
            }
            val userID = intent.getIntExtra(USER_ID_KEY, -1)
            if (userID < 0) {
                return
            }
            if (alarmType == MED_DIARY_TYPE) {
                getInstance()?.showMedDiaryReminder(userID, alarmType)
                return
            }
            val formId = intent.getIntExtra(FORM_ID_KEY, -1)
            if (formId < 0) {
                return
            }
            val subjectId = intent.getIntExtra(SUBJECT_ID_KEY, -1)
            if (alarmType == XFB_NOT_COMPLETE_TYPE) {
                getInstance()?.handleXfbReminder(userID, formId)
                return
            }
            // An alarm without a notification id falls back to the low 32 bits of the current
            // time.
            val notificationId = intent.getIntExtra(NOTIFICATION_ID_KEY, System.currentTimeMillis().toInt())
            var notificationMessage = intent.getStringExtra(NOTIFICATION_MESSAGE_KEY)
            AnalyticsTracker.track(
                NotificationDataFetchEvent(
                    "onReceive after passing all checks", alarmType.toString(),
                    formId.toString(), notificationMessage.toString(),
                    convertCalendarToString(getLocalTimeFromUTCTime(Calendar.getInstance()))
                )
            )
            // A NO_NOTIFICATION_TYPE alarm gets an empty message, which showFormReminder then
            // drops as a silent open reminder. A standard type gets its localized default text. A
            // custom type keeps what it carried.
            if (notificationMessage == null || notificationMessage.length == 0) {
                if (alarmType == NO_NOTIFICATION_TYPE) {
                    notificationMessage = ""
                } else if (!isCustomReminderType(alarmType)) {
                    notificationMessage = getTypeKey(context, alarmType)
                }
            }
            EventBusFacade.post(
                LoggingEvent(
                    LOG_TAG,
                    "Notification Message " + (notificationMessage ?: "<Error While displaying Notification Message>")
                )
            )
            // A message that is still null, for example a type getTypeKey does not know, shows
            // nothing.
            if (notificationMessage != null) {
                val closeAt = intent.getLongExtra(FORM_CLOSE_AT_KEY, 0L)
                getInstance()?.showFormReminder(
                    formId, subjectId, alarmType, userID, closeAt, notificationMessage, notificationId, templateId
                )
            }
        }
    }

    /**
     * Plain carrier from form data to the standard and diary builders; callers pass the form's
     * formStatus as subjectId and its isLocked flag as isAnytime.
     */
    class EnrollmentInfo(
        val formId: Int,
        val subjectId: Int,
        val userId: Int,
        val openAt: Calendar?,
        val closeAt: Calendar?,
        val isAnytime: Boolean
    )

    /**
     * Per-user map from form id to the latest reminder type queued for it.
     */
    private class ReminderSparseArray : SparseIntArray()

    /**
     * The single shape scheduleReminderInfo accepts. repeatInterval and repeatCount matter only
     * for CUSTOM_COMPLETION_TYPE, and a closeAt of 0 means no close limit in isReminderValid.
     */
    class ReminderInfo(
        id: Int,
        val formId: Int,
        val subjectId: Int,
        val userId: Int,
        triggerTime: Long,
        val notificationMessage: String,
        val reminderType: Int,
        val repeatInterval: Long = 0L,
        val repeatCount: Int = 0,
        val templateId: Int = 0,
        val closeAt: Long = 0L
    ) {
        var id: Int = id
            private set
        var triggerTime: Long = triggerTime
            private set
    }

    /**
     * Id, time and user of one medication-diary alarm; the id is the hash of the time, as
     * buildDailyAlarmList and removeMedDiaryAlarms compute it.
     */
    private class MedDiaryAlarmInfo(val alarmId: Int, val alarmTime: Long, userId: Int) : ReminderAlarmBase(userId)

    class NotificationClickReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A missing user id reads as -1 and ends processing before anything is cleared.
            val userID = intent.getIntExtra(USER_ID_KEY, -1)
            if (userID < 0) {
                return
            }
            // Drops the user's queued entries before telling AppController about the tap.
            getInstance()?.cancelNotification(userID)
            AppController.tryGetInstance()?.onNotificationClicked()
        }
    }

    /**
     * Background thread for firing local notifications.
     */
    inner class NotificationWorker {
        /**
         * The empty check in processQueue uses lock, while taking entries and all writes use the monitor.
         */
        private var thread: Thread? = null
        /**
         * Users with pending entries in the order they were first queued; enqueue keeps each user
         * at most once.
         */
        private val userIDList = ArrayList<Int>()
        /**
         * User id to that user's form-to-type entries.
         */
        private val notifyMap = SparseArray<ReminderSparseArray>()
        /**
         * Used only to park and wake the worker thread; the queue data itself is guarded by the
         * object's monitor.
         */
        private val lock = ReentrantLock()
        private val hasItemsCondition: Condition = lock.newCondition()

        /**
         * Creates the per-user array on demand, so removeAllById leaves an empty array behind
         * rather than removing the key.
         */
        @Synchronized
        private fun getNotifyItem(userID: Int): ReminderSparseArray {
            var item: ReminderSparseArray? = notifyMap.get(userID)
            if (item == null) {
                item = ReminderSparseArray()
                notifyMap.put(userID, item)
            }
            return item
        }

        /**
         * Builds one notification for the user from their queued entries. Every user shares
         * REMINDER_NOTIFICATION_ID (100), so each post replaces the one before it.
         */
        @Synchronized
        private fun showReminderNotification(userID: Int) {
            val context = this@FormReminder.context ?: return
            val title = context.getString(R.string.reminder_notification_title)
            val normalIntent = Intent(context, NotificationClickReceiver::class.java)
            normalIntent.putExtra(USER_ID_KEY, userID)
            val contentIntent = PendingIntent.getBroadcast(context, userID, normalIntent, PendingIntent.FLAG_IMMUTABLE)
            AnalyticsTracker.track(NotificationAlertLogEvent("showReminderNotification", userID.toString()))
            val builder = NotificationCompat.Builder(context, "com.qualedex.patient_cloud_notifications_high")
                .setContentIntent(contentIntent)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentTitle(title)
                .setSmallIcon(R.drawable.ic_notification)
                .setDefaults(Notification.DEFAULT_ALL)
            val bigTextStyle = NotificationCompat.BigTextStyle()
            // SparseIntArray keeps keys sorted, so valueAt(size - 1) returns the type for the
            // highest form id in the array. Medication-diary entries use key -1 and therefore sort
            // first.
            val formIn = getNotifyItem(userID)
            // The latest queued reminder type decides the message
            val type = formIn.valueAt(formIn.size() - 1)
            val message = getTypeKey(context, type)
            bigTextStyle.bigText(message)
            // One entry shows the type's text; two entries, say forms 3 and 5, show "2" followed
            // by the pending-summary text.
            val messageCount = formIn.size()
            if (messageCount == 1) {
                builder.setContentText(message)
            } else {
                val summaryMessage = messageCount.toString() + " " + context.getString(R.string.forms_pending_summary)
                builder.setContentText(summaryMessage)
                bigTextStyle.setSummaryText(summaryMessage)
            }
            builder.setStyle(bigTextStyle)
            val notification = builder.build()
            notification.flags = notification.flags or Notification.FLAG_AUTO_CANCEL
            appController.postNotification(context, notification, REMINDER_NOTIFICATION_ID)
            val typeName = getReminderTypeName(type)
            AnalyticsTracker.track(
                NotificationDisplayedEvent(
                    typeName,
                    "-1",
                    message.toString(),
                    convertCalendarToString(getLocalTimeFromUTCTime(Calendar.getInstance()))
                )
            )
        }

        /**
         * Runs while this thread is still the registered worker. It waits on the condition when
         * the list is empty, then takes the first user under the monitor. The -1 sentinel covers a
         * wake-up with nothing left, for example after clear.
         */
        private fun processQueue() {
            while (thread == Thread.currentThread()) {
                lock.lock()
                try {
                    if (userIDList.size == 0) {
                        try {
                            // An interrupt is rethrown as RuntimeException, which ends the worker
                            // thread.
                            hasItemsCondition.await()
                        } catch (e: InterruptedException) {
                            e.printStackTrace()
                            throw RuntimeException(e)
                        }
                    }
                } finally {
                    lock.unlock()
                }
                // Taken under the monitor because enqueue, clear and removeAllById all change the
                // list while holding it.
                val userID = synchronized(this) {
                    if (userIDList.size == 0) -1 else userIDList.removeAt(0)
                }
                if (userID >= 0) {
                    showReminderNotification(userID)
                }
            }
        }

        /**
         * A second enqueue for the same form replaces its type instead of adding to the count; the
         * signal wakes the worker only after the data is in place.
         */
        @Synchronized
        fun enqueue(userID: Int, formId: Int, reminderType: Int) {
            getNotifyItem(userID).put(formId, reminderType)
            if (!userIDList.contains(userID)) {
                userIDList.add(userID)
            }
            lock.lock()
            try {
                hasItemsCondition.signal()
            } finally {
                lock.unlock()
            }
        }

        @Synchronized
        fun clear() {
            userIDList.clear()
            notifyMap.clear()
        }

        @Synchronized
        fun removeAllById(userID: Int) {
            userIDList.remove(userID)
            getNotifyItem(userID).clear()
        }

        /**
         * The thread is recorded before it starts, so the loop condition in processQueue already
         * holds on its first check.
         */
        fun start() {
            val worker = Thread { processQueue() }
            thread = worker
            worker.start()
        }
    }

    abstract class ReminderAlarmBase(val userId: Int)

    class StandardReminderInfo(
        alarmId: Int,
        val formId: Int,
        val subjectId: Int,
        userId: Int,
        triggerTime: Long,
        val notificationMessage: String,
        private val openAt: Long?,
        val closeAt: Long,
        val reminderType: Int
    ) : ReminderAlarmBase(userId) {
        var alarmId: Int = alarmId
            private set
        var triggerTime: Long = triggerTime
            private set
    }

    /**
     * Diary alarms are set on its own HandlerThread; rescheduleDailyAlarms runs under this
     * object's monitor on the caller's thread.
     */
    inner class TimeReminderManager {
        /**
         * The newest alarm list waiting for the handler thread; null means no apply task is
         * pending.
         */
        private var pendingAlarms: List<MedDiaryAlarmInfo>? = null
        private var handler: Handler = Handler()
        private val handlerThread: HandlerThread = HandlerThread("TimeReminderManager")

        init {
            handlerThread.start()
            handler = Handler(handlerThread.looper)
        }

        /**
         * Takes the list and clears the field under the monitor, then sets the alarms outside it
         * so new lists can arrive meanwhile.
         */
        private fun applyPendingAlarms() {
            val alarms = synchronized(this) {
                val pending = pendingAlarms
                pendingAlarms = null
                pending
            }
            if (alarms == null) {
                return
            }
            setMedDiaryAlarms(alarms)
        }

        /**
         * Uses the same day and hour loop as buildDailyAlarmList, but with this form's close time.
         * It recomputes the same ids and cancels the current and future ones, so it reaches only
         * hours in REMINDER_HOURS.
         */
        @Synchronized
        fun removeMedDiaryAlarms(compositeForm: CompositeForm?) {
            if (compositeForm == null) {
                return
            }
            val calEnd: Calendar = compositeForm.closeAt ?: return
            val diffTime = Math.abs(calEnd.time.time - Date().time)
            val daysCount = TimeUnit.DAYS.convert(diffTime, TimeUnit.MILLISECONDS) + 1L
            val calToday = Calendar.getInstance()
            for (i in 0L until daysCount) {
                calToday.time = Date()
                calToday.add(Calendar.DATE, i.toInt())
                for (j in REMINDER_HOURS) {
                    calToday.set(calToday.get(Calendar.YEAR), calToday.get(Calendar.MONTH), calToday.get(Calendar.DAY_OF_MONTH), j, 0, 0)
                    calToday.set(Calendar.MILLISECOND, 0)
                    if (!calToday.time.before(Date())) {
                        val alarmId = calToday.timeInMillis.hashCode()
                        cancelDelayedAlarm(alarmId)
                        EventBusFacade.post(LoggingEvent(MEDDIARY_TAG, "remove alarm " + alarmId + " time " + calToday.time))
                    }
                }
            }
        }

        /**
         * Coalesces calls: only the first call while nothing is pending posts an apply task, and
         * later calls just replace the list, so the handler applies the newest one. A null input
         * gives an empty list, which sets no alarms.
         */
        @Synchronized
        fun setSubjectsList(enrollmentRemindeInfo: List<EnrollmentInfo>?) {
            val emptyAlarms: List<MedDiaryAlarmInfo> = ArrayList()
            val alarms = if (enrollmentRemindeInfo != null) buildDailyAlarmList(enrollmentRemindeInfo) else emptyAlarms
            val isChanged = pendingAlarms == null
            pendingAlarms = alarms
            if (isChanged) {
                handler.post { applyPendingAlarms() }
            }
        }

        /**
         * Cancels every stored alarm under five keys, leaving the completion keys alone. It then
         * gathers standard, anytime, scheduled and Xfb alarms into one unsorted list for
         * scheduleSortedReminders.
         */
        @Synchronized
        fun rescheduleDailyAlarms(
            customNotificationFormList: List<CompositeForm>,
            standardNotificationFormList: List<EnrollmentInfo>,
            xfbAlarmInfoList: List<XfbAlarmInfo>,
            user: User
        ): ArrayList<ReminderInfo> {
            val alarms = ArrayList<ReminderInfo>()
            val alarmKeys = arrayOf(
                arrayOf(ANYTIME_ALARM_KEY, "Cancelling all Alarms for Anytime Forms - "),
                arrayOf(STANDARD_NOTIFICATION_ALARM_KEY, "Cancelling all Notifications for Standard Schedule Forms"),
                arrayOf(SCHEDULED_ALARM_KEY, "Cancelling all Notifications for Scheduled Forms - "),
                arrayOf(NO_NOTIFICATION_FORM_OPEN_KEY, "Cancelling all Alarm for 'No Notification Type' - "),
                arrayOf(XFB_NOT_COMPLETE_KEY, "Cancelling all Alarm for 'XFB' - ")
            )
            for (i in 0 until 5) {
                val alarmKey = alarmKeys[i]
                cancelAlarmsForKey(alarmKey[0], alarmKey[1])
            }
            val standardReminders = buildStandardAlarms(standardNotificationFormList)
            if (!standardReminders.isEmpty()) {
                alarms.addAll(standardReminders)
            }
            val customAlarms = buildAnytimeReminders(customNotificationFormList, user)
            for (customReminderInfo in customAlarms) {
                alarms.addAll(buildAlarmsForSchedule(customReminderInfo))
            }
            for (scheduledReminder in buildCompletionReminders(customNotificationFormList, user)) {
                alarms.add(
                    ReminderInfo(
                        scheduledReminder.alarmId,
                        scheduledReminder.formId,
                        scheduledReminder.subjectId,
                        scheduledReminder.userId,
                        scheduledReminder.triggerTime,
                        scheduledReminder.notificationMessage,
                        scheduledReminder.reminderType,
                        closeAt = scheduledReminder.closeAt
                    )
                )
            }
            for (xfbAlarmInfo in xfbAlarmInfoList) {
                alarms.add(
                    ReminderInfo(
                        xfbAlarmInfo.alarmId,
                        xfbAlarmInfo.formId,
                        xfbAlarmInfo.subjectId,
                        xfbAlarmInfo.userId,
                        xfbAlarmInfo.triggerTime,
                        "",
                        xfbAlarmInfo.reminderType
                    )
                )
            }
            return alarms
        }
    }

    /**
     * Carrier for one Xfb not-complete alarm, converted to a ReminderInfo with an empty message in
     * rescheduleDailyAlarms.
     */
    class XfbAlarmInfo(
        alarmId: Int,
        triggerTime: Long,
        userId: Int,
        val formId: Int,
        val subjectId: Int,
        val reminderType: Int
    ) : ReminderAlarmBase(userId) {
        var alarmId: Int = alarmId
            private set
        var triggerTime: Long = triggerTime
            private set
    }

    companion object {
        /**
         * Set once by initialize and read by getInstance and both receivers.
         */
        private var sharedInstance: FormReminder? = null

        private val LOG_TAG: String = "FormReminder"
        private val NOTIFICATION_MESSAGE: String = "Notification_Message"
        private val TEN_MINUTES_MILLIS: Long = 600000L
        private val FORM_ID_KEY: String = "FormReminder.Key.Form.ID"
        private val SUBJECT_ID_KEY: String = "FormReminder.Key.Subject.ID"
        private val NOTIFICATION_ID_KEY: String = "FormReminder.Notification.ID"
        private val USER_ID_KEY: String = "FormReminder.Key.User.ID"
        private val REMINDER_TYPE_KEY: String = "FormReminder.Key.ReminderType"
        private val FORM_CLOSE_AT_KEY: String = "FormReminder.Key.Form.CloseAt"
        private val NOTIFICATION_MESSAGE_KEY: String = "FormReminder.Key.NotificationMessage"
        /**
         * Every alarm intent uses this action, so alarms differ only by request code when matched
         * for cancelling.
         */
        private val ALARM_ACTION: String = "FormReminder.Notification.alarm"

        /**
         * Shared id of the grouped notification, so a new grouped post replaces the previous one.
         */
        private val REMINDER_NOTIFICATION_ID: Int = 100
        /**
         * Percent points of the open-to-close span for the three standard reminders.
         */
        private val FIRST_REMINDER_PERCENT: Int = 50
        private val SECOND_REMINDER_PERCENT: Int = 75
        private val THIRD_REMINDER_PERCENT: Int = 90

        /**
         * Pending alarms carry these values in their extras, so renumbering changes how already
         * scheduled alarms are handled when they fire.
         */
        private val STANDARD_COMPLETION_TYPE: Int = 1
        private val FORM_OPEN_TYPE: Int = 2
        private val STANDARD_SCHEDULED_TYPE: Int = 3
        private val STANDARD_SCHEDULED_SECOND_TYPE: Int = 4
        private val STANDARD_SCHEDULED_THIRD_TYPE: Int = 5
        private val MED_DIARY_TYPE: Int = 6
        private val SCHEDULED_FORM_TYPE: Int = 7
        private val ANYTIME_FORM_TYPE: Int = 8
        private val CUSTOM_COMPLETION_TYPE: Int = 9
        private val SCHEDULED_FORM_OPEN_TYPE: Int = 10
        private val ANYTIME_FORM_OPEN_TYPE: Int = 11
        private val NO_NOTIFICATION_TYPE: Int = 12
        private val XFB_NOT_COMPLETE_TYPE: Int = 13

        /**
         * Shared by buildDailyAlarmList and removeMedDiaryAlarms; alarms set at hours later
         * removed from this array can no longer be found by removal.
         */
        private val REMINDER_HOURS: IntArray = intArrayOf(8, 16, 18, 20, 22)
        /**
         * Caps one scheduling batch and also provides the offset for completion queue keys.
         */
        private val MAX_SCHEDULED_ALARMS: Int = 100

        /**
         * AlarmStorage keys grouping stored alarm ids by kind; the cancel methods and
         * scheduleReminderInfo must use the same key for the same type.
         */
        private val ANYTIME_ALARM_KEY: String = "ANYTIMEFORM_ALARM_ID_KEY"
        private val SCHEDULED_ALARM_KEY: String = "SCHEDULEDRFORM_ALARM_ID_KEY"
        private val COMPLETION_ALARM_KEY: String = "COMPLETIONFORM_ALARM_ID_KEY"
        private val STANDARD_NOTIFICATION_ALARM_KEY: String = "STANDARD_NOTIFICATION_ALARM_ID_KEY"
        private val NO_NOTIFICATION_FORM_OPEN_KEY: String = "NO_NOTIFICATION_FORMOPEN_ALARM_ID_KEY"
        private val STANDARD_COMPLETION_ALARM_KEY: String = "REMINDER_TYPE_IN_PROGRESS_ALARM_ID_KEY"
        private val XFB_NOT_COMPLETE_KEY: String = "XFB_NOTCOMPLETE_ALARM_ID_KEY"
        private val NOTIFICATION_TEMPLATE_KEY: String = "NOTIFICATION_TEMPLATE_ID"

        private val COMPLETION_TAG: String = "COMPLETION"
        private val ANYTIME_TAG: String = "ANYTIME"
        private val MEDDIARY_TAG: String = "MEDDIARY"
        private val SCHEDULED_TAG: String = "SCHEDULED"
        private val CANCEL_TAG: String = "CANCEL"
        private val STANDARD_TAG: String = "STANDARD"
        private val XFB_TAG: String = "XFB_NOT_COMPLETE"

        private val STANDARD_SCHEDULED_NAME: String = "standardScheduled"
        private val STANDARD_COMPLETION_NAME: String = "standardCompletionReminder"
        private val CUSTOM_SCHEDULED_NAME: String = "customScheduled"
        private val CUSTOM_ANYTIME_NAME: String = "customAnytime"
        private val CUSTOM_COMPLETION_NAME: String = "customCompletionReminder"
        private val MEDICATION_DIARY_NAME: String = "defaultMedicationDiary"
        private val ON_FORM_OPEN: String = "onFormOpen"
        private val ON_FORM_COMPLETE: String = "onFormComplete"

        /**
         * Returns the localized default message for the standard, open and diary types. The second
         * scheduled reminder and the diary reuse the first scheduled text, and the third uses the
         * final text. Other types or a null context give null.
         */
        private fun getTypeKey(context: Context?, reminderType: Int): String? {
            if (context == null) {
                return null
            }
            if (reminderType == STANDARD_COMPLETION_TYPE) {
                return context.getString(R.string.standard_completion_reminder)
            }
            if (reminderType == FORM_OPEN_TYPE) {
                return context.getString(R.string.form_open_reminder)
            }
            if (reminderType == STANDARD_SCHEDULED_TYPE) {
                return context.getString(R.string.scheduled_form_reminder)
            }
            if (reminderType == STANDARD_SCHEDULED_SECOND_TYPE) {
                return context.getString(R.string.scheduled_form_reminder)
            }
            if (reminderType == STANDARD_SCHEDULED_THIRD_TYPE) {
                return context.getString(R.string.scheduled_form_final_reminder)
            }
            if (reminderType == MED_DIARY_TYPE) {
                return context.getString(R.string.scheduled_form_reminder)
            }
            return null
        }

        /**
         * Custom reminder types carry their own message and have no default one.
         */
        private fun isCustomReminderType(reminderType: Int): Boolean {
            // showFormReminder and DelayedAlarmReceiver both branch on this: custom types skip the
            // default message and the grouped worker.
            return reminderType == ANYTIME_FORM_TYPE || reminderType == ANYTIME_FORM_OPEN_TYPE ||
                reminderType == SCHEDULED_FORM_TYPE || reminderType == SCHEDULED_FORM_OPEN_TYPE ||
                reminderType == CUSTOM_COMPLETION_TYPE
        }

        private fun compareTriggerTime(first: ReminderInfo, second: ReminderInfo): Int {
            // Returning the sign rather than the Long difference cast to Int avoids a wrong order
            // when the times are far apart.
            val difference = first.triggerTime - second.triggerTime
            if (difference > 0L) {
                return 1
            }
            if (difference < 0L) {
                return -1
            }
            return 0
        }

        @Synchronized
        fun initialize(
            context: Application,
            appController: AppController,
            userController: UserController
        ): FormReminder? {
            // A second call throws IllegalStateException, so only one instance with one worker
            // thread and one bus registration exists.
            check(sharedInstance == null) { "FormReminder instance already exists" }
            sharedInstance = FormReminder(context, appController, userController)
            return sharedInstance
        }

        /**
         * Throws before initialize, so it never returns null.
         */
        fun getInstance(): FormReminder? {
            check(sharedInstance != null) { "FormReminder instance not created" }
            return sharedInstance
        }

        fun isReminderValid(closeAt: Long, reminderType: Int): Boolean {
            // Zero means no close time. Example: closeAt at 18:00 with now at 18:05 is invalid for
            // a scheduled type but still valid for CUSTOM_COMPLETION_TYPE or MED_DIARY_TYPE.
            return closeAt == 0L || System.currentTimeMillis() <= closeAt ||
                reminderType == CUSTOM_COMPLETION_TYPE || reminderType == MED_DIARY_TYPE
        }
    }
}
