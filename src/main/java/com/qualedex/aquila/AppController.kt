/*
 * Coordinates app-wide behaviour: it tracks which screens are in front through activity lifecycle
 * callbacks, reacts to event-bus events about login, logout, forms and connectivity, and turns
 * newly visible forms into system notifications. One instance is made through the companion's
 * create, whose init registers the lifecycle callbacks and the event bus and starts the logging
 * agent; shutdown unregisters from the bus and cancels the coroutines. Slow work runs through
 * scope.runInBackground, and its result or error comes back in a runCatchingSuspend block. Form
 * notifications flow from FormsMadeVisibleEvent through groupFormsByTime,
 * buildNotificationMessages and showFormNotifications to postNotification. The tracker writes
 * currentActivity and formActivity, and the event handlers read them to decide which screen to act
 * on.
 */
package com.qualedex.aquila

import android.app.Activity
import android.app.Application
import android.app.Notification
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.analytics.NotificationDisplayedEvent
import app.analytics.TrackedEvent
import app.analytics.EventPayloads
import app.controller.EventBusFacade
import app.event.AppStartedEvent
import app.event.CurrentStudySettingsEvent
import app.event.FormCompletedEvent
import app.event.FormQuitEvent
import app.event.FormStartedEvent
import app.event.FormWillBeChangedEvent
import app.event.FormWillBeRemovedEvent
import app.event.FormsMadeVisibleEvent
import app.event.BabbageMigrationFailedEvent
import app.event.EproReachabilityChangedEvent
import app.event.LoginCompletedEvent
import app.event.LogOutCompletedEvent
import app.event.LoggingEvent
import app.mapping.resolveProfile
import app.model.StudySettings
import app.model.User
import app.model.Subject
import app.model.VerificationMethod
import app.navigation.runCatchingSuspend
import app.navigation.runInBackground
import app.navigation.EmptyActivityLifecycleCallbacks
import app.navigation.formatDateAndTime
import app.navigation.getDayLength
import app.navigation.getLocale
import app.forms.DevicePreferences
import app.forms.applyLocaleToContext
import app.repository.EnrollmentRepository
import app.repository.FormRepository
import app.repository.UserRepository
import app.resources.DrawableIds
import app.resources.StringResourceIds
import app.resources.VarargsCall
import app.telemetry.IdleLogoutEvent
import app.telemetry.LoginEvent
import app.telemetry.LoggingAgent
import app.telemetry.SplashShownEvent
import app.telemetry.UserLogoutEvent
import app.user.UserRegistry
import app.util.convert.Mitosis
import app.resources.AppConfig
import analytics.events.EventDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import com.qualedex.aquila.controller.MainActivity
import com.qualedex.aquila.controller.SplashActivity
import com.qualedex.aquila.controller.form.FormActivity
import com.qualedex.aquila.controller.login.LoginActivity
import com.qualedex.aquila.controller.menu.MenuActivity
import com.qualedex.mitosis.utilities.convertCalendarToString
import com.qualedex.mitosis.utilities.getLocalTimeFromUTCTime
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import sdk.pendo.io.Pendo
import java.util.Calendar
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.LinkedHashSet

class AppController(
    applicationContext: Application,
    private val userController: UserController,
    private val formController: FormController) {

    /**
     * Posting with a fixed id replaces the earlier migration notification, so repeated failures
     * show a single entry.
     */
    private val MIGRATION_NOTIFICATION_ID =
        101
    /**
     * Base added to each notification's hash when several messages share one category.
     */
    private val FORM_NOTIFICATION_GROUP_ID =
        102
    private val SUMMARY_NOTIFICATION_ID =
        111
    /**
     * The three keys below name the categories in the map that buildNotificationMessages returns
     * and showFormNotifications walks.
     */
    private val availabilityGroupKey = "FORM_AVAILABILITY_GROUP"
    private val availableNowKey = "AvailableNow"
    private val availableTodayKey = "AvailableToday"
    private val availableLaterKey = "AvailableLater"
    /**
     * Passed as the first argument of every NotificationDisplayedEvent this class sends.
     */
    private val formMadeVisibleKey = "xfbFormMadeVisible"
    val job: Job
    val scope: CoroutineScope
    /**
     * Built by initCache, which create calls right after construction, so cache stays null until
     * then.
     */
    private val cacheFactory = VarargsCall { UserRegistry(applicationContext) }
    private val visibilityTracker = TimeoutManager()
    /**
     * Nullable copy of the constructor's Application; the methods that need a context return early
     * when it is null.
     */
    private val applicationContext: Application?
    private var cache: UserRegistry? = null
    /**
     * Holds only LoginActivity, MainActivity or FormActivity, set on resume; it is never cleared
     * here, so it can still point at a screen that has since been paused.
     */
    var currentActivity: Activity? = null
    /**
     * Last resumed FormActivity, dropped once a quit or completed event finishes it.
     */
    private var formActivity: FormActivity? = null
    /**
     * Goes up on each resume and down on each pause, so it counts screens that are resumed but not
     * yet paused.
     */
    private var activityCount = 0
    private var initialized = false

    /**
     * Reads the sticky CurrentStudySettingsEvent, the last one posted, which the bus keeps; it is
     * null until such an event has been posted.
     */
    val studySettings: StudySettings?
        get() {
            val studySettings = EventBusFacade.getStickyEvent(
                CurrentStudySettingsEvent::class.java
            )
            return studySettings?.studySettings
        }

    /**
     * Registered once in init, so it sees every activity of the process, including screens it does
     * not record.
     */
    private inner class ActivityTracker :
        Application.ActivityLifecycleCallbacks {
        private val callbackDelegate = EmptyActivityLifecycleCallbacks()

        /**
         * The check for a recorded screen reads the value from before this resume. AppStartedEvent
         * is therefore posted on every resume that happens while no tracked screen has been
         * recorded yet, and a splash screen counts as such a resume.
         */
        override fun onActivityResumed(activity: Activity) {
            activityCount++

            val previousActivity = currentActivity
            //If tracked activity entered foreground
            if (activity is LoginActivity || activity is MainActivity || activity is FormActivity) {
                currentActivity = activity
            }
            if (activity is FormActivity) {
                formActivity = activity
            }
            if (previousActivity == null) {
                //Tell the application controller that Aquila has started
                postAppStarted()
            }

            if (activity is SplashActivity) {
                EventDispatcher.post(
                    SplashShownEvent()
                )
            } else if (activity is LoginActivity) {
                Mitosis.logActionEvent(
                    TrackedEvent.LoginActivityScreenShown,
                    EventPayloads.formCreatedOrResumedPayload(false)
                )
            }
        }

        /**
         * Only the three tracked screens log a pause event; other activities just lower the count.
         */
        override fun onActivityPaused(activity: Activity) {
            activityCount--

            if (activity is LoginActivity) {
                Mitosis.logActionEvent(TrackedEvent.LoginActivityScreenPaused, null)
            } else if (activity is MainActivity) {
                Mitosis.logActionEvent(TrackedEvent.MainActivityScreenPaused, null)
            } else if (activity is FormActivity) {
                Mitosis.logActionEvent(TrackedEvent.FormActivityScreenPaused, null)
            }
        }

        /**
         * Runs each time any activity becomes visible, so returning from the background past the
         * timeout raises TimeoutEvent before the screen resumes.
         */
        override fun onActivityStarted(activity: Activity) {
            if (visibilityTracker.isTimedOut()) {
                EventBusFacade.post(TimeoutManager.TimeoutEvent())
            }
        }

        /**
         * The remaining callbacks only forward to the empty delegate.
         */
        override fun onActivityCreated(
            activity: Activity,
            savedInstanceState: Bundle?
        ) {
            callbackDelegate.onActivityCreated(activity, savedInstanceState)
        }

        override fun onActivityDestroyed(activity: Activity) {
            callbackDelegate.onActivityDestroyed(activity)
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            callbackDelegate.onActivitySaveInstanceState(activity, outState)
        }

        override fun onActivityStopped(activity: Activity) {
            callbackDelegate.onActivityStopped(activity)
        }
    }

    private fun postAppStarted() {
        EventBusFacade.post(AppStartedEvent())
    }

    /**
     * With a pending user request, it relaunches the current screen's own class.
     * FLAG_ACTIVITY_REORDER_TO_FRONT brings the existing instance forward instead of stacking a
     * new one. currentActivity must be set on this path, or the cast throws. Without a pending
     * request it goes to the login screen.
     */
    fun restartOrLogin() {
        if (userController.hasPendingRequest()) {
            val activity = currentActivity as Activity
            val intent = Intent(activity, activity.javaClass)
            intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            currentActivity?.startActivity(intent)
        } else {
            LoginActivity.start(applicationContext as Context, true)
        }
    }

    /** A tapped reminder notification brings the app forward, or opens the login. */
    fun onNotificationClicked() = restartOrLogin()

    fun initCache() {
        cache = cacheFactory.call() as UserRegistry?
    }

    /**
     * The caller must be a MainActivity, or the cast throws. The request code travels as an extra
     * because the result launcher carries none of its own.
     */
    fun openMenu(context: Activity, requestCode: Int) {
        val intent = Intent(context, MenuActivity::class.java)
        intent.putExtra("OnActivityResultRequestCode", requestCode)
        (context as MainActivity).enrollmentLauncher.launch(intent)
    }

    /**
     * Cancelling the job stops every coroutine started through scope, including pending user
     * lookups and form closes.
     */
    fun shutdown() {
        EventBusFacade.unregister(this)
        job.cancel()
    }

    /**
     * A failed login response does nothing. After a success the user is looked up by ID. If that
     * lookup fails or finds no one, the error is dropped and nothing is recorded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onEvent(event: LoginCompletedEvent) {
        if (event.response.isSuccessful()) {
            val deferredCall = scope.runInBackground {
                UserRepository.getInstance().findUser(event.userID)
            }
            deferredCall.runCatchingSuspend<User>(
                block = { user, error ->
                    if (user != null) {
                        // Stores the user name that findCurrentForm later reads back.
                        cache?.updateLoggedInUser(user.userName)
                        val uuid = user.uuid
                        if (uuid != null) {
                            // The events logged from here on are the user's (the activity log reads them by uuid).
                            LoggingAgent.setUserId(uuid)
                            // The login event is sent only for users that have a uuid; users
                            // without one still get their name cached.
                            val loginTime = convertCalendarToString(Calendar.getInstance())
                            EventDispatcher.post(
                                LoginEvent(
                                    uuid,
                                    loginTime
                                )
                            )
                        }
                    }
                }
            )
        }

    }

    /**
     * Taken from the sticky study settings, so it is null whenever studySettings is.
     */
    val currentFormInfo: VerificationMethod?
        get() = studySettings?.registrationFlow

    /**
     * Resolves the name cached at login to a user, then returns the profile of that user's first
     * enrollment. It returns null if the cache was never built, no name is cached, the user is not
     * found, or there are no enrollments.
     */
    fun findCurrentForm(): Subject? {
        val userName = cache?.loggedInUser
        val user = if (userName != null) UserRepository.getInstance().findUserByName(userName) else null
        if (user == null) {
            return null
        } else {
            val enrollments = EnrollmentRepository.getInstance().findEnrollments(
                user.id
            )

            if (!enrollments.isEmpty()) {
                return enrollments[0].resolveProfile()
            } else {
                return null
            }
        }
    }

    /**
     * Supplies the logging agent token, chosen in getCurrentToken by the isProduction flag.
     */
    private enum class Environment2(private val token: String) {
        // Development
        Development(
            "YOUR_DEVELOPMENT_APP_TOKEN"
        ),

        // Production
        Production(
            "YOUR_PRODUCTION_APP_TOKEN"
        );

        companion object {
            fun getCurrentToken(): String =
                if (AppController.isProduction) Production.token else Development.token
        }
    }

    /**
     * Does nothing if no application context was kept.
     */
    fun initAnalytics() {
        val context = applicationContext ?: return
        Pendo.setup(
            context,
            "YOUR_PENDO_APP_KEY",
            null,
            null
        )
    }

    fun isInitialized(): Boolean {
        return initialized
    }

    /**
     * A timed-out logout is reported as an idle logout, any other logout as a user logout. A form
     * still open at logout is then closed, and the outcome is logged with its result and any
     * error.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onEvent(event: LogOutCompletedEvent) {
        val logoutTime = convertCalendarToString(Calendar.getInstance())
        if (event.timedOut) {
            EventDispatcher.post(IdleLogoutEvent(logoutTime))
        } else {
            EventDispatcher.post(UserLogoutEvent(logoutTime))
        }

        val loggedOutspringForm = formController.getCurrentForm()
        if (loggedOutspringForm != null) {
            val deferredCall = scope.runInBackground {
                formController.closeForm(loggedOutspringForm)
            }

            deferredCall.runCatchingSuspend(
                block = { result, error ->
                    EventBusFacade.post(
                        LoggingEvent(
                            "AppController", "Quit form $result", error
                        )
                    )
                }
            )
        }
    }

    /**
     * Closes the form before it changes, whatever screen is in front.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onEvent(event: FormWillBeChangedEvent) {
        formController.closeFormById(event.getFormId())
    }

    /**
     * A removal is acted on only while a FormActivity is the recorded screen; on other screens the
     * form is left alone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onEvent(event: FormWillBeRemovedEvent) {
        if (this.currentActivity !is FormActivity) {
            return
        }
        formController.discardFormById(event.getFormId())
    }

    /**
     * Nothing happens when no tracked screen is recorded. On MainActivity the loading state is
     * hidden, and so is the outage banner for forms that are not training forms. An auto-advancing
     * form opens no new FormActivity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onEvent(event: FormStartedEvent) {
        val activity = currentActivity
        if (activity != null) {
            if (activity is MainActivity) {
                activity.hideLoading()
                if (!event.form.isTrainingForm()) {
                    (currentActivity as MainActivity).hideOutageBanner()
                }
            }
            if (!event.autoAdvance) {
                FormActivity.start(activity, event.form.getFormNumber())
            }
        }
    }

    /**
     * Acts only when the quit form is the one the tracked FormActivity shows. finishActivity
     * closes any screens that activity started for a result with request codes 2 and 1, and then
     * the form screen itself is finished and forgotten.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onEvent(event: FormQuitEvent) {
        if (formActivity?.getCurrentFormData() == event.form) {
            formActivity?.finishActivity(2)
            formActivity?.finishActivity(1)
            formActivity?.finish()
            formActivity = null
        }
    }

    /**
     * Same match as for a quit form, but only the form screen is finished.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onEvent(event: FormCompletedEvent) {
        if (formActivity?.getCurrentFormData() == event.form) {
            formActivity?.finish()
            formActivity = null
        }
    }

    /**
     * Builds a high-priority notification on the same channel the form notifications use. It shows
     * the fixed failure text both collapsed and expanded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onEvent(event: BabbageMigrationFailedEvent) {
        if (applicationContext == null) {
            return
        }
        val content = applicationContext.getString(StringResourceIds.notificationTitle)
        val notification = NotificationCompat.Builder(
            applicationContext, "com.qualedex.patient_cloud_notifications_high"
        ).setPriority(NotificationCompat.PRIORITY_HIGH).setContentTitle(content).setSmallIcon(
            DrawableIds.notificationIcon
        ).setDefaults(Notification.DEFAULT_ALL)

        val style = NotificationCompat.BigTextStyle()
        style.bigText("Migration Failed, please re-install the app; contact the help desk if it happens again.")
        notification.setContentText("Migration Failed, please re-install the app; contact the help desk if it happens again.")

        style.setBigContentTitle(content)
        notification.setStyle(style)
        val built = notification.build()
        // FLAG_AUTO_CANCEL removes the notification once the user taps it.
        built.flags = built.flags or Notification.FLAG_AUTO_CANCEL
        NotificationManagerCompat.from(applicationContext)
        postNotification(applicationContext, built, MIGRATION_NOTIFICATION_ID)
    }

    /**
     * The forms are grouped through runInBackground, and the result is shown in the block. An
     * error, a null result or an empty list only logs a message, so no notification appears.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onEvent(event: FormsMadeVisibleEvent) {
        val formIDs = event.formIDs
        val deferredCall =
            scope.runInBackground { groupFormsByTime(formIDs) }

        deferredCall.runCatchingSuspend<MutableList<FormNotificationInfo>>(
            block = { formGroups, error ->
                if (error != null || formGroups == null || formGroups.isEmpty()) {
                    EventBusFacade.post(
                        LoggingEvent(
                            "AppController",
                            "Unable to retrieve form/s to display notification"
                        )
                    )
                } else {
                    showFormNotifications(formGroups)
                }
            }
        )
    }

    /**
     * Only loss of reachability gives feedback, as a long toast; regaining it shows nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onEvent(event: EproReachabilityChangedEvent) {
        if (!event.reachable) {
            val context = applicationContext ?: return
            val str = context.getString(StringResourceIds.eproUnreachable)
            Toast.makeText(context, str, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * From Android 13 (TIRAMISU) posting needs the runtime POST_NOTIFICATIONS permission. Without
     * that grant the notification is dropped with no error or log. Older versions post without a
     * check.
     */
    fun postNotification(
        context: Context,
        notification: Notification,
        notificationId: Int
    ) {
        val notificationManagerCompat = NotificationManagerCompat.from(
            context
        )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    context, android.Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                notificationManagerCompat.notify(notificationId, notification)
            }
        } else {
            notificationManagerCompat.notify(notificationId, notification)
        }
    }

    /**
     * Messages are built with a locale-adjusted context so the texts follow the app's language.
     * Each category holding one message becomes a single expandable notification. A category with
     * several messages gets one notification per message.
     */
    private fun showFormNotifications(formNotificationInfoList: MutableList<FormNotificationInfo>) {
        val application = applicationContext ?: return
        val ctx = applyLocaleToContext(application)
        val messagesHashMap = buildNotificationMessages(formNotificationInfoList, ctx)
        if (messagesHashMap.isNotEmpty()) {
            val notifications: MutableSet<Notification> = LinkedHashSet<Notification>()
            val notificationTitle = ctx.getString(StringResourceIds.notificationTitle)
            for ((key, value) in messagesHashMap) {
                if (value.size == 1) {
                    val message = value.values.iterator().next()
                    val formIds = value.keys.iterator().next()
                    val nowTimestamp = convertCalendarToString(
                        Calendar.getInstance().getLocalTimeFromUTCTime()
                    )
                    //Report to analytics
                    EventDispatcher.post(
                        NotificationDisplayedEvent(
                            formMadeVisibleKey,
                            formIds,
                            message,
                            nowTimestamp
                        )
                    )
                    val notification = NotificationCompat.Builder(
                        ctx, "com.qualedex.patient_cloud_notifications_high"
                    ).setSmallIcon(
                        DrawableIds.notificationIcon
                    ).setContentTitle(notificationTitle).setContentText(
                        message
                    ).setStyle(
                        NotificationCompat.BigTextStyle().setBigContentTitle(
                            notificationTitle
                        ).bigText(message)
                    ).build()

                    // The id is the hash of the message text, so posting identical text again
                    // replaces the earlier notification instead of adding one.
                    postNotification(ctx, notification, message.hashCode())
                } else {
                    for ((formIds, message) in value) {
                        val nowTimestamp = convertCalendarToString(
                            Calendar.getInstance().getLocalTimeFromUTCTime()
                        )
                        //Report to analytics
                        EventDispatcher.post(
                            NotificationDisplayedEvent(
                                formMadeVisibleKey, formIds, message, nowTimestamp
                            )
                        )

                        val notification = NotificationCompat.Builder(
                            ctx, "com.qualedex.patient_cloud_notifications_high"
                        ).setSmallIcon(
                            DrawableIds.notificationIcon
                        ).setContentTitle(notificationTitle).setContentText(message).build()
                        // The set is declared outside the category loop, so it keeps notifications
                        // from every multi-message category handled so far.
                        notifications.add(notification)
                    }

                    for (notification in notifications) {
                        // For example, a notification whose hash is 40 is posted with id 142; the
                        // sum wraps on Int overflow.
                        postNotification(
                            ctx,
                            notification,
                            FORM_NOTIFICATION_GROUP_ID + notification.hashCode()
                        )
                    }
                }
            }
        } else {
            EventBusFacade.post(
                LoggingEvent(
                    "AppController",
                    "Unable to display notifications"
                )
            )
        }
    }

    /**
     * Looks up each ID and keeps only forms whose closeAt, converted to local time, is still in
     * the future. Unknown IDs and forms without closeAt drop out. Forms are then grouped by their
     * opening time, and each group yields its first form's openAt, its size and its comma-joined
     * form numbers.
     */
    fun groupFormsByTime(formIds: List<Int>): MutableList<FormNotificationInfo> {
        val forms = formIds.asSequence()
            .map { FormRepository.getInstance().findFormById(it) }
            .filter { form ->
                form?.closeAt?.let { it.getLocalTimeFromUTCTime() }
                    ?.after(Calendar.getInstance()) == true
            }

        // The seconds field is set to zero on the form's own Calendar, so the change stays on that
        // object. Milliseconds are left as they are. Two forms opening at 09:00:12.000 and
        // 09:00:45.000 both key to 09:00:00.000 and form one group, "3, 7" with count 2. Forms
        // without openAt share the null key.
        val groupedForms = forms.groupBy { form ->
            form?.openAt
                ?.also { it[Calendar.SECOND] = 0 }
                ?.time
        }

        return groupedForms.map { (_, formsInGroup) ->
            val firstForm = formsInGroup.firstOrNull()
            val openAt = firstForm?.openAt
            val formCount = formsInGroup.size
            val formIdString = formsInGroup.joinToString(", ") { it?.formNumber.toString() }
            FormNotificationInfo(openAt, formCount, formIdString)
        }.toMutableList()
    }


    /**
     * Sorts each group by how soon it opens: within 5 seconds or already open counts as now, under
     * a day counts as today, and anything later counts as a date. The result maps a category key
     * to a map from joined form IDs to display text. Only categories with entries are added. The
     * outer HashMap has no defined order, while each inner map keeps insertion order.
     */
    fun buildNotificationMessages(
        formNotificationInfoList: MutableList<FormNotificationInfo>,
        ctx: Context
    ): HashMap<String, Map<String, String>> {
        val messagesHashMap = HashMap<String, Map<String, String>>()
        val availableTodayForms = LinkedHashMap<String, String>()
        val availableLaterForms = LinkedHashMap<String, String>()
        var totalAvailableNowFormsCount = 0
        val allAvailableNowFormIds = mutableListOf<String>()

        for (formInfo in formNotificationInfoList) {
            val nowMillis = Calendar.getInstance().getTimeInMillis()
            val openAt = formInfo.openAt?.let { it.getLocalTimeFromUTCTime() }
            val openAtMillis = if (openAt != null) openAt.getTimeInMillis() else null
            // A group with no openAt gets a difference of 0 and is counted as available now.
            var diffMillis = if (openAtMillis != null) (openAtMillis - nowMillis) else 0L

            if (diffMillis <= 5000L) {
                // openAt is now
                totalAvailableNowFormsCount += formInfo.formsAvailableCount
                allAvailableNowFormIds.add(formInfo.formIDs)
            } else {
                // For example, 5,400,000 ms is 90 minutes, so 1 hour and 30 minutes, and the
                // hours-and-minutes text is used. 7,200,000 ms gives 2 hours and 0 minutes, so the
                // hours-only text. 2,700,000 ms gives 0 hours, so the 45-minutes text.
                if (diffMillis < Calendar.getInstance().getDayLength()) {
                    val diffMinutesTotal = (diffMillis / 1000 / 60).toInt()
                    // The number is formatted with the context's locale and then parsed back into
                    // an Int.
                    val diffHours = String.format(
                        ctx.getLocale(), "%d", (diffMinutesTotal / 60)
                    ).toInt()
                    val diffMinutes = String.format(
                        ctx.getLocale(), "%d", (diffMinutesTotal % 60)
                    ).toInt()

                    val assessmentString: String?
                    if (diffHours > 0 && diffMinutes > 0) {
                        assessmentString = String.format(
                            ctx.getString(StringResourceIds.formAvailableInHoursAndMinutes), diffHours, diffMinutes
                        )
                        availableTodayForms.put(formInfo.formIDs, assessmentString)
                    } else if (diffHours > 0) {
                        assessmentString = String.format(
                            ctx.getString(StringResourceIds.formAvailableInHours), diffHours
                        )
                        availableTodayForms.put(formInfo.formIDs, assessmentString)
                    } else {
                        assessmentString = String.format(
                            ctx.getString(StringResourceIds.formAvailableInMinutes), diffMinutes
                        )
                        availableTodayForms.put(formInfo.formIDs, assessmentString)
                    }
                } else {
                    val openDateAndTime = formInfo.openAt
                        ?.let { it.getLocalTimeFromUTCTime() }
                        ?.time
                        ?.let { ctx.formatDateAndTime(it) }
                    // Groups whose date could not be formatted get no message.
                    if (openDateAndTime != null) {
                        val date = openDateAndTime.first
                        val time = openDateAndTime.second

                        val assessmentString = String.format(
                            ctx.getString(StringResourceIds.formAvailableOnDateAtTime), date, time
                        )
                        availableLaterForms.put(formInfo.formIDs, assessmentString)
                    }
                }
            }
        }
        // All groups available now merge into one entry keyed by every ID. With a total count of 1
        // it uses the single-form text, otherwise the text with the total. For example, groups of
        // 2 and 3 forms give one message for 5 forms.
        if (totalAvailableNowFormsCount > 0) {
            val assessmentString: MutableMap<String, String>
            if (totalAvailableNowFormsCount == 1) {
                assessmentString = mutableMapOf(
                    allAvailableNowFormIds.joinToString(", ") to
                        ctx.getString(StringResourceIds.formAvailableNow)
                )
            } else {
                assessmentString = mutableMapOf(
                    allAvailableNowFormIds.joinToString(", ") to
                        String.format(ctx.getString(StringResourceIds.formsAvailableNowCount), totalAvailableNowFormsCount)
                )
            }
            messagesHashMap.put(availableNowKey, assessmentString)
        }

        if (!availableTodayForms.isEmpty()) {
            messagesHashMap.put(
                availableTodayKey,
                availableTodayForms
            )
        }
        if (!availableLaterForms.isEmpty()) {
            messagesHashMap.put(availableLaterKey, availableLaterForms)
        }
        return messagesHashMap
    }

    /**
     * formIDs holds form numbers joined with ", ", and formsAvailableCount is the group's size.
     */
    data class FormNotificationInfo(
        val openAt: Calendar?,
        val formsAvailableCount: Int,
        val formIDs: String
    )

    companion object {
        /** Null until create; read by screens that run without the controller too. */
        @get:JvmName("peekInstance")
        var instance: AppController? = null
            private set
        /**
         * instanceOrNull, getInstance and tryGetInstance all return the field as it is, null
         * before create. get() throws instead.
         */
        val instanceOrNull get() = instance

        @JvmStatic
        fun getInstance() = instance
        fun tryGetInstance() = instance

        /**
         * Synchronized, so concurrent callers cannot both pass the check. A second call throws
         * IllegalStateException, which keeps the lifecycle callbacks and the bus registration from
         * being added twice.
         */
        @JvmStatic
        @Synchronized
        fun create(
            applicationContext: Application,
            userController: UserController,
            formController: FormController
        ): AppController? {
            check(instance == null) { "AppController instance already exists" }
            instance = AppController(applicationContext, userController, formController)
            // Builds the cache at once, so findCurrentForm and the login handler see it from the
            // first event on.
            instance?.initCache()
            return instance
        }

        val isProduction: Boolean
            get() = true

        @JvmStatic
        fun get(): AppController? {
            check(instance != null) { "AppController instance not created" }
            return instance
        }
    }

    /**
     * Kotlin runs this block after the property initializers above it, and it assigns the values
     * declared without one.
     */
    init {
        // With a SupervisorJob a failing child coroutine does not cancel its siblings or the
        // scope. Dispatchers.Main runs every block launched in scope on the main thread.
        this.job = SupervisorJob()
        this.scope = CoroutineScope(Dispatchers.Main + job)
        this.applicationContext = applicationContext

        applicationContext.registerActivityLifecycleCallbacks(ActivityTracker())
        // From here on the @Subscribe handlers receive events, on the main thread in posting
        // order, as MAIN_ORDERED requires.
        EventBusFacade.register(this)
        // The token and the app id both follow isProduction, so the two always point at the same
        // environment.
        LoggingAgent(
            applicationContext, true, Environment2.getCurrentToken(),
            if (isProduction) AppConfig.INSTANCE.prodAppId else AppConfig.INSTANCE.devAppId,
            isProduction
        )

        //Set custom attribute
        LoggingAgent.setAttribute(
            "deviceUuid",
            DevicePreferences.instance.getDeviceId(applicationContext)
        )
    }
}
