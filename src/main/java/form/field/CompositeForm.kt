/*
 * Wraps one scheduled form record for the form screens: the constructor holds the record's
 * columns, which many getters and alias properties read. Each scheduling setter rebuilds a Form
 * with copyWith, copies that Form's values back into these properties and persists it through
 * FormRepository2. refreshStatus must run before getFormRowId, minutesUntilClose and the diary-day
 * label in getDisplayName give more than their defaults, because it is the only code here that
 * loads the dynamic list template and the matching form id. loadFolders returns the form's fields
 * reset for fresh entry, and equality and hashing rest on formNumber alone.
 */
package form.field

import app.forms.DiaryScheduleBuilder
import app.forms.parseSpacedInt
import app.util.convert.Mitosis
import app.model.DynamicListFormTemplate
import app.model.FieldType
import app.model.Form
import app.model.FormType
import app.model.RespondentType
import app.model.SubmitterType
import app.repository.AutoAdvanceTemplateRepository
import app.repository.CompositeFieldFactory
import app.repository.DynamicListFormTemplateRepository
import app.repository.FormRepository
import app.repository.FormRepository2
import app.repository.FormScheduleTemplateRepository
import app.repository.LocalizedStringRepository
import com.qualedex.mitosis.utilities.MDDateTime
import com.qualedex.mitosis.utilities.getLocalTimeFromUTCTime
import java.util.Calendar

/**
 * Each constructor property's JVM getter and setter get a Property suffix so they stay apart from
 * the hand-written getX, isX and setX functions below, which Kotlin would otherwise compile to the
 * same JVM signatures.
 */
class CompositeForm(
        @get:JvmName("getFormNumberProperty") @set:JvmName("setFormNumberProperty") var formNumber: Int,
        @get:JvmName("getSubjectIdProperty") @set:JvmName("setSubjectIdProperty") var subjectId: Int,
        @get:JvmName("getStudyIdProperty") @set:JvmName("setStudyIdProperty") var studyId: Int,
        @get:JvmName("getFormIdForWsdlProperty") @set:JvmName("setFormIdForWsdlProperty") var formIdForWsdl: Int?,
        @get:JvmName("getFormTemplateIdProperty") @set:JvmName("setFormTemplateIdProperty") var formTemplateId: Int,
        @get:JvmName("getFormStatusProperty") @set:JvmName("setFormStatusProperty") var formStatus: Int,
        @get:JvmName("getSubjectVisitStatusProperty") @set:JvmName("setSubjectVisitStatusProperty") var subjectVisitStatus: Int,
        @get:JvmName("getUniqueRaveIdentifierProperty") @set:JvmName("setUniqueRaveIdentifierProperty") var uniqueRaveIdentifier: String?,
        @get:JvmName("isAnytimeFormProperty") @set:JvmName("setIsAnytimeFormProperty") var isAnytimeForm: Boolean,
        @get:JvmName("getStartTimeProperty") @set:JvmName("setStartTimeProperty") var startTime: Calendar?,
        @get:JvmName("getCloseAtProperty") @set:JvmName("setCloseAtProperty") var closeAt: Calendar?,
        @get:JvmName("getSignatureStateProperty") @set:JvmName("setSignatureStateProperty") var signatureState: MDDateTime?,
        @get:JvmName("getPendingSignatureProperty") @set:JvmName("setPendingSignatureProperty") var pendingSignature: MDDateTime?,
        @get:JvmName("getFormIndexProperty") @set:JvmName("setFormIndexProperty") var formIndex: Int,
        @get:JvmName("getFormOIDProperty") @set:JvmName("setFormOIDProperty") var formOID: String,
        @get:JvmName("getFolderProperty") @set:JvmName("setFolderProperty") var folder: String?,
        @get:JvmName("isLockedProperty") @set:JvmName("setIsLockedProperty") var isLocked: Boolean,
        @get:JvmName("getSubmitterTypeProperty") @set:JvmName("setSubmitterTypeProperty") var submitterType: SubmitterType,
        @get:JvmName("getFormTypeProperty") @set:JvmName("setFormTypeProperty") var formType: FormType,
        @get:JvmName("getSubmittedProperty") @set:JvmName("setSubmittedProperty") var submitted: Boolean,
        @get:JvmName("getHasLocalRecordProperty") @set:JvmName("setHasLocalRecordProperty") var hasLocalRecord: Boolean,
        @get:JvmName("getEditableProperty") @set:JvmName("setEditableProperty") var editable: Boolean,
        @get:JvmName("getTemplateVersionProperty") @set:JvmName("setTemplateVersionProperty") var templateVersion: Int,
        @get:JvmName("getFlaggedProperty") @set:JvmName("setFlaggedProperty") var flagged: Boolean,
        @get:JvmName("getFormNameProperty") @set:JvmName("setFormNameProperty") var formName: String,
        @get:JvmName("getFormTemplateNameProperty") @set:JvmName("setFormTemplateNameProperty") var formTemplateName: String,
        @get:JvmName("getSignatureLabelProperty") @set:JvmName("setSignatureLabelProperty") var signatureLabel: String,
        @get:JvmName("getContentHashProperty") @set:JvmName("setContentHashProperty") var contentHash: String,
        @get:JvmName("getFolderPathProperty") @set:JvmName("setFolderPathProperty") var folderPath: String,
        @get:JvmName("getSubmitterSignatureProperty") @set:JvmName("setSubmitterSignatureProperty") var submitterSignature: MDDateTime?,
        @get:JvmName("isSignedProperty") @set:JvmName("setIsSignedProperty") var isSigned: Boolean,
        @get:JvmName("getTrainingModeProperty") @set:JvmName("setTrainingModeProperty") var trainingMode: Boolean,
        @get:JvmName("getFormTemplateLabelProperty") @set:JvmName("setFormTemplateLabelProperty") var formTemplateLabel: String?,
        @get:JvmName("getFolderPathOverrideProperty") @set:JvmName("setFolderPathOverrideProperty") var folderPathOverride: String?,
        @get:JvmName("getConfigVersionProperty") @set:JvmName("setConfigVersionProperty") var configVersion: String,
        @get:JvmName("getSignatureIdProperty") @set:JvmName("setSignatureIdProperty") var signatureId: Int?
) {
    // Set only by refreshStatus, and only for FormType.DynamicList; while it is null,
    // getDisplayName keeps the plain name and minutesUntilClose returns 0.
    private var dynamicListForm: DynamicListFormTemplate? = null
    // Row id found by refreshStatus; getFormRowId returns this -1 until refreshStatus has run.
    private var matchingFormId: Int = -1
    // Written by setFormVersion and read back through getFormVersionValue and formVersionValue; 0
    // until set.
    private var sequence: Int = 0
    private var hasOpenSubject: Boolean = false

    // Builds a Form from the current properties with only the named ones replaced, so each setter
    // below changes one value and carries every other value over. Form takes its arguments by
    // position, so this order has to match its constructor.
    private fun copyWith(
            uniqueRaveIdentifier: String? = this.uniqueRaveIdentifier,
            isAnytimeForm: Boolean = this.isAnytimeForm,
            subjectVisitStatus: Int = this.subjectVisitStatus,
            startTime: Calendar? = this.startTime,
            closeAt: Calendar? = this.closeAt,
            signatureState: MDDateTime? = this.signatureState,
            pendingSignature: MDDateTime? = this.pendingSignature,
            isSigned: Boolean = this.isSigned,
            signatureId: Int? = this.signatureId
    ): Form = Form(
            formNumber, subjectId,
            studyId, formIdForWsdl,
            formTemplateId, formStatus,
            subjectVisitStatus, uniqueRaveIdentifier,
            isAnytimeForm, startTime, closeAt, signatureState, pendingSignature, isSigned, signatureId)

    // Copies the Form's values back into this object before persisting it, so the in-memory form
    // and the stored row agree after a setter. The Form's property names differ from these
    // (fileBlobId feeds subjectId, subjectId feeds formStatus), so this mapping has to stay in
    // step with the argument order in copyWith. formNumber is not written back and keeps the
    // record's identity.
    private fun applyUpdate(form: Form) {
        subjectId = form.fileBlobId
        studyId = form.formAssignmentId
        formIdForWsdl = form.formScheduleId
        formTemplateId = form.formTemplateId
        formStatus = form.subjectId
        subjectVisitStatus = form.recordRepeat
        uniqueRaveIdentifier = form.uniqueRaveIdentifier
        isAnytimeForm = form.missedBySubject
        startTime = form.openAt
        closeAt = form.closeAt
        signatureState = form.completedAt
        pendingSignature = form.startedAt
        isSigned = form.visible
        signatureId = form.submitterUserId
        FormRepository2.instance.update(form)
    }

    fun isAnytimeForm(): Boolean = isAnytimeForm

    // Uses formName unless it is empty or the form is locked, and falls back to the template name
    // otherwise. For DynamicList and DynamicListEntry forms, once refreshStatus has loaded the
    // list template and a start time is set, the diary day label built from those two replaces the
    // name entirely.
    fun getDisplayName(): String {
        var name = if (formName != "" && !isLocked) {
            formName
        } else {
            formTemplateName
        }
        // Dynamic forms carry a trailing " (n)" counter in their name
        if (isDynamic()) {
            name = Regex(" \\(\\d+\\)$").replace(name, "")
        }

        if (formType != FormType.DynamicList && formType != FormType.DynamicListEntry) return name

        val dynamicListForm = dynamicListForm ?: return name
        val startTime = startTime ?: return name
        return DiaryScheduleBuilder().formatDiaryDayLabel(dynamicListForm, startTime)
    }

    fun getStartTime(): Calendar? = startTime
    fun getSubjectVisitStatus(): Int = subjectVisitStatus
    fun isLocalRecord(): Boolean = hasLocalRecord

    // Looks up the schedule template by formIdForWsdl, or by -1 when there is none, and returns
    // its scheduleOrdinal, or null when no template is found. Each call queries the repository
    // again.
    fun getFormTemplateVersion(): Int? =
            FormScheduleTemplateRepository.instance
                    .findScheduleTemplateById(formIdForWsdl ?: -1)?.scheduleOrdinal

    fun getSignatureLabel(): String = signatureLabel
    fun getPendingSignature(): MDDateTime? = pendingSignature
    fun getFormIndex(): Int = formIndex
    fun getFormStatus(): Int = formStatus
    fun getSignatureId(): Int? = signatureId
    fun getUniqueRaveIdentifier(): String? = uniqueRaveIdentifier

    fun isSigned(): Boolean = isSigned
    fun isDynamic(): Boolean = formIdForWsdl != null
    // True when the localized strings stored under the formTemplate owner type for this form
    // number include the given string.
    fun hasLocale(twbLocale: String): Boolean = getFormTemplates().contains(twbLocale)
    fun isLocked(): Boolean = isLocked
    fun hasSignatureState(): Boolean = signatureState != null

    // Started (pendingSignature set) but not completed (no signatureState); isLockedOut and
    // requiresCompletionReminder build on this.
    fun isPendingUnsigned(): Boolean = pendingSignature != null && signatureState == null

    fun isFormFlagged(): Boolean = flagged

    // PatientOrCaregiverAtHome satisfies both this check and isPatientSubmitter.
    fun isCaregiverSubmitter(): Boolean =
            submitterType == SubmitterType.CaregiverAtHome ||
            submitterType == SubmitterType.PatientOrCaregiverAtHome ||
            submitterType == SubmitterType.PatientOnSiteOrCaregiverAtHome

    fun isPatientSubmitter(): Boolean =
            submitterType == SubmitterType.Patient ||
            submitterType == SubmitterType.PatientOrCaregiverAtHome

    fun hasFolder(): Boolean = folder != null
    fun isTrainingMode(): Boolean = trainingMode
    fun hasSignatureDetails(): Boolean = pendingSignature != null

    // PatientOrCaregiverAtHome accepts any respondent, even null. Patient needs Subject, both
    // caregiver-at-home types need Caregiver, and every other submitter type returns false.
    fun isSubmittableBy(respondentType: RespondentType?): Boolean =
            (submitterType == SubmitterType.Patient && respondentType == RespondentType.Subject) ||
            (submitterType == SubmitterType.CaregiverAtHome && respondentType == RespondentType.Caregiver) ||
            (submitterType == SubmitterType.PatientOnSiteOrCaregiverAtHome &&
                    respondentType == RespondentType.Caregiver) ||
            submitterType == SubmitterType.PatientOrCaregiverAtHome

    fun isTrainingForm(): Boolean = formOID == "_MEDIDATA_TRAINING_MODE_FORM"
    fun hasPendingSignature(): Boolean = pendingSignature != null

    // Loads the state that other members need before they return more than their defaults: the
    // dynamic list template (DynamicList forms only) and the matching form row id. The row lookup
    // combines the auto-advance template, formStatus, folderPath, a status number and the schedule
    // ordinal; nothing here re-runs it after those values change.
    fun refreshStatus() {
        if (formType == FormType.DynamicList) {
            dynamicListForm = DynamicListFormTemplateRepository.getInstance().getTemplateById(formTemplateId)
        }
        val template = AutoAdvanceTemplateRepository.getInstance().findById(formTemplateId)
        // The status number is parsed from the unique identifier; when there is no identifier, the
        // subject visit status is used instead.
        val intStatus = uniqueRaveIdentifier?.parseSpacedInt() ?: subjectVisitStatus
        val templateVersion = getFormTemplateVersion()
        matchingFormId = FormRepository.getInstance().findMatchingFormId(template, formStatus, folderPath,
                intStatus, templateVersion)
    }

    // Fetches the form's fields by form number. Every field except multi-select options is reset
    // to its default and marked missing; option fields are returned exactly as loaded.
    fun loadFolders(): List<BaseField> {
        val fields = CompositeFieldFactory.getInstance()
                .loadFields(formNumber)
        // asSequence is lazy, but forEach is terminal, so the reset runs here on the same objects
        // that the returned list holds.
        fields.asSequence()
                .filter { it.fieldType != FieldType.MultiSelectOption }
                .forEach { field ->
                    field.resetToDefault()
                    field.markMissing()
                }
        return fields
    }

    // Records the current time as the pending value through setPending, which persists it.
    fun clearSignature() = setPending(MDDateTime.now())

    // Each setter of this kind changes one value through copyWith and applyUpdate, updating this
    // object and persisting in one step; setting two values writes twice.
    fun setCloseAt(calendar: Calendar?) = applyUpdate(copyWith(closeAt = calendar))

    fun setSignature(signature: MDDateTime?) = applyUpdate(copyWith(signatureState = signature))

    fun getFormRowId(): Int = matchingFormId

    fun setInterim(value: Boolean) { hasOpenSubject = value }

    fun setFormVersion(value: Int) { sequence = value }

    fun isEditable(): Boolean = editable

    fun setAnytimeForm(value: Boolean) =
            applyUpdate(copyWith(isAnytimeForm = value))

    fun getCloseAt(): Calendar? = closeAt

    fun setOpenAt(calendar: Calendar?) = applyUpdate(copyWith(startTime = calendar))

    fun getSignatureState(): MDDateTime? = signatureState

    fun setSubjectVisitStatus(value: Int) =
            applyUpdate(copyWith(subjectVisitStatus = value))

    fun getConfigVersion(): String = configVersion

    fun setPending(pending: MDDateTime?) =
            applyUpdate(copyWith(pendingSignature = pending))

    fun isSubmitted(): Boolean = submitted

    fun setSignatureId(value: Int) =
            applyUpdate(copyWith(signatureId = value))

    fun getSubjectId(): Int = subjectId

    fun setUniqueRaveIdentifier(name: String?) =
            applyUpdate(copyWith(uniqueRaveIdentifier = name))

    fun getFormTemplateLabel(): String? = formTemplateLabel

    fun setSigned(value: Boolean) =
            applyUpdate(copyWith(isSigned = value))

    fun getFolderPathOverride(): String? = folderPathOverride

    // Snapshot for item lists; scheduleOrdinal is looked up at call time and is null when the
    // schedule template is missing.
    fun toItemSource(): ItemSource.FormSource =
            ItemSource.FormSource(
                    oid = formOID,
                    formId = formNumber,
                    folderPath = folderPath,
                    completedAt = signatureState,
                    closeAt = closeAt,
                    formAssignmentId = studyId,
                    locked = isLocked,
                    uniqueRaveIdentifier = uniqueRaveIdentifier,
                    scheduleOrdinal = getFormTemplateVersion(),
                    isAnytimeForm = isAnytimeForm)

    fun getRawFolderPath(): String = folderPath
    fun getStudyId(): Int = studyId

    // Overdue once less than a tenth of the open window remains, or once the close time has
    // passed. Example: open at 08:00 and closing at 18:00 gives a 10-hour window; at 17:30, 0.5 /
    // 10 = 0.05, so the form is overdue, while at 16:00, 2 / 10 = 0.2, so it is not. The remaining
    // time converts closeAt from UTC to local time, but the window length does not. A form missing
    // either time is never overdue.
    fun isOverdue(): Boolean {
        val endTime = closeAt ?: return false
        val start = startTime ?: return false
        val totalLifetime = (endTime.timeInMillis - start.timeInMillis).toDouble()
        val now = endTime.getLocalTimeFromUTCTime().timeInMillis - Calendar.getInstance().timeInMillis
        // With equal start and close times the window is 0.0, so the ratio is an infinity or NaN,
        // and only a negative remainder counts as overdue.
        return now / totalLifetime < 0.1
    }

    fun getFormNumber(): Int = formNumber
    fun getFormName(): String = formName
    fun getFormOIDValue(): String = formOID
    fun getDynamicListId(): Int? = formIdForWsdl
    fun getFormVersionValue(): Int = sequence
    fun getFormTemplateId(): Int = formTemplateId
    fun getFormType(): FormType = formType
    fun getSubmitterSignature(): MDDateTime? = submitterSignature

    // Whole minutes from currentTime to the local close time, truncated toward zero and negative
    // after closing: 150,000 ms left gives 2. The method returns 0 and logs which value is missing
    // unless both closeAt and the list template from refreshStatus are present, so a 0 can mean
    // missing data or under a minute left.
    fun minutesUntilClose(currentTime: Calendar): Int {
        val closeAt = this.closeAt

        return if (dynamicListForm != null && closeAt != null) {
            ((closeAt.getLocalTimeFromUTCTime().timeInMillis - currentTime.timeInMillis) / 1000 / 60)
                    .toInt()
        } else {
            val what = if (closeAt == null) "closeAt " else "dynamicListFormTemplate"
            Mitosis.logInfo("CompositeForm", "$what null for form with formOID $formOID")
            0
        }
    }

    // The same minute count without needing the dynamic list template; 0 when there is no close
    // time.
    fun minutesUntilCloseAt(currentTime: Calendar): Int {
        val closeAt = this.closeAt
        return if (closeAt != null) {
            ((closeAt.getLocalTimeFromUTCTime().timeInMillis - currentTime.timeInMillis) / 1000 / 60)
                    .toInt()
        } else 0
    }

    // Two instances are equal whenever their form numbers match, whatever their other values, in
    // line with hashCode, so sets and maps keep one entry per form number.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CompositeForm) return false
        return formNumber == other.formNumber
    }

    override fun hashCode(): Int = formNumber

    fun getFormTemplates(): List<String> =
            LocalizedStringRepository.instance.findByOwnerType("formTemplate", formNumber)

    // The names the form list, sequencer, review and signature screens read these values by.
    // FormDaoImpl fills the constructor by column: folder holds the template's signatureOID,
    // isAnytimeForm the form's missedBySubject, submitted fieldSkipEnabled, hasLocalRecord
    // reviewDisabled, formStatus the subject id and folderPathOverride the folder OID.
    @get:JvmName("displayNameValue")
    val displayName: String get() = getDisplayName()

    // A form nobody has started yet is listed as new.
    val isIncomplete: Boolean get() = !hasPendingSignature()

    val isComplete: Boolean get() = hasSignatureState()

    @get:JvmName("isEditableValue")
    val isEditable: Boolean get() = editable

    val isFrozen: Boolean get() = hasLocalRecord

    var isFlagged: Boolean
        get() = flagged
        set(value) { flagged = value }

    // A form started (startedAt, which starting writes through setPending) and not completed asks
    // to resume or start over when opened again; only a form with no close time resumes
    // (StepSequencer.startSequence), so a scheduled one starts over.
    val isLockedOut: Boolean get() = isPendingUnsigned() && !hasCloseAt()

    val closeAtInstant: Calendar? get() = closeAt

    fun hasCloseAt(): Boolean = closeAt != null

    val isCaregiverForm: Boolean get() = isCaregiverSubmitter()

    val isPatientForm: Boolean get() = isPatientSubmitter()

    // The form number keys the form's fields; the subject id keys its branching conditions.
    val index: Int get() = formNumber

    val status: Int get() = formStatus

    @get:JvmName("formOIDValueProperty")
    val formOIDValue: String get() = formOID

    fun getOid(): String = formOID

    // Empty string rather than null when there is no folder OID override.
    val folderOid: String get() = folderPathOverride ?: ""

    // The record repeat of a log form, sent as the submission's log line.
    val logLine: Int get() = subjectVisitStatus

    @get:JvmName("formVersionValueProperty")
    val formVersionValue: Int get() = sequence

    // The form number is the form's id in events, alarms and the signature screen.
    fun getFormId(): Int = formNumber

    @get:JvmName("formIdProperty")
    val formId: Int get() = formNumber

    val openAt: Calendar? get() = startTime

    val completedAt: MDDateTime? get() = signatureState

    // Forms that are started but not signed get completion reminders.
    val requiresCompletionReminder: Boolean get() = isPendingUnsigned()

    fun getHash(): String = contentHash

    @get:JvmName("hashValue")
    val hash: String get() = contentHash

    fun getCrfVersionOID(): String = configVersion

    // The template id selects the form's templates and notification templates.
    fun getSubmitterTypeValue(): Int = formTemplateId

    @get:JvmName("submitterTypeValueProperty")
    val submitterTypeValue: Int get() = formTemplateId

    // A form whose template names a signature is signed before it is submitted.
    fun requiresSignature(): Boolean = !folder.isNullOrBlank()

    // Without field skipping every field must be answered.
    fun requiresAllFields(): Boolean = !submitted

    // A missing answer stops the form whenever fields cannot be skipped.
    fun isFatalCheckEnabled(): Boolean = requiresAllFields()

    // The folder name is shown under the form title.
    fun showsSubtitle(): Boolean = !formTemplateLabel.isNullOrEmpty()

    // An empty label hides the subtitle through showsSubtitle but is still returned here.
    fun subtitleText(): String? = formTemplateLabel
}
