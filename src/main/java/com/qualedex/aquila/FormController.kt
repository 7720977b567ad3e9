/*
 * Keeps at most one open form session, a StepSequencer, and drives it through start, field moves,
 * submission and release. Each public method acts only when the form it is given equals the
 * session's form. Every change that takes effect is reported through EventBusFacade, and some are
 * also reported to EventDispatcher analytics. startForm or resumeForm builds the session through
 * the factory, and releaseForm or switchForm clears it, so a new form can start only after the
 * open one is released. One shared instance comes from the companion's getInstance.
 */
package com.qualedex.aquila

import analytics.events.EventDispatcher
import app.analytics.FormResumedEvent as FormResumedAnalyticsEvent
import app.analytics.FormStartedEvent as FormStartedAnalyticsEvent
import app.analytics.TrackedEvent
import app.controller.EventBusFacade
import app.editcheck.StepSequencer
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
import app.event.InvalidODMEvent
import app.event.NextFormEvent
import app.forms.TrainingModeForms
import app.forms.localeFor
import app.model.Subject
import app.model.User
import app.repository.FormRepository
import app.repository.PhotoCaptureResponseRepository
import app.forms.FileCleaner
import app.resources.VarargsCall
import com.qualedex.mitosis.utilities.convertCalendarToString
import form.field.BaseField
import form.field.CompositeForm

class FormController {

    /**
     * Builds a session from the arguments that startForm and resumeForm pass to call, form first
     * and user second. createSession does the checks and the casts.
     */
    private var factory: VarargsCall = VarargsCall { args -> createSession(args) }

    /**
     * The one open sequencer. Null means no form is open, and startForm refuses to start another
     * form while this is set.
     */
    private var session: StepSequencer? = null

    private fun createSession(args: Array<out Any>?): StepSequencer {
        // Throws IllegalArgumentException when no arguments are given or the first one is not a
        // CompositeForm, so a wrong call fails before any sequencer exists.
        if (args == null || args.count() < 1 || args[0] !is CompositeForm) throw IllegalArgumentException("Must pass a Form")
        return StepSequencer(args[0] as CompositeForm, args[1] as User)
    }

    /**
     * Drops the session without stopping the sequencer or posting any event, unlike releaseForm.
     */
    fun clearSession() {
        session = null
    }

    /**
     * Passing true to releaseForm only suppresses FormPausedEvent; FormQuitEvent is still posted.
     * Nothing happens if the id is not the open form's formNumber.
     */
    fun discardFormById(id: Int) {
        val form = getCurrentForm()
        if (form != null && form.formNumber == id) releaseForm(form, true)
    }

    fun closeFormById(id: Int) {
        val form = getCurrentForm()
        if (form != null && form.formNumber == id) releaseForm(form, false)
    }

    fun getFieldForForm(form: CompositeForm?): BaseField?
    {
        // Reading the var into a local gives the block one stable reference even if session is
        // replaced meanwhile; the other methods use the same pattern.
        val safeSession = session
        safeSession?.let {
            // Returns the current field only for the open form; any other form, or no session,
            // yields null.
            if (it.form == form) return it.currentField
        }
        return null
    }

    fun getCurrentForm(): CompositeForm? {
        return session?.form
    }

    fun getCurrentPosition(): Int {
        // Returns 0 when no form is open.
        return session?.currentIndex ?: 0
    }

    fun selectField(form: CompositeForm?, field: BaseField): Boolean {
        val safeSession = session
        safeSession?.let {
            if (it.form == form) {
                // FormEditingFieldEvent is posted only when the sequencer accepts the field; a
                // refusal returns false with no event.
                val startOk = it.editField(field)
                return if (startOk) {
                    EventBusFacade.post(FormEditingFieldEvent(form))
                    true
                } else {
                    false
                }
            }
        }
        return false
    }

    fun stepForm(form: CompositeForm?): Boolean
    {
        val safeSession = session
        safeSession?.let {
            if (it.form == form) {
                // The state is captured before stepping so that the EDITING to STEPPING change can
                // be detected below.
                val oldState = it.state
                val stepAccess = it.stepForward()
                if (stepAccess.isAllowed) {
                    val newState = it.state
                    // Leaving edit mode by stepping forward is reported as invalidated responses,
                    // posted before the field-change or review event.
                    if (oldState == StepSequencer.SequencerState.EDITING && newState == StepSequencer.SequencerState.STEPPING) {
                        EventBusFacade.post(FormResponsesInvalidatedEvent(form))
                    }
                    // A null current field after a permitted step means the sequence has run past
                    // its last field, so review starts and carries whether the step found xfb
                    // conditions.
                    if (it.currentField != null) {
                        EventBusFacade.post(FormFieldChangedToNextEvent(form))
                    }
                    else {
                        EventBusFacade.post(FormReviewingEvent(form, stepAccess.hasXfbConditions))
                    }
                    return true
                }
            }
        }
        return false
    }

    fun completeForm(form: CompositeForm?): Boolean
    {
        val safeSession = session
        safeSession?.let {
            if (it.form == form) {
                // Steps back with false as its argument. On success the previous-field event is
                // posted only if a field is current after the step, but true is returned either
                // way.
                val stepAccess = it.stepBack(false)
                if (stepAccess) {
                    if (it.currentField != null) {
                        EventBusFacade.post(FormFieldChangedToPreviousEvent(form))
                    }
                    return true
                }
            }
        }
        return false
    }

    fun checkFormClosed(form: CompositeForm)
    {
        // Only a form with no signature state is reported as paused; a form that has one gets no
        // event.
        if (form.signatureState == null) {
            EventBusFacade.post(FormPausedEvent(form))
        }
    }

    fun notifyFormOpened(form: CompositeForm)
    {
        EventBusFacade.post(FormResumedEvent(form))
    }

    fun closeForm(form: CompositeForm?): Boolean
    {
        // The FormClosed analytics event is dispatched before the release is tried, so it goes out
        // even when no session matches and false is returned.
        dispatchEvents(TrackedEvent.FormClosed)
        return releaseForm(form, false)
    }

    /**
     * Deletes the stored photo files of the form's responses and skips responses with no path; the
     * response records themselves are left in place.
     */
    private fun deleteFormFiles(form: CompositeForm) {
        val formId = form.formNumber
        val pcrRepo = PhotoCaptureResponseRepository.getInstance()
        val photoResponses = pcrRepo.getPhotoResponses(formId)
        if (!photoResponses.isEmpty()) {
            for (response in photoResponses) if (response.photoPath != null)
                FileCleaner.deleteFile(response.photoPath)
        }
    }

    /**
     * Stops the sequencer with stop2(false). Only a successful stop posts FormPausedEvent (unless
     * deletePhotos is true), then FormQuitEvent, and clears session; a failed stop keeps the
     * session and returns false.
     */
    private fun releaseForm(form: CompositeForm?, deletePhotos: Boolean): Boolean
    {
        val safeSession = session
        safeSession?.let {
            if (it.form == form) {
                val stopOk = it.stop2(false)
                if (stopOk) {
                    if (!deletePhotos) EventBusFacade.post(FormPausedEvent(form))
                    EventBusFacade.post(FormQuitEvent(form))
                    session = null
                    return true
                }
            }
        }
        return false
    }

    fun startForm(
        form: CompositeForm,
        isResume: Boolean,
        user: User?,
        autoAdvance: Boolean,
        studyEnvironmentName: String,
        siteName: String): Boolean
    {
        // Only one form may be open, so a second start is refused without touching the new form.
        if (session != null) return false
        val workingSession = factory.call(form, user) as StepSequencer
        var startOk: Boolean
        // A resume continues through startSequence. A fresh start first deletes the old photo
        // files and then starts from the first field.
        if (isResume) startOk = workingSession.startSequence()
            else {
            deleteFormFiles(form) // delete stored photo files before starting from the first field
            startOk = workingSession.startFromFirstField()
        }
        // session is set only after a successful start, so a failed start leaves no form open.
        if (startOk) {
            session = workingSession

            // Missing form values become empty strings, so the analytics event always gets
            // non-null text.
            val pendingSignatureExceptionJson = form.pendingSignature?.originalIsoString ?: ""
            val signatureExceptionJson = form.signatureState?.originalIsoString ?: ""
            val folderPath = form.folderPath ?: ""
            val startTime = form.startTime?.let { convertCalendarToString(it) } ?: ""
            val closeAt = form.closeAt?.let { convertCalendarToString(it) } ?: ""

            // Both analytics events take the same values in the same order; only the event type
            // differs.
            if (isResume){
                EventDispatcher.dispatch(
                    FormResumedAnalyticsEvent(
                        form.formName,
                        folderPath,
                        form.formOIDValue,
                        form.folderOid,
                        startTime,
                        closeAt.toString(),
                        pendingSignatureExceptionJson.toString(),
                        signatureExceptionJson.toString(),
                        form.formOID.toString(),
                        studyEnvironmentName,
                        siteName
                        )
                )
            } else {
                EventDispatcher.dispatch(
                    FormStartedAnalyticsEvent(
                        form.formName,
                        folderPath,
                        form.formOIDValue,
                        form.folderOid,
                        startTime,
                        closeAt.toString(),
                        pendingSignatureExceptionJson.toString(),
                        signatureExceptionJson.toString(),
                        form.formOID.toString(),
                        studyEnvironmentName,
                        siteName
                        )
                )
            }

            // A fresh start and a resume both post FormStartedEvent followed by FormResumedEvent.
            EventBusFacade.post(FormStartedEvent(form, autoAdvance))
            EventBusFacade.post(FormResumedEvent(form))
            return true
        }
        return false
    }

    /**
     * Opens a training form for the subject. Training leftovers are cleaned up first, then a form
     * is prepared in the locale from localeFor(true). The result of startFromFirstField is not
     * checked, and any current session is replaced. A null subject, or no prepared form, returns
     * false.
     */
    fun resumeForm(selectedSubject: Subject?, user: User?): Boolean
    {
        if (selectedSubject != null) {
            val trainingForms = TrainingModeForms()
            trainingForms.cleanupTrainingMode(selectedSubject)
            val trainingForm = trainingForms.prepareTrainingForm(selectedSubject, localeFor(true))
            if (trainingForm != null) {
                val workingSession = factory.call(trainingForm, user) as StepSequencer
                workingSession.startFromFirstField()
                session = workingSession
                EventBusFacade.post(FormStartedEvent(trainingForm, false /* no auto-advancing */))
                return true
            }
        }
        return false
    }

    fun switchForm(
        form: CompositeForm?,
        nextForm: CompositeForm?): Boolean
    {
        val safeSession = session
        safeSession?.let {
            if (it.form == form) {
                // submit decides the outcome. On success the next form is fetched afresh from
                // FormRepository by its formNumber.
                val submitOk = it.submit()
                if (submitOk) {
                    val storedNextForm = nextForm?.let { next ->
                        FormRepository.getInstance().getFormByVersion(next.formNumber)
                    }
                    // Only a stored next form that is signed leads to NextFormEvent; a missing or
                    // unsigned one ends with FormCompletedEvent. The session is cleared in both
                    // cases and true is returned.
                    if (storedNextForm != null && storedNextForm.isSigned) {
                        EventBusFacade.post(NextFormEvent(storedNextForm))
                        session = null
                    }
                    else
                    {
                        EventBusFacade.post(FormCompletedEvent(form))
                        session = null
                    }
            return true
                } else {
                    // A failed submit also clears the session and returns false. InvalidODMEvent
                    // is posted only when the form's formVersionValue is 1.
                    session = null
                    if (it.form.formVersionValue == 1) {
                        EventBusFacade.post(InvalidODMEvent(safeSession.form))
                    }
                }
            }
        }
        return false
    }

    fun getCurrentStep(): Int {
        // Returns the sequencer's visibleCount, or 0 when there is no session.
        return session?.visibleCount ?: 0
    }

    companion object InstanceHolder {
        private val tag = "FormController"
        private var instance: FormController? = null

        fun getInstance(): FormController = getOrCreate()

        /**
         * Locks the companion object. The inner synchronized block re-enters the monitor already
         * held, so the instance is created once and then reused.
         */
        fun getOrCreate(): FormController {
            synchronized(this) {
                return instance ?: synchronized(this) {
                    FormController().also { instance = it }
                }
            }
        }
    }
}
