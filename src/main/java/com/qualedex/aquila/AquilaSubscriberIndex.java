/*
 * Gives EventBus a prebuilt table of the event handler methods that each app class declares, so
 * that registering an object can read its handlers from a map instead of scanning the class by
 * reflection. A static initializer builds one SimpleSubscriberInfo per subscriber class and stores
 * it through putIndex in a map keyed by class. Each SimpleSubscriberInfo lists the handler method
 * name, its single event parameter type and the thread the handler must run on. getSubscriberInfo
 * is the only read path, and EventBus calls it while it collects the handler methods of an object
 * being registered. The table has to be kept in step with the real handler methods, because
 * EventBus matches each entry to a declared method by name and parameter type.
 */
package com.qualedex.aquila;

import com.qualedex.aquila.controller.MDActivity;
import com.qualedex.aquila.controller.MDDialogFragment;
import com.qualedex.aquila.controller.MDFragment;
import com.qualedex.aquila.controller.MainActivity;
import com.qualedex.aquila.controller.SessionActivity;
import com.qualedex.aquila.controller.StudyListFragment;
import com.qualedex.aquila.controller.form.FormActivity;
import com.qualedex.aquila.controller.formlist.FormListFragment;
import com.qualedex.aquila.controller.login.LoginActivity;
import com.qualedex.aquila.controller.login.LoginFragment;
import com.qualedex.aquila.controller.login.LoginWithPinFragment;
import com.qualedex.aquila.controller.login.nopii.ActivationCodeFragment;
import com.qualedex.aquila.controller.login.nopii.ConfirmPINNoPIIFragment;
import com.qualedex.aquila.controller.login.nopii.ForgotPINFragment;
import com.qualedex.aquila.controller.login.nopii.PrivacyPolicyFragment;
import com.qualedex.aquila.controller.login.nopii.RegisterSecurityQuestionFragment;
import com.qualedex.aquila.controller.menu.MenuActivity;
import com.qualedex.aquila.controller.recoverpassword.RecoverAccountActivity;
import com.qualedex.aquila.controller.recoverpassword.RecoverAccountFragment;
import com.qualedex.aquila.controller.recoverpassword.ResetPasswordFragment;
import com.qualedex.aquila.controller.recoverpassword.SecurityQuestionFragment;
import com.qualedex.aquila.controller.settings.AdvancedUserSettingsFragment;
import com.qualedex.aquila.controller.statusbar.PendingFormsViewFragment;
import com.qualedex.aquila.controller.statusbar.StatusBarFragment;
import com.qualedex.aquila.diagnostics.fragment.DiagnosticManualSyncFragment;

import app.controller.ClientController;
import app.controller.ConsoleLogSubscriber;
import app.controller.LoggingEventSubscriber;
import app.controller.PendoAnalyticsSubscriber;
import app.diagnostics.DiagnosticMonitor;

import app.event.AuthenticateCompletedEvent;
import app.event.CompletionRemindersResetEvent;
import app.event.AuthenticateRequestEvent;
import app.event.BabbageMigrationFailedEvent;
import app.event.BaseFormEvent;
import app.event.ChangePasswordCompletedEvent;
import app.event.ChangePasswordEvent;
import app.event.CurrentStudySettingsEvent;
import app.event.CustomerSelectedEvent;
import app.event.DataSyncStartedEvent;
import app.event.DiagnosticsMonitoringEvent;
import app.event.EproReachabilityChangedEvent;
import app.event.FormAvailabilityClosedEvent;
import app.event.FormAvailabilityOpenedEvent;
import app.event.FormCompletedEvent;
import app.event.FormEditingFieldEvent;
import app.event.FormFieldChangedToNextEvent;
import app.event.FormFieldChangedToPreviousEvent;
import app.event.FormQuitEvent;
import app.event.FormRemovedEvent;
import app.event.FormResponsesInvalidatedEvent;
import app.event.FormResumedEvent;
import app.event.FormReviewingEvent;
import app.event.FormStartedEvent;
import app.event.FormVisibilityHiddenEvent;
import app.event.FormWillBeChangedEvent;
import app.event.FormWillBeRemovedEvent;
import app.event.FormsMadeVisibleEvent;
import app.event.IdentifiedEvent;
import app.event.InvalidODMEvent;
import app.event.ListRefreshedEvent;
import app.event.LoadDataCompletedEvent;
import app.event.LoadDataEvent;
import app.event.LoadDataStartedEvent;
import app.event.LoadFormsCompletedEvent;
import app.event.LoadSecurityQuestionCompletedEvent;
import app.event.LoadSecurityQuestionEvent;
import app.event.LoadSecurityQuestionNoPiiCompletedEvent;
import app.event.LoadSecurityQuestionNoPiiRequestEvent;
import app.event.LoadSecurityQuestionsCompletedEvent;
import app.event.LoadSubjectsCompletedEvent;
import app.event.LoadTOUCompletedEvent;
import app.event.LoadTOURequestEvent;
import app.event.LoggingEvent;
import app.event.LoggingServiceActionEvent;
import app.event.LoggingServiceAnalyticEvent;
import app.event.LoginCompletedEvent;
import app.event.LoginRequestEvent;
import app.event.LoginRequestedEvent;
import app.event.LogOutCompletedEvent;
import app.event.NetworkReachabilityChangedEvent;
import app.event.NextFormEvent;
import app.event.PageChangedEvent;
import app.event.PinRegisteredEvent;
import app.event.ProfileOpenedEvent;
import app.event.ProfileUpdatedEvent;
import app.event.RecoverPasswordCompletedEvent;
import app.event.RecoverPasswordEvent;
import app.event.RegisterSubjectNoPiiCompletedEvent;
import app.event.RegisterSubjectNoPiiRequestEvent;
import app.event.ResetPasswordFragmentFinishedEvent;
import app.event.SearchStartedEvent;
import app.event.SecurityQuestionFinishedEvent;
import app.event.SendDataCompletedEvent;
import app.event.SendDataFailedEvent;
import app.event.SendDataRequestEvent;
import app.event.SendDataStartedEvent;
import app.event.SendFormCompletedEvent;
import app.event.SessionStartedEvent;
import app.event.SetEnvironmentEvent;
import app.event.SubjectAddedEvent;
import app.event.SubjectLoadedEvent;
import app.event.SubjectWillBeRemovedEvent;
import app.event.StudyConfigurationUpdatedEvent;
import app.event.SyncCompletedEvent;
import app.event.TimestampedEvent;
import app.event.UpdateEnrolledTrainingStatusCompletedEvent;
import app.event.UpdateEnrolledTrainingStatusRequestEvent;
import app.event.UpdateSecurityQuestionNoPiiCompletedEvent;
import app.event.UpdateSecurityQuestionNoPiiRequestEvent;
import app.event.UploadPhotoRequestCompletedEvent;
import app.event.UploadPhotosRequestCompletedEvent;
import app.event.VerifyActivationCodeCompletedEvent;
import app.event.VerifyActivationCodeRequestEvent;
import app.event.VerifySecurityAnswerCompletedEvent;
import app.event.VerifySecurityAnswerNoPiiCompletedEvent;
import app.event.VerifySecurityAnswerNoPiiRequestEvent;
import app.event.VerifySecurityAnswerRequestEvent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/** Maps each subscriber class to its event handler methods and their thread modes. */
public class AquilaSubscriberIndex implements SubscriberInfoIndex {

  /**
   * Keyed by the exact subscriber class, with one entry for each of the 35 classes below. Only
   * putIndex writes to it, and only the static initializer calls putIndex, so the contents are
   * complete and fixed before any call to getSubscriberInfo can reach it.
   */
  private static final Map<Class, SubscriberInfo> infoByClass = new HashMap<>();

  static {

    // Every entry has the same shape: the subscriber class, the superclass-check flag of
    // SimpleSubscriberInfo (true in every entry here), and an array of handler descriptors. Each
    // descriptor is resolved to a method declared on that class with that name and that one
    // parameter type. Renaming an onEvent handler, or changing its parameter type, therefore needs
    // the same change here. Here LoggingEvent is ASYNC, so EventBus always runs that handler on a
    // pool thread, never on the posting thread, and two log posts can be handled at the same time.
    putIndex(
        new SimpleSubscriberInfo(
            LoggingEventSubscriber.class,
            true,
            new SubscriberMethodInfo[] {
              new SubscriberMethodInfo(
                  "onEvent", LoggingServiceActionEvent.class, ThreadMode.BACKGROUND),
              new SubscriberMethodInfo(
                  "onEvent", LoggingServiceAnalyticEvent.class, ThreadMode.BACKGROUND),
              new SubscriberMethodInfo("onEvent", BaseFormEvent.class, ThreadMode.BACKGROUND),
              new SubscriberMethodInfo("onEvent", LoggingEvent.class, ThreadMode.ASYNC),
            }));

    // MAIN_ORDERED always queues the call on the main thread, even when the event is posted from
    // the main thread. The poster returns at once, and this fragment handles both completion
    // events later, in the order they were queued.
    putIndex(
        new SimpleSubscriberInfo(
            PendingFormsViewFragment.class,
            true,
            new SubscriberMethodInfo[] {
              new SubscriberMethodInfo(
                  "onEvent", SendFormCompletedEvent.class, ThreadMode.MAIN_ORDERED),
              new SubscriberMethodInfo("onEvent", FormCompletedEvent.class, ThreadMode.MAIN_ORDERED),
            }));

    // The verification result arrives on a background thread here, not on the main thread. Any
    // view work in that handler has to be passed back to the main thread. LoginActivity is indexed
    // for the same event with the same mode, so when both are registered, each posted result
    // reaches both.
    putIndex(
        new SimpleSubscriberInfo(
            ActivationCodeFragment.class,
            true,
            new SubscriberMethodInfo[] {
              new SubscriberMethodInfo(
                  "onEvent",
                  VerifyActivationCodeCompletedEvent.class,
                  ThreadMode.BACKGROUND),
            }));

    // The question-load result and the answer-verify result both come through the main-thread
    // queue. RecoverAccountActivity is also indexed for VerifySecurityAnswerCompletedEvent, so one
    // post can reach both objects.
    putIndex(
        new SimpleSubscriberInfo(
            SecurityQuestionFragment.class,
            true,
            new SubscriberMethodInfo[] {
              new SubscriberMethodInfo(
                  "onEvent", LoadSecurityQuestionCompletedEvent.class, ThreadMode.MAIN_ORDERED),
              new SubscriberMethodInfo(
                  "onEvent", VerifySecurityAnswerCompletedEvent.class, ThreadMode.MAIN_ORDERED),
            }));

    // This class mixes delivery threads. The two "finished" events run on the main thread, while
    // the activation result uses BACKGROUND. When that result is posted from the main thread, it
    // runs on EventBus's single background thread. When it is posted from a worker thread, it runs
    // directly on that thread. Fields that these handlers share are therefore read and written
    // from more than one thread.
    putIndex(
        new SimpleSubscriberInfo(
            LoginActivity.class,
            true,
            new SubscriberMethodInfo[] {
              new SubscriberMethodInfo(
                  "onEvent", SecurityQuestionFinishedEvent.class, ThreadMode.MAIN_ORDERED),
              new SubscriberMethodInfo(
                  "onEvent", ResetPasswordFragmentFinishedEvent.class, ThreadMode.MAIN_ORDERED),
              new SubscriberMethodInfo(
                  "onEvent", VerifyActivationCodeCompletedEvent.class, ThreadMode.BACKGROUND),
            }));

    // The login and logout completion events travel the same main-thread queue. If a login result
    // is queued before a logout result, this fragment handles the login first, and the two
    // handlers never overlap.
    putIndex(
        new SimpleSubscriberInfo(
            LoginWithPinFragment.class,
            true,
            new SubscriberMethodInfo[] {
              new SubscriberMethodInfo("onEvent", LoginCompletedEvent.class, ThreadMode.MAIN_ORDERED),
              new SubscriberMethodInfo("onEvent", LogOutCompletedEvent.class, ThreadMode.MAIN_ORDERED),
            }));

    // This entry holds a single handler. MDDialogFragment and MDActivity have identical entries.
    // Lookup is by exact class, so a subclass with no entry of its own gets null from
    // getSubscriberInfo at its own level. EventBus then moves up to the superclass and picks up
    // this entry there.
    putIndex(
        new SimpleSubscriberInfo(
            MDFragment.class,
            true,
            new SubscriberMethodInfo[] {
              new SubscriberMethodInfo("onEvent", TimestampedEvent.class, ThreadMode.MAIN_ORDERED),
            }));

    // All eight handlers of FormActivity are MAIN_ORDERED. Form navigation, editing, review and
    // invalidation events are handled one at a time on the UI thread, in queue order. None of them
    // runs at the same time as another of them or as other UI-thread code.
    putIndex(
        new SimpleSubscriberInfo(
            FormActivity.class,
            true,
            new SubscriberMethodInfo[] {
              new SubscriberMethodInfo("onEvent", InvalidODMEvent.class, ThreadMode.MAIN_ORDERED),
              new SubscriberMethodInfo("onEvent", NextFormEvent.class, ThreadMode.MAIN_ORDERED),
              new SubscriberMethodInfo(
                  "onEvent", FormFieldChangedToNextEvent.class, ThreadMode.MAIN_ORDERED),
              new SubscriberMethodInfo(
                  "onEvent", FormFieldChangedToPreviousEvent.class, ThreadMode.MAIN_ORDERED),
              new SubscriberMethodInfo(
                  "onEvent", FormEditingFieldEvent.class, ThreadMode.MAIN_ORDERED),
              new SubscriberMethodInfo(
                  "onEvent", FormReviewingEvent.class, ThreadMode.MAIN_ORDERED),
              new SubscriberMethodInfo(
                  "onEvent", FormResponsesInvalidatedEvent.class, ThreadMode.MAIN_ORDERED),
              new SubscriberMethodInfo(
                  "onEvent",
                  UpdateEnrolledTrainingStatusCompletedEvent.class,
                  ThreadMode.MAIN_ORDERED),
            }));

    // UpdateEnrolledTrainingStatusCompletedEvent is also indexed for FormActivity, so both
    // activities are told on the main thread when they are registered. The matching request event
    // is indexed for ClientController on a background thread.
    putIndex(
        new SimpleSubscriberInfo(
            MainActivity.class,
            true,
            new SubscriberMethodInfo[] {
              new SubscriberMethodInfo(
                  "onEvent", LoadSubjectsCompletedEvent.class, ThreadMode.MAIN_ORDERED),
              new SubscriberMethodInfo(
                  "onEvent", SubjectWillBeRemovedEvent.class, ThreadMode.MAIN_ORDERED),
              new SubscriberMethodInfo(
                  "onEvent",
                  UpdateEnrolledTrainingStatusCompletedEvent.class,
                  ThreadMode.MAIN_ORDERED),
            }));

    // This fragment reacts only to the login result, on the main-thread queue.
    putIndex(
        new SimpleSubscriberInfo(
            ConfirmPINNoPIIFragment.class,
            true,
            new SubscriberMethodInfo[] {
              new SubscriberMethodInfo("onEvent", LoginCompletedEvent.class, ThreadMode.MAIN_ORDERED),
            }));

    // The authentication result is handled on the main thread. AuthenticateRequestEvent is indexed
    // for ClientController with BACKGROUND, so the request side and the result side of this
    // exchange run on different threads.
    putIndex(
        new SimpleSubscriberInfo(
            AdvancedUserSettingsFragment.class,
            true,
            new SubscriberMethodInfo[] {
              new SubscriberMethodInfo(
                  "onEvent", AuthenticateCompletedEvent.class, ThreadMode.MAIN_ORDERED),
            }));

    // This is the largest entry, with 20 handlers. Four of them are ASYNC: LoginRequestEvent,
    // LoadDataEvent, SendDataRequestEvent and SyncCompletedEvent. Each of those calls gets its own
    // pool thread, so a data load and a data send can overlap. The other 16 are BACKGROUND. When
    // they are posted from the main thread, they share EventBus's one background thread, so a slow
    // handler delays the ones queued behind it.
    putIndex(
        new SimpleSubscriberInfo(
            ClientController.class,
            true,
            new SubscriberMethodInfo[] {
              new SubscriberMethodInfo(
                  "onEvent", LoginRequestEvent.class, ThreadMode.ASYNC),
              new SubscriberMethodInfo(
                  "onEvent", LogOutCompletedEvent.class, ThreadMode.BACKGROUND),
              new SubscriberMethodInfo(
                  "onEvent", AuthenticateRequestEvent.class, ThreadMode.BACKGROUND),
              new SubscriberMethodInfo(
                  "onEvent", ChangePasswordEvent.class, ThreadMode.BACKGROUND),
              new SubscriberMethodInfo(
                  "onEvent",
                  UpdateEnrolledTrainingStatusRequestEvent.class,
                  ThreadMode.BACKGROUND),
              new SubscriberMethodInfo(
                  "onEvent", LoadDataEvent.class, ThreadMode.ASYNC),
              new SubscriberMethodInfo(
                  "onEvent", LoadSecurityQuestionEvent.class, ThreadMode.BACKGROUND),
              new SubscriberMethodInfo(
                  "onEvent", RecoverPasswordEvent.class, ThreadMode.BACKGROUND),
              new SubscriberMethodInfo(
                  "onEvent", SendDataRequestEvent.class, ThreadMode.ASYNC),
              new SubscriberMethodInfo(
                  "onEvent", SyncCompletedEvent.class, ThreadMode.ASYNC),
              new SubscriberMethodInfo(
                  "onEvent",
                  VerifySecurityAnswerRequestEvent.class,
                  ThreadMode.BACKGROUND),
              new SubscriberMethodInfo(
                  "onEvent",
                  NetworkReachabilityChangedEvent.class,
                  ThreadMode.BACKGROUND),
              new SubscriberMethodInfo(
                  "onEvent",
                  SetEnvironmentEvent.class,
                  ThreadMode.BACKGROUND),
              new SubscriberMethodInfo(
                  "onEvent", VerifyActivationCodeRequestEvent.class, ThreadMode.BACKGROUND),
              new SubscriberMethodInfo(
                  "onEvent", LoginRequestedEvent.class, ThreadMode.BACKGROUND),
              new SubscriberMethodInfo(
                  "onEvent", LoadSecurityQuestionNoPiiRequestEvent.class, ThreadMode.BACKGROUND),
              new SubscriberMethodInfo(
                  "onEvent", VerifySecurityAnswerNoPiiRequestEvent.class, ThreadMode.BACKGROUND),
              new SubscriberMethodInfo(
                  "onEvent", LoadTOURequestEvent.class, ThreadMode.BACKGROUND),
              new SubscriberMethodInfo(
                  "onEvent", RegisterSubjectNoPiiRequestEvent.class, ThreadMode.BACKGROUND),
              new SubscriberMethodInfo(
                  "onEvent", UpdateSecurityQuestionNoPiiRequestEvent.class, ThreadMode.BACKGROUND),

            }));

    // This entry mixes modes. The question list and the login result come on the main thread,
    // while the registration and question-update results use BACKGROUND. Handlers in this fragment
    // can therefore run on either thread.
    putIndex(
        new SimpleSubscriberInfo(
            RegisterSecurityQuestionFragment.class,
            true,
            new SubscriberMethodInfo[] {
              new SubscriberMethodInfo(
                  "onEvent", LoadSecurityQuestionsCompletedEvent.class, ThreadMode.MAIN_ORDERED),
              new SubscriberMethodInfo(
                  "onEvent", RegisterSubjectNoPiiCompletedEvent.class, ThreadMode.BACKGROUND),
              new SubscriberMethodInfo(
                  "onEvent", UpdateSecurityQuestionNoPiiCompletedEvent.class, ThreadMode.BACKGROUND),
              new SubscriberMethodInfo(
                  "onEvent", LoginCompletedEvent.class, ThreadMode.MAIN_ORDERED),
            }));

    // This entry matches the MDFragment and MDActivity entries: one handler, on the main-thread
    // queue.
    putIndex(
        new SimpleSubscriberInfo(
            MDDialogFragment.class,
            true,
            new SubscriberMethodInfo[] {
              new SubscriberMethodInfo("onEvent", TimestampedEvent.class, ThreadMode.MAIN_ORDERED),
            }));

    // Seven of the ten handlers here are ASYNC, and three are MAIN_ORDERED: login, customer
    // selection and form resume. The ASYNC ones can overlap one another and the main-thread ones.
    // EventBus therefore does not guarantee that a FormQuitEvent is handled before a
    // FormResumedEvent posted after it.
    putIndex(
        new SimpleSubscriberInfo(
            FormReminder.class,
            true,
            new SubscriberMethodInfo[] {
              new SubscriberMethodInfo("onEvent", LoginCompletedEvent.class, ThreadMode.MAIN_ORDERED),
              new SubscriberMethodInfo(
                  "onEvent", LoadFormsCompletedEvent.class, ThreadMode.ASYNC),
              new SubscriberMethodInfo("onEvent", CustomerSelectedEvent.class, ThreadMode.MAIN_ORDERED),
              new SubscriberMethodInfo("onEvent", FormQuitEvent.class, ThreadMode.ASYNC),
              new SubscriberMethodInfo("onEvent", FormWillBeRemovedEvent.class, ThreadMode.ASYNC),
              new SubscriberMethodInfo("onEvent", FormResumedEvent.class, ThreadMode.MAIN_ORDERED),
              new SubscriberMethodInfo("onEvent", FormVisibilityHiddenEvent.class, ThreadMode.ASYNC),
              new SubscriberMethodInfo("onEvent", CompletionRemindersResetEvent.class, ThreadMode.ASYNC),
              new SubscriberMethodInfo("onEvent", FormCompletedEvent.class, ThreadMode.ASYNC),
              new SubscriberMethodInfo("onEvent", SubjectLoadedEvent.class, ThreadMode.ASYNC),
            }));

    // Both handlers use BACKGROUND. If the bus keeps EventBus's default event inheritance, the
    // IdentifiedEvent handler also receives every posted subtype of that class.
    putIndex(
        new SimpleSubscriberInfo(
            DiagnosticMonitor.class,
            true,
            new SubscriberMethodInfo[] {
              new SubscriberMethodInfo(
                  "onEvent", IdentifiedEvent.class, ThreadMode.BACKGROUND),
              new SubscriberMethodInfo(
                  "onEvent", DiagnosticsMonitoringEvent.class, ThreadMode.BACKGROUND),
            }));

    // All ten handlers run on the main-thread queue, so status updates about reachability, load
    // and send progress, uploads and form completion are applied in the order queued.
    // NetworkReachabilityChangedEvent also goes to ClientController on a background thread and to
    // FormListFragment on the main thread.
    putIndex(
        new SimpleSubscriberInfo(
            StatusBarFragment.class,
            true,
            new SubscriberMethodInfo[] {
              new SubscriberMethodInfo(
                  "onEvent", NetworkReachabilityChangedEvent.class, ThreadMode.MAIN_ORDERED),
              new SubscriberMethodInfo("onEvent", LoadDataStartedEvent.class, ThreadMode.MAIN_ORDERED),
              new SubscriberMethodInfo(
                  "onEvent", LoadDataCompletedEvent.class, ThreadMode.MAIN_ORDERED),
              new SubscriberMethodInfo(
                  "onEvent", SendDataStartedEvent.class, ThreadMode.MAIN_ORDERED),
              new SubscriberMethodInfo(
                  "onEvent", SendDataCompletedEvent.class, ThreadMode.MAIN_ORDERED),
              new SubscriberMethodInfo(
                  "onEvent",
                  UploadPhotoRequestCompletedEvent.class,
                  ThreadMode.MAIN_ORDERED),
              new SubscriberMethodInfo("onEvent", SendDataFailedEvent.class, ThreadMode.MAIN_ORDERED),
              new SubscriberMethodInfo(
                  "onEvent", SendFormCompletedEvent.class, ThreadMode.MAIN_ORDERED),
              new SubscriberMethodInfo("onEvent", FormCompletedEvent.class, ThreadMode.MAIN_ORDERED),
              new SubscriberMethodInfo(
                  "onEvent", CurrentStudySettingsEvent.class, ThreadMode.MAIN_ORDERED),
            }));

    // PendoAnalyticsSubscriber takes login, logout and action-logging events on BACKGROUND.
    // LoggingServiceActionEvent is also indexed for LoggingEventSubscriber with the same mode.
    putIndex(
        new SimpleSubscriberInfo(
            PendoAnalyticsSubscriber.class,
            true,
            new SubscriberMethodInfo[] {
              new SubscriberMethodInfo("onEvent", LoginCompletedEvent.class, ThreadMode.BACKGROUND),
              new SubscriberMethodInfo("onEvent", LogOutCompletedEvent.class, ThreadMode.BACKGROUND),
              new SubscriberMethodInfo(
                  "onEvent", LoggingServiceActionEvent.class, ThreadMode.BACKGROUND),
            }));

    // A single handler takes the password-recovery result on the main thread. The request,
    // RecoverPasswordEvent, is indexed for ClientController with BACKGROUND.
    putIndex(
        new SimpleSubscriberInfo(
            RecoverAccountFragment.class,
            true,
            new SubscriberMethodInfo[] {
              new SubscriberMethodInfo("onEvent", RecoverPasswordCompletedEvent.class, ThreadMode.MAIN_ORDERED),
            }));

    // FormPusher splits its ten handlers evenly. Login, profile-open, logout, send-completed and
    // the plural photo-upload result are ASYNC. Form completion, sync start, session start, list
    // refresh and the singular photo-upload result are BACKGROUND. The two photo-upload events
    // therefore arrive on different kinds of thread.
    putIndex(
        new SimpleSubscriberInfo(
            FormPusher.class,
            true,
            new SubscriberMethodInfo[] {
              new SubscriberMethodInfo("onEvent", LoginCompletedEvent.class, ThreadMode.ASYNC),
              new SubscriberMethodInfo("onEvent", ProfileOpenedEvent.class, ThreadMode.ASYNC),
              new SubscriberMethodInfo("onEvent", LogOutCompletedEvent.class, ThreadMode.ASYNC),
              new SubscriberMethodInfo("onEvent", SendDataCompletedEvent.class, ThreadMode.ASYNC),
              new SubscriberMethodInfo("onEvent", FormCompletedEvent.class, ThreadMode.BACKGROUND),
              new SubscriberMethodInfo("onEvent", DataSyncStartedEvent.class, ThreadMode.BACKGROUND),
              new SubscriberMethodInfo("onEvent", SessionStartedEvent.class, ThreadMode.BACKGROUND),
              new SubscriberMethodInfo("onEvent", ListRefreshedEvent.class, ThreadMode.BACKGROUND),
              new SubscriberMethodInfo(
                  "onEvent", UploadPhotosRequestCompletedEvent.class, ThreadMode.ASYNC),
              new SubscriberMethodInfo(
                  "onEvent", UploadPhotoRequestCompletedEvent.class, ThreadMode.BACKGROUND),
            }));

    // This entry matches MDFragment: TimestampedEvent, delivered on the main-thread queue.
    putIndex(
        new SimpleSubscriberInfo(
            MDActivity.class,
            true,
            new SubscriberMethodInfo[] {
              new SubscriberMethodInfo("onEvent", TimestampedEvent.class, ThreadMode.MAIN_ORDERED),
            }));

    // All three of RecoverAccountActivity's handlers are MAIN_ORDERED.
    // SecurityQuestionFinishedEvent and ResetPasswordFragmentFinishedEvent are also indexed for
    // LoginActivity.
    putIndex(
        new SimpleSubscriberInfo(
            RecoverAccountActivity.class,
            true,
            new SubscriberMethodInfo[] {
              new SubscriberMethodInfo(
                  "onEvent", SecurityQuestionFinishedEvent.class, ThreadMode.MAIN_ORDERED),
              new SubscriberMethodInfo(
                  "onEvent", VerifySecurityAnswerCompletedEvent.class, ThreadMode.MAIN_ORDERED),
              new SubscriberMethodInfo(
                  "onEvent", ResetPasswordFragmentFinishedEvent.class, ThreadMode.MAIN_ORDERED),
            }));

    // This entry includes TimeoutManager's own nested TimeoutEvent. All four handlers share the
    // main-thread queue, so a timeout and a logout are handled one after the other, never at the
    // same time.
    putIndex(
        new SimpleSubscriberInfo(
            TimeoutManager.class,
            true,
            new SubscriberMethodInfo[] {
              new SubscriberMethodInfo(
                  "onEvent", SubjectAddedEvent.class, ThreadMode.MAIN_ORDERED),
              new SubscriberMethodInfo(
                  "onEvent", ProfileUpdatedEvent.class, ThreadMode.MAIN_ORDERED),
              new SubscriberMethodInfo(
                  "onEvent", TimeoutManager.TimeoutEvent.class, ThreadMode.MAIN_ORDERED),
              new SubscriberMethodInfo("onEvent", LogOutCompletedEvent.class, ThreadMode.MAIN_ORDERED),
            }));

    // FormListFragment has 13 handlers, all MAIN_ORDERED. FormWillBeRemovedEvent is indexed here
    // and for AppController on the main thread, but for FormReminder as ASYNC. One removal notice
    // can therefore be processed on a pool thread while these UI handlers are still queued.
    putIndex(
        new SimpleSubscriberInfo(
            FormListFragment.class,
            true,
            new SubscriberMethodInfo[] {
              new SubscriberMethodInfo("onEvent", LoadDataStartedEvent.class, ThreadMode.MAIN_ORDERED),
              new SubscriberMethodInfo(
                  "onEvent", LoadDataCompletedEvent.class, ThreadMode.MAIN_ORDERED),
              new SubscriberMethodInfo(
                  "onEvent", LoadFormsCompletedEvent.class, ThreadMode.MAIN_ORDERED),
              new SubscriberMethodInfo(
                  "onEvent", SendFormCompletedEvent.class, ThreadMode.MAIN_ORDERED),
              new SubscriberMethodInfo(
                  "onEvent", FormAvailabilityOpenedEvent.class, ThreadMode.MAIN_ORDERED),
              new SubscriberMethodInfo(
                  "onEvent", FormAvailabilityClosedEvent.class, ThreadMode.MAIN_ORDERED),
              new SubscriberMethodInfo(
                  "onEvent", CustomerSelectedEvent.class, ThreadMode.MAIN_ORDERED),
              new SubscriberMethodInfo("onEvent", FormRemovedEvent.class, ThreadMode.MAIN_ORDERED),
              new SubscriberMethodInfo(
                  "onEvent", FormWillBeRemovedEvent.class, ThreadMode.MAIN_ORDERED),
              new SubscriberMethodInfo(
                  "onEvent", StudyConfigurationUpdatedEvent.class, ThreadMode.MAIN_ORDERED),
              new SubscriberMethodInfo(
                  "onEvent", NetworkReachabilityChangedEvent.class, ThreadMode.MAIN_ORDERED),
              new SubscriberMethodInfo(
                  "onEvent", FormStartedEvent.class, ThreadMode.MAIN_ORDERED),
              new SubscriberMethodInfo(
                  "onEvent", FormCompletedEvent.class, ThreadMode.MAIN_ORDERED),
            }));

    // SessionActivity listens only for the logout result, on the main-thread queue.
    putIndex(
        new SimpleSubscriberInfo(
            SessionActivity.class,
            true,
            new SubscriberMethodInfo[] {
              new SubscriberMethodInfo("onEvent", LogOutCompletedEvent.class, ThreadMode.MAIN_ORDERED),
            }));

    // The terms-of-use result arrives here on the main thread. LoadTOURequestEvent is indexed for
    // ClientController with BACKGROUND.
    putIndex(
        new SimpleSubscriberInfo(
            PrivacyPolicyFragment.class,
            true,
            new SubscriberMethodInfo[] {
              new SubscriberMethodInfo("onEvent", LoadTOUCompletedEvent.class, ThreadMode.MAIN_ORDERED),
            }));

    // All four send-progress events come on the main-thread queue, so the fragment sees start,
    // failure, per-form completion and overall completion in queue order. StatusBarFragment is
    // indexed for the same four events.
    putIndex(
        new SimpleSubscriberInfo(
            DiagnosticManualSyncFragment.class,
            true,
            new SubscriberMethodInfo[] {
              new SubscriberMethodInfo("onEvent", SendDataStartedEvent.class, ThreadMode.MAIN_ORDERED),
              new SubscriberMethodInfo("onEvent", SendDataFailedEvent.class, ThreadMode.MAIN_ORDERED),
              new SubscriberMethodInfo("onEvent", SendFormCompletedEvent.class, ThreadMode.MAIN_ORDERED),
              new SubscriberMethodInfo("onEvent", SendDataCompletedEvent.class, ThreadMode.MAIN_ORDERED),
            }));

    // MenuActivity takes PIN registration and the password-reset "finished" event on the main
    // thread.
    putIndex(
        new SimpleSubscriberInfo(
            MenuActivity.class,
            true,
            new SubscriberMethodInfo[] {
              new SubscriberMethodInfo("onEvent", PinRegisteredEvent.class, ThreadMode.MAIN_ORDERED),
              new SubscriberMethodInfo(
                  "onEvent", ResetPasswordFragmentFinishedEvent.class, ThreadMode.MAIN_ORDERED),
            }));

    // StudyListFragment takes the load-started and subject-list events on the main thread.
    // MainActivity is also indexed for LoadSubjectsCompletedEvent.
    putIndex(
        new SimpleSubscriberInfo(
            StudyListFragment.class,
            true,
            new SubscriberMethodInfo[] {
              new SubscriberMethodInfo("onEvent", LoadDataStartedEvent.class, ThreadMode.MAIN_ORDERED),
              new SubscriberMethodInfo(
                  "onEvent", LoadSubjectsCompletedEvent.class, ThreadMode.MAIN_ORDERED),
            }));

    // UserController's three handlers are all MAIN_ORDERED, so login, logout and search-start are
    // processed in turn on the UI thread.
    putIndex(
        new SimpleSubscriberInfo(
            UserController.class,
            true,
            new SubscriberMethodInfo[] {
              new SubscriberMethodInfo("onEvent", LoginCompletedEvent.class, ThreadMode.MAIN_ORDERED),
              new SubscriberMethodInfo("onEvent", LogOutCompletedEvent.class, ThreadMode.MAIN_ORDERED),
              new SubscriberMethodInfo("onEvent", SearchStartedEvent.class, ThreadMode.MAIN_ORDERED),
            }));

    // AppController's ten handlers are all MAIN_ORDERED. The form lifecycle events indexed here
    // (started, quit, completed, will-be-changed and will-be-removed) are therefore handled
    // strictly in queue order relative to one another.
    putIndex(
        new SimpleSubscriberInfo(
            AppController.class,
            true,
            new SubscriberMethodInfo[] {
              new SubscriberMethodInfo("onEvent", LoginCompletedEvent.class, ThreadMode.MAIN_ORDERED),
              new SubscriberMethodInfo("onEvent", LogOutCompletedEvent.class, ThreadMode.MAIN_ORDERED),
              new SubscriberMethodInfo(
                  "onEvent", FormWillBeChangedEvent.class, ThreadMode.MAIN_ORDERED),
              new SubscriberMethodInfo(
                  "onEvent", FormWillBeRemovedEvent.class, ThreadMode.MAIN_ORDERED),
              new SubscriberMethodInfo("onEvent", FormStartedEvent.class, ThreadMode.MAIN_ORDERED),
              new SubscriberMethodInfo(
                  "onEvent", FormQuitEvent.class, ThreadMode.MAIN_ORDERED),
              new SubscriberMethodInfo(
                  "onEvent", FormCompletedEvent.class, ThreadMode.MAIN_ORDERED),
              new SubscriberMethodInfo(
                  "onEvent", BabbageMigrationFailedEvent.class, ThreadMode.MAIN_ORDERED),
              new SubscriberMethodInfo(
                  "onEvent", FormsMadeVisibleEvent.class, ThreadMode.MAIN_ORDERED),
              new SubscriberMethodInfo(
                  "onEvent", EproReachabilityChangedEvent.class, ThreadMode.MAIN_ORDERED),
            }));

    // LoggingEvent also goes to LoggingEventSubscriber as ASYNC. While both are registered, each
    // post costs a pool-thread call there and a queued main-thread call here.
    putIndex(
        new SimpleSubscriberInfo(
            ConsoleLogSubscriber.class,
            true,
            new SubscriberMethodInfo[] {
              new SubscriberMethodInfo("onEvent", LoggingEvent.class, ThreadMode.MAIN_ORDERED),
            }));

    // The password-change result is handled on the main thread. ChangePasswordEvent is indexed for
    // ClientController with BACKGROUND.
    putIndex(
        new SimpleSubscriberInfo(
            ResetPasswordFragment.class,
            true,
            new SubscriberMethodInfo[] {
              new SubscriberMethodInfo(
                  "onEvent", ChangePasswordCompletedEvent.class, ThreadMode.MAIN_ORDERED),
            }));

    // This entry holds the same pair of handlers as LoginWithPinFragment: login and logout
    // results, both on the main-thread queue.
    putIndex(
        new SimpleSubscriberInfo(
            LoginFragment.class,
            true,
            new SubscriberMethodInfo[] {
              new SubscriberMethodInfo("onEvent", LoginCompletedEvent.class, ThreadMode.MAIN_ORDERED),
              new SubscriberMethodInfo("onEvent", LogOutCompletedEvent.class, ThreadMode.MAIN_ORDERED),
            }));

    // Both no-PII results come on the main thread. Their request events are indexed for
    // ClientController with BACKGROUND.
    putIndex(
        new SimpleSubscriberInfo(
            ForgotPINFragment.class,
            true,
            new SubscriberMethodInfo[] {
              new SubscriberMethodInfo(
                  "onEvent",
                  LoadSecurityQuestionNoPiiCompletedEvent.class,
                  ThreadMode.MAIN_ORDERED),
              new SubscriberMethodInfo(
                  "onEvent",
                  VerifySecurityAnswerNoPiiCompletedEvent.class,
                  ThreadMode.MAIN_ORDERED),
            }));
  }

  /**
   * Uses the class that the info itself reports as its key, so every entry is self-describing.
   */
  private static void putIndex(SubscriberInfo info) {
    // HashMap.put replaces the previous value, so a second entry for the same class would silently
    // discard the first. At present each class is indexed once.
    infoByClass.put(info.getSubscriberClass(), info);
  }

  /**
   * EventBus calls this while collecting handler methods for a registering object, once for each
   * class as it walks up that object's class hierarchy.
   */
  @Override
  public SubscriberInfo getSubscriberInfo(Class subscriberClass) {
    // Exact-class lookup only, with no superclass or interface matching. An anonymous subclass of
    // MDActivity, for example, gets null here, and the MDActivity entry is found on EventBus's
    // next step up the hierarchy.
    SubscriberInfo info = infoByClass.get(subscriberClass);
    if (info != null) {
      return info;
    } else {
      // Null means the class has no entry. EventBus then looks for handler methods in that class
      // by reflection, so a subscriber left out of the table is still found, but without the
      // index.
      return null;
    }
  }
}
