/*
 * Turns request events from the bus into NetworkClient calls and posts each result back as a
 * completed event. One RequestBuilder, built from the saved environment, is shared by the
 * NetworkClient and the sticky ClientState, so switching environment updates both. ASYNC handlers
 * each run on a pool thread and may overlap. BACKGROUND handlers posted from the main thread run
 * one at a time on EventBus's single background thread. The companion sets let other code see
 * which forms are queued for a push and which are uploading. Login posts LoadDataEvent itself
 * while uploads are paused.
 */
package app.controller

import android.app.Application
import app.event.AuthenticateCompletedEvent
import app.event.AuthenticateRequestEvent
import app.event.ChangePasswordCompletedEvent
import app.event.ChangePasswordEvent
import app.event.ClientState
import app.event.LoadDataCompletedEvent
import app.event.LoadDataEvent
import app.event.LoadDataStartedEvent
import app.event.LoadFormsCompletedEvent
import app.event.LoadSecurityQuestionCompletedEvent
import app.event.LoadSecurityQuestionEvent
import app.event.LoadSecurityQuestionNoPiiCompletedEvent
import app.event.LoadSecurityQuestionNoPiiRequestEvent
import app.event.LoadSecurityQuestionsCompletedEvent
import app.event.LoadSubjectsCompletedEvent
import app.event.LoadTOUCompletedEvent
import app.event.LoadTOURequestEvent
import app.event.LogOutCompletedEvent
import app.event.LoginCompletedEvent
import app.event.LoginSession
import app.event.LoginRequestEvent
import app.event.LoginRequestedEvent
import app.event.NetworkReachabilityChangedEvent
import app.event.RecoverPasswordCompletedEvent
import app.event.RecoverPasswordEvent
import app.event.RecoverPasswordStartedEvent
import app.event.RegisterSubjectNoPiiCompletedEvent
import app.event.RegisterSubjectNoPiiRequestEvent
import app.event.SendDataCompletedEvent
import app.event.SendDataFailedEvent
import app.event.SendDataRequestEvent
import app.event.SendDataStartedEvent
import app.event.SendFormCompletedEvent
import app.event.SetEnvironmentEvent
import app.event.SyncCompletedEvent
import app.event.UpdateEnrolledTrainingStatusCompletedEvent
import app.event.UpdateEnrolledTrainingStatusRequestEvent
import app.event.UpdateSecurityQuestionNoPiiCompletedEvent
import app.event.UpdateSecurityQuestionNoPiiRequestEvent
import app.event.UploadPhotoRequestCompletedEvent
import app.event.UploadPhotosRequestCompletedEvent
import app.event.VerifyActivationCodeCompletedEvent
import app.event.VerifyActivationCodeRequestEvent
import app.event.VerifySecurityAnswerCompletedEvent
import app.event.VerifySecurityAnswerNoPiiCompletedEvent
import app.event.VerifySecurityAnswerNoPiiRequestEvent
import app.event.VerifySecurityAnswerRequestEvent
import app.forms.CryptoUtil
import app.mapping.resolveProfile
import app.model.User
import app.navigation.FormEventReporter
import app.network.NetworkClient
import app.network.NetworkClient.Environment
import app.network.NetworkClient.ResultStatus
import app.network.RequestBuilder
import app.network.Response
import app.repository.EnrollmentRepository
import app.repository.FieldRepository
import app.repository.FormRepository
import app.repository.FormRepository2
import app.repository.PhotoCaptureResponseRepository
import app.repository.StudyRepository
import app.repository.SubjectRepository
import app.resources.EnvironmentPrefs
import app.util.convert.Mitosis
import com.qualedex.mitosis.utilities.MDDateTime
import java.util.Collections
import java.util.Locale
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The hub between the screens and the study server: each request event is answered by one
 * NetworkClient call, and its result is posted as the matching completed event.
 */
class ClientController(private val app: Application) {
    /**
     * Reads the saved environment once; after that it changes only through SetEnvironmentEvent.
     */
    private val requestBuilder = RequestBuilder(app, EnvironmentPrefs.getCurrentEnvironment(app))
    private val networkClient = NetworkClient(requestBuilder, Mitosis.INSTANCE.eventTracker, FormEventReporter())
    /**
     * Starts true, so sends go ahead until a NetworkReachabilityChangedEvent reports otherwise.
     */
    private var reachable = true

    companion object {
        /**
         * Preference key under which the id of the last user to log in is stored.
         */
        private const val LAST_LOGIN_USER_KEY = "ClientController.LastLoginUserId"

        /** Forms handed to a push that has not finished yet. */
        val pendingFormIds: MutableSet<Int> = Collections.synchronizedSet(LinkedHashSet())

        /** Forms whose upload is running right now. */
        val uploadingFormIds: MutableSet<Int> = Collections.synchronizedSet(LinkedHashSet())
    }

    /**
     * Runs after the property initializers above, so requestBuilder and networkClient exist before
     * the sticky state is posted and before events start arriving.
     */
    init {
        publishState()
        EventBusFacade.register(this)
    }

    /** The server address and user agent are kept sticky for UserController. */
    private fun publishState() {
        // postSticky replaces any earlier sticky ClientState, so a late subscriber gets the
        // current one; the default locale is read again on each call.
        EventBusFacade.postSticky(ClientState(requestBuilder, null, Locale.getDefault(), Mitosis.getUserAgent(app)))
    }

    /** The cached password of a user, kept by CryptoUtil at login or registration. */
    private fun cachedPassword(user: User): String = CryptoUtil.getUsername(app, user.userName) ?: ""

    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onEvent(event: LoginRequestEvent) {
        val response = networkClient.login(event.userName, event.password, app)
        // A null value means no user: the completed event then carries id -1 and the saved id is
        // left alone.
        val user = response.value as User?
        // The id of the last user to log in is kept, so a login by anyone else counts as a change.
        val prefs = Mitosis.getPreferences(app)
        // The saved id serves as its own default, so the first login on a device counts as
        // unchanged. Example: saved 5 and user 7 give true; nothing saved and user 7 read back 7
        // and give false.
        val userChanged = user != null && prefs.getInt(LAST_LOGIN_USER_KEY, user.id) != user.id
        // apply() updates the in-memory preferences at once and writes to disk later, so the next
        // login compares against this user.
        if (user != null) prefs.edit().putInt(LAST_LOGIN_USER_KEY, user.id).apply()
        EventBusFacade.post(LoginCompletedEvent(user?.id ?: -1, response, LoginSession(userChanged)))
        // A fresh study build, flagged at login, pauses uploads until the study data is downloaded anew.
        if (user != null && Mitosis.isUploadsPaused) EventBusFacade.postSticky(LoadDataEvent(user.id, true))
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(event: LogOutCompletedEvent) {
        // Credentials and queued form ids are both dropped, so the next user starts with neither.
        networkClient.clearCredentials()
        pendingFormIds.clear()
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(event: AuthenticateRequestEvent) {
        // Locale.ROOT keeps the uppercasing the same whatever the device language; a name matching
        // no Environment makes valueOf throw IllegalArgumentException.
        val environment = Environment.valueOf(event.environment.uppercase(Locale.ROOT))
        val response = networkClient.authenticate(event.username, event.password, environment)
        EventBusFacade.post(AuthenticateCompletedEvent(event.environment, response))
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(event: ChangePasswordEvent) {
        val response = networkClient.changePassword(event.email, event.oldPassword, event.newPassword, app)
        EventBusFacade.post(ChangePasswordCompletedEvent(event.newPassword, response))
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(event: UpdateEnrolledTrainingStatusRequestEvent) {
        // The timestamp is taken when this handler runs, not when the event was posted.
        val response = networkClient.updateTrainingStatus(event.enrollment, MDDateTime.now().toIsoString())
        EventBusFacade.post(UpdateEnrolledTrainingStatusCompletedEvent(response))
    }

    /**
     * Downloads the user's studies and subjects (when asked), then the forms of each enrolled
     * subject. The completion stays sticky so FormPusher can tell the download is done.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onEvent(event: LoadDataEvent) {
        EventBusFacade.post(LoadDataStartedEvent(event))
        // Stays null when user data is not downloaded; the loop below still runs, because a null
        // response is treated like success.
        var response: Response? = null
        // For a fresh study build the old study data is wiped first; the new download is acknowledged.
        val freshBuild = event.downloadUserData && Mitosis.isUploadsPaused
        // The wipe comes before any download, so a failed download leaves the study data cleared
        // until a later load succeeds.
        if (freshBuild) Mitosis.INSTANCE.clearStudyData()
        if (event.downloadUserData) {
            response = networkClient.loadSubjectsAndStudies(event.userId)
        }
        val subjectIds = ArrayList<Int>()
        // A failed subjects download skips every form load and the LoadSubjectsCompletedEvent;
        // only the sticky completion below is posted, carrying that failure.
        if (response == null || response.resultStatus == ResultStatus.SUCCESS) {
            for (enrollment in EnrollmentRepository.getInstance().findEnrollments(event.userId)) {
                // Enrollments without a resolved subject or stored study are skipped and get no
                // LoadFormsCompletedEvent.
                val subject = enrollment.resolveProfile() ?: continue
                val study = StudyRepository.getInstance().findStudy(subject.studyId) ?: continue
                subjectIds.add(subject.id)
                // Each call overwrites response, so the code after the loop sees the last form
                // download, or the subjects response when no enrollment was loaded.
                response = networkClient.loadForms(subject, study, Locale.getDefault(), app)
                // The posted ids are read from the local store and list the subject's enabled
                // forms.
                val formIds = FormRepository.getInstance().getEnabledForms(subject.id).map { it.formNumber }
                EventBusFacade.post(LoadFormsCompletedEvent(event.userId, enrollment.id, formIds))
                // An offline reply stops the remaining subjects, and the subjects loaded so far
                // are still reported.
                if (response.isOffline()) break
            }
            EventBusFacade.post(LoadSubjectsCompletedEvent(subjectIds))
        }
        // Uploads resume only when the last response succeeded and the server accepted the
        // acknowledgement; otherwise they stay paused and the next login posts another load.
        if (freshBuild && response?.isSuccess == true && networkClient.acknowledgeDbNuke(MDDateTime.now().toIsoString()).isSuccess) {
            Mitosis.setUploadsPaused(false)
        }
        // Sticky, so a subscriber that registers later still sees the most recent load.
        EventBusFacade.postSticky(LoadDataCompletedEvent(event, response))
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(event: LoadSecurityQuestionEvent) {
        EventBusFacade.post(LoadSecurityQuestionCompletedEvent(networkClient.loadSecurityQuestion(event.email)))
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(event: RecoverPasswordEvent) {
        EventBusFacade.post(RecoverPasswordStartedEvent(event.email))
        EventBusFacade.post(RecoverPasswordCompletedEvent(networkClient.recoverPassword(event.email)))
    }

    /**
     * Uploads each requested form; every form gets its own completed event. The ids leave the
     * pending set whatever the outcome, so the next push retries the ones that failed.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onEvent(event: SendDataRequestEvent) {
        // Entries that are not Int are dropped without notice.
        val formIds = event.formIDs.filterIsInstance<Int>()
        try {
            if (!reachable) {
                // The early return still passes through finally, so these ids leave the pending
                // set.
                EventBusFacade.post(SendDataFailedEvent(event))
                return
            }
            EventBusFacade.post(SendDataStartedEvent(formIds))
            // Added only after the started event is posted, so a listener reacting to that event
            // may not yet see these ids as uploading.
            uploadingFormIds.addAll(formIds)
            val sent = ArrayList<Int>()
            var offline = false
            // Only ids that match a stored form are sent; unknown ids get no
            // SendFormCompletedEvent.
            for (form in FormRepository.getInstance().getAllForms().filter { formIds.contains(it.formNumber) }) {
                val row = FormRepository2.getInstance().findFormById(form.formNumber)
                // A form whose subject is missing or has no uuid is skipped without an event and
                // is not counted as sent.
                val subjectUUID = SubjectRepository.getInstance().findSubject(row.subjectId)?.uuid ?: continue
                val response = networkClient.sendResponses(form, app, subjectUUID)
                EventBusFacade.post(SendFormCompletedEvent(form.formNumber, response))
                if (response.isSuccess) sent.add(form.formNumber)
                // Offline does not stop the loop, so every requested form is still tried.
                if (response.isOffline()) offline = true
            }
            // One offline reply turns the whole batch into a failure, and the list of forms that
            // went through is dropped. Example: forms 3 and 4, 3 succeeds and 4 is offline, give
            // two SendFormCompletedEvents, then SendDataFailedEvent.
            if (offline) EventBusFacade.post(SendDataFailedEvent(event))
            else EventBusFacade.post(SendDataCompletedEvent(event, sent))
        } finally {
            uploadingFormIds.removeAll(formIds)
            pendingFormIds.removeAll(formIds)
        }
    }

    /** After a sync, the photos taken for submitted forms are uploaded. */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onEvent(event: SyncCompletedEvent) {
        // Without a user no photo is uploaded and no UploadPhotosRequestCompletedEvent is posted.
        val user = requestBuilder.getUser() ?: return
        // Only photos with no upload time are tried; a failed upload posts nothing for that photo.
        for (photo in PhotoCaptureResponseRepository.getInstance().getAllPhotos().filter { it.uploadedAt == null }) {
            val row = FormRepository2.getInstance().findFormById(FieldRepository.getInstance().findFieldById(photo.fieldId).formId)
            val subject = SubjectRepository.getInstance().findSubject(row.subjectId) ?: continue
            // The form can be null, and then both it and its OID are passed on as null.
            val form = FormRepository.getInstance().getFormByVersion(row.id)
            val response = networkClient.uploadPhoto(form, form?.formOID, subject, subject.uuid, photo, null,
                Mitosis.getAppVersion(app))
            if (response.isSuccess) EventBusFacade.post(UploadPhotoRequestCompletedEvent(photo))
        }
        Mitosis.logInfo("ClientController", "Photo upload finished for ${user.userName}")
        // Posted even when some uploads failed.
        EventBusFacade.post(UploadPhotosRequestCompletedEvent(event))
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(event: VerifySecurityAnswerRequestEvent) {
        val response = networkClient.verifySecurityAnswer(event.email, event.answer)
        EventBusFacade.post(VerifySecurityAnswerCompletedEvent(response, false))
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(event: NetworkReachabilityChangedEvent) {
        // Read by the next SendDataRequestEvent; a request already past its check is not stopped.
        reachable = event.reachable
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(event: SetEnvironmentEvent) {
        requestBuilder.setEnvironment(Environment.valueOf(event.environment.uppercase(Locale.ROOT)))
        // Old credentials are cleared before the new ClientState is posted.
        networkClient.clearCredentials()
        publishState()
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(event: VerifyActivationCodeRequestEvent) {
        EventBusFacade.post(VerifyActivationCodeCompletedEvent(networkClient.verifyActivationCode(event.activationCode)))
    }

    /** Registration asks for the list of security questions with this event. */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(event: LoginRequestedEvent) {
        EventBusFacade.post(LoadSecurityQuestionsCompletedEvent(networkClient.loadSecurityQuestions(Locale.getDefault())))
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(event: LoadSecurityQuestionNoPiiRequestEvent) {
        // cachedPassword falls back to an empty string when CryptoUtil returns nothing for this
        // user name.
        val response = networkClient.loadSecurityQuestionWithoutPII(event.user, cachedPassword(event.user))
        EventBusFacade.post(LoadSecurityQuestionNoPiiCompletedEvent(response))
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(event: VerifySecurityAnswerNoPiiRequestEvent) {
        val response = networkClient.verifySecurityAnswerWithoutPII(event.answer, event.user, cachedPassword(event.user))
        EventBusFacade.post(VerifySecurityAnswerNoPiiCompletedEvent(response))
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(event: LoadTOURequestEvent) {
        val response = networkClient.loadTermsOfUse(event.languageCode, event.privacyVersion, app)
        EventBusFacade.post(LoadTOUCompletedEvent(response))
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(event: RegisterSubjectNoPiiRequestEvent) {
        val response = networkClient.registerSubjectWithoutPII(event.subjectEnrollmentUUID, event.activationCode,
            event.securityQuestionID, event.securityQuestionAnswer, app)
        EventBusFacade.post(RegisterSubjectNoPiiCompletedEvent(response))
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(event: UpdateSecurityQuestionNoPiiRequestEvent) {
        val response = networkClient.updateSecurityQuestionWithoutPII(event.activationCode, event.securityQuestionID,
            event.securityQuestionAnswer, app)
        EventBusFacade.post(UpdateSecurityQuestionNoPiiCompletedEvent(response))
    }
}
