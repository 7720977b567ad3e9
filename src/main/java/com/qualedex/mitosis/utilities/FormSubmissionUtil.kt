/*
 * Checks form instances against their stored subject, study, assignment, file blob, template,
 * fields and time window, then signs them and saves them as encrypted submissions through
 * FormSubmissionSerializer, using a public key read from app preferences. submitCompletedForm is
 * the main path: optional validation, signing, then either one new entry form per selected
 * dynamic-list option or a follow-on instance for locked forms, a completion event, and
 * serialization. The creation helpers insert a FileBlob, then a Form, then one Field per field
 * template, because each insert supplies the id the next row needs. The cleanup helpers delete
 * field rows, forms, assignments and schedules. validateForm and validateFieldResponse share the
 * instance flag hasMissingResponse, so two validations running at once on one instance would read
 * each other's flag.
 */
package com.qualedex.mitosis.utilities

import app.analytics.FormInstanceNotFoundEvent
import app.analytics.OdmFormCompletedEvent
import app.analytics.OdmFormInvalidSecondAttempt
import app.analytics.OdmFormInvalidWithField
import app.analytics.OdmFormReencoding
import app.util.convert.Mitosis
import form.field.BaseField
import form.field.CompositeForm
import form.field.SelectField
import app.forms.CryptoUtil
import app.forms.DevicePreferences
import app.forms.PublicKeyParser.parsePublicKey
import app.forms.SubmittedFormDataBeforeFreshStudyBuild as SubmittedFormData
import app.forms.SubmittedMedicationFormDataBeforeFreshStudyBuild as SubmittedMedicationFormData
import app.forms.copyCalendar
import app.model.Field
import app.model.FieldType
import app.model.FileBlob
import app.model.Form
import app.model.FormAssignment
import app.model.FormType
import app.model.ResponseType
import app.model.submitResponse
import app.model.User
import app.repository.CompositeFieldFactory
import app.repository.DynamicListFormTemplateRepository
import app.repository.DynamicListScheduleRepository
import app.repository.FieldRepository
import app.repository.FieldTemplateRepository
import app.repository.FileBlobRepository
import app.repository.FormAssignmentRepository
import app.repository.FormRepository
import app.repository.FormRepository2
import app.repository.FormScheduleRepository
import app.repository.FormScheduleTemplateRepository
import app.repository.FormTemplateRepository
import app.repository.PhotoCaptureResponseRepository
import app.repository.StudyRepository
import app.repository.SubjectRepository
import app.repository.UserRepository
import app.telemetry.LoggingAgent
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Validates, submits, re-encodes and cleans up form instances.
 */
class FormSubmissionUtil {

    /**
     * Set by validateFieldResponse and read by validateForm. It lives on the instance and is
     * reset at the start of every validateForm call.
     */
    private var hasMissingResponse = false

    // Grace period allowed after a form's close time (15 minutes)
    private val closeGraceMillis = 15 * 60 * 1000

    // Signs the form and clears its queued submission when one matches it
    private fun releaseQueuedForm(form: CompositeForm) {
        // The subject is found through getFormStatus(); if no subject or no uuid is found, the
        // condition below fails and the method does nothing.
        val subjectIdString = SubjectRepository.instance.findSubject(form.getFormStatus())?.uuid
        val fileBlobRepository = FileBlobRepository.instance

        // Only forms without a close time are matched against the queue, since the queued record
        // is compared using the form's close time as well.
        if (!form.hasCloseAt() && subjectIdString != null) {
            val activeFormRec =
                Mitosis.allowedEvents.find {
                    // find returns the first queued entry equal to a record built from the subject
                    // uuid, hash, form OID, raw folder path, start time and close time. If no
                    // entry matches, nothing is signed or removed.
                    it == SubmittedMedicationFormData(
                        subjectIdString,
                        form.getHash(),
                        form.getFormOIDValue(),
                        form.getRawFolderPath(),
                        form.getStartTime(),
                        form.getCloseAt()
                    )
                }
            if (activeFormRec != null) {
                // The form is signed with the current time before its queued record is removed.
                form.setSignature(MDDateTime.now())
                // The file blob is looked up by getSubjectId(). If none is found, the
                // upload-status update is skipped, but the queued record is still removed.
                val fileBlob = fileBlobRepository.findFileBlob(form.getSubjectId())
                fileBlob?.let {
                    // Records an upload attempt that succeeded now with an empty message. copy
                    // leaves every other file blob column as it was.
                    fileBlobRepository.update(
                        it.copy(
                            lastUploadAttemptAt = Calendar.getInstance(),
                            lastUploadAttemptSuccessful = true,
                            lastUploadAttemptMessage = ""
                        )
                    )
                }

                // The cast is on a value taken from allowedEvents by equality, and removal also
                // goes by equality with that value.
                removeQueuedSubmission(activeFormRec as SubmittedMedicationFormData)
            }
        }
    }


    /**
     *  Re-encodes a completed form into an encrypted submission.
     */
    private fun reencodeCompletedForm(form: CompositeForm, user: User) {
        // Fields are loaded with Locale.US. An empty list means there is nothing to serialize, and
        // the else branch below logs the form OID and user.
        val fields = CompositeFieldFactory.instance
            .loadFields(form.getFormNumber(), Locale.US)
        if (fields.isNotEmpty()) {
            val publicKeyString = CryptoUtil.getPublicKeyString(Mitosis.getAppContext())
            // Both a missing key string and a key that parses to null lead to the same logged
            // error, and the form is not re-encoded.
            val publicKeyVal = publicKeyString?.parsePublicKey()
            if(publicKeyVal == null) {
                Mitosis.logError(
                    "FormUtil","PublicKey must be set when serializing completed forms",
                    Exception("PublicKey must be set when serializing completed forms"))
            }
            else {
                // These values only feed the OdmFormReencoding event. Timestamps that are absent
                // become empty strings, so the event is still logged.
                val formId = form.getFormNumber().toString()
                val uniqueRaveIdentifier = form.getFormOIDValue()
                val formName = form.getFormName()
                val formStartedAt = form.getPendingSignature()?.calendar?.convertCalendarToString() ?: ""
                val formCompletedAt = form.getSignatureState()?.calendar?.convertCalendarToString() ?: ""
                val formOpenAt = form.getStartTime()?.convertCalendarToString() ?: ""
                val formCloseAt = form.getCloseAt()?.convertCalendarToString() ?: ""
                val formRecordRepeat = form.getSubjectVisitStatus().toString()
                val crfVersionOID = form.getCrfVersionOID().toString()
                val formHash = form.getHash()
                val eventTimestamp = Calendar.getInstance().convertCalendarToString()
                Mitosis.logEvent(OdmFormReencoding(
                    formId,
                    uniqueRaveIdentifier,
                    formName,
                    formStartedAt,
                    formCompletedAt,
                    formOpenAt,
                    formCloseAt,
                    formRecordRepeat,
                    crfVersionOID,
                    formHash,
                    eventTimestamp
                ))
                // Only a successful save deletes the form's field rows. After a failed save the
                // rows remain, so a later processCompletedForms pass can find and serialize them
                // again.
                val serializer = FormSubmissionSerializer(form, user, publicKeyVal)
                val result = serializer.saveEncryptedSubmission(Mitosis.getAppContext())
                if(result) {
                    removeEmptyFormFields(form.getFormNumber())
                }
            }
        } else {
            val logMssg = "No fields exists for a form to re-encode. FormOID: " + form.getFormOIDValue() + ", User: " + user.uuid
            Mitosis.logError("FormUtil",
                logMssg,
                Exception(logMssg))
        }
    }

    /**
     * Returns (valid, message). The checks run in order and the first failure returns. Only the
     * fatal-missing check and the empty-photo check set hasMissingResponse, which validateForm
     * later uses to raise the form version.
     */
    private fun validateFieldResponse(mResponse: String, field: BaseField): Pair<Boolean, String> {
        // A field with isMandatory set returns valid at once, and none of the checks below are
        // applied to it.
        if (field.isMandatory) return Pair(true, "")
        // An empty response fails here only when the field's responseProblem is
        // FatalResponseMissing. Any other empty response falls through to the type checks.
        if (mResponse.isEmpty() && field.responseProblem == ResponseType.FatalResponseMissing) {
            hasMissingResponse = true
            return Pair(false, "Field response is missing")
        }

        // For photo capture fields the photos are fetched by fieldIndex, and both their number and
        // their paths must match the response.
        if (field.fieldType == FieldType.PhotoCapture) {
            val photos =
                PhotoCaptureResponseRepository.instance.getPhotosForForm(field.fieldIndex)
            if (photos.isEmpty()) {
                hasMissingResponse = true
                return Pair(false, "Photo capture field response is missing")
            }

            // The third path segment of the response holds the expected photo count
            val photosCount = try {
                // For example, the response "a/b/3" splits into ["a","b","3"] and gives 3; if two
                // photos are stored, the check below fails. A response with fewer than three
                // segments, or a non-numeric third segment, gives 0, which can never equal the
                // non-empty photo list, so it also fails.
                mResponse.split("/")[2].toInt()
            } catch (e: Exception) {
                0
            }

            if (photos.size != photosCount) return Pair(
                false,
                "Photo capture field photos count mismatched with EDC"
            )

            // The return inside forEach leaves validateFieldResponse itself, because forEach is
            // inline. The first photo with a null or empty path ends the check.
            photos.forEach {
                if (it.photoPath.isNullOrEmpty()) return Pair(
                    false,
                    "Photo capture field response path is missing"
                )
            }
        }

        if (field.fieldType == FieldType.Dictionary) {
            // Only SelectField dictionaries are checked. The response must equal one of the option
            // codedValue strings exactly, and a Dictionary field of any other class passes this
            // step.
            if (field is SelectField) {
                val fieldResponses = field.responseOptions.map { it.codedValue }
                if (!fieldResponses.contains(mResponse)) return Pair(
                    false,
                    "Dictionary field response not from expected responses"
                )
            }
        }

        // A field that is enabled but has isChanged false fails with the edit-check message, even
        // if its response passed every check above.
        if (field.isEnabled && !field.isChanged) return Pair(
            false,
            "Edit Checks applied failure"
        )

        return Pair(true, "")
    }

    /**
     * Logs the message without an exception, then logs an OdmFormInvalidWithField event with no
     * field details. The arguments go in as written: the CRF version OID is passed as
     * uniqueRaveIdentifier and the form hash as crfVersion.
     */
    private fun reportFormError(form: CompositeForm, logMessage: String) {
            Mitosis.logError("FormUtil", logMessage)
            val formId = form.getFormNumber().toString()
            val uniqueRaveIdentifier = form.getFormOIDValue()
            val formName = form.getFormName()
            val formStartedAt = form.getPendingSignature()?.calendar?.convertCalendarToString() ?: ""
            val formCompletedAt = form.getSignatureState()?.calendar?.convertCalendarToString() ?: ""
            val formOpenAt = form.getStartTime()?.convertCalendarToString() ?: ""
            val formCloseAt = form.getCloseAt()?.convertCalendarToString() ?: ""
            val formRecordRepeat = form.getSubjectVisitStatus().toString()
            val crfVersionOID = form.getCrfVersionOID().toString()
            val formHash = form.getHash()
            Mitosis.logEvent(
                OdmFormInvalidWithField(
                    formId = formId,
                    formOid = uniqueRaveIdentifier,
                    formName = formName,
                    formStartedAt = formStartedAt,
                    formCompletedAt = formCompletedAt,
                    formOpenAt = formOpenAt,
                    formCloseAt = formCloseAt,
                    formRecordRepeat = formRecordRepeat,
                    uniqueRaveIdentifier = crfVersionOID,
                    crfVersion = formHash,
                    description = logMessage
                )
            )
    }

    /**
     * Returns true when the form is anytime, when all of its answered fields pass, or when its row
     * is missing from FormRepository. Returns false when a linked record is missing, the time
     * window is violated, or any field is invalid. All repository lookups run before the existence
     * check, so each call queries every repository.
     */
    fun validateForm(form: CompositeForm): Boolean {
        // The flag persists on the instance, so it must be cleared before this form's fields set
        // it.
        hasMissingResponse = false
        val studyType =
            FormTemplateRepository.instance.findFormTemplate(form.getSubmitterTypeValue())
        val subject = SubjectRepository.instance.findSubject(form.getFormStatus())
        val study = subject?.let { StudyRepository.instance.findStudy(it.studyId) }
        val assignment =
            FormAssignmentRepository.instance.findAssignmentById(form.getStudyId())
        val fileBlob = FileBlobRepository.instance.findFileBlob(form.getSubjectId())
        val fields = CompositeFieldFactory.instance.loadFields(form.getFormNumber(), Locale.US)
        // When the form row is gone, a FormInstanceNotFoundEvent goes through LoggingAgent and the
        // method returns true. A missing form therefore does not block submitCompletedForm.
        if(FormRepository.instance.findFormById(form.getFormNumber()) == null)
        {
            val logMessage = "Form might have been deleted or inactivated"
            Mitosis.logError("FormUtil", logMessage, Exception(logMessage))
            val formId = form.getFormNumber().toString()
            val uniqueRaveIdentifier = form.getFormOIDValue()
            val formName = form.getFormName()
            val formStartedAt = form.getPendingSignature()?.calendar?.convertCalendarToString() ?: ""
            val formCompletedAt = form.getSignatureState()?.calendar?.convertCalendarToString() ?: ""
            val formOpenAt = form.getStartTime()?.convertCalendarToString() ?: ""
            val formCloseAt = form.getCloseAt()?.convertCalendarToString() ?: ""
            val formRecordRepeat = form.getSubjectVisitStatus().toString()
            val crfVersionOID = form.getCrfVersionOID().toString()
            val formHash = form.getHash()
            LoggingAgent.logEvent(FormInstanceNotFoundEvent(
                formId = formId,
                formOid = uniqueRaveIdentifier,
                formName = formName,
                formStartedAt = formStartedAt,
                formCompletedAt = formCompletedAt,
                formOpenAt = formOpenAt,
                formCloseAt = formCloseAt,
                formRecordRepeat = formRecordRepeat,
                uniqueRaveIdentifier = crfVersionOID,
                crfVersion = formHash,
                description = logMessage
            ))
            return true
        }

        var hasInvalidField = false

        // The links are checked in a fixed order (subject, study, assignment, file blob, template,
        // fields). Only the first missing one is reported before returning false.
        if (subject == null) {
            reportFormError(form, "Form must have an associated Subject")
            return false
        }
        if (study == null) {
            reportFormError(form, "Form must have an associated Study")
            return false
        }
        if (assignment == null) {
            reportFormError(form, "Form must have an associated FormAssignment")
            return false
        }
        if (fileBlob == null) {
            reportFormError(form, "Form must have an associated FileBlob")
            return false
        }
        if (studyType == null) {
            reportFormError(form, "Form must have an associated FormTemplate")
            return false
        }
        if (fields.isEmpty()) {
            reportFormError(form, "Form must have an associated fields")
            return false
        }
        // Anytime forms skip both the time-window checks and every per-field check, so
        // hasMissingResponse stays false for them.
        if (form.isAnytimeForm()) {
            return true
        }

        // The stored start time is converted from UTC to local time before it is compared with the
        // device clock. A start time still in the future fails.
        form.getStartTime()?.let { startTime ->
            val startTimeInMillis = startTime.getLocalTimeFromUTCTime().timeInMillis
            if (startTimeInMillis > System.currentTimeMillis()) {
                val logMssg = "Form openAt date is of future from device current date"
                reportFormError(form, logMssg)
                return false
            }
        }

        form.getCloseAt()?.let { closeTime ->
            val closeTimeInMillis = closeTime.getLocalTimeFromUTCTime().timeInMillis
            // The close time is extended by the grace period. For example, with a close time of
            // 10:00 a submission at 10:14 passes, while one at 10:16 fails, because 10:00 plus
            // 900000 ms is 10:15.
            if (closeTimeInMillis + closeGraceMillis < System.currentTimeMillis()) {
                val logMssg = "Form closeAt date is of past from device current date"
                reportFormError(form, logMssg)
                return false

            }
        }

        for (f in fields) {
            // Comment and MultiSelectGroup fields carry no response of their own and are never
            // validated.
            if ((f.fieldType != FieldType.Comment) &&
                        (f.fieldType != FieldType.MultiSelectGroup)
            ) {
                val mResponse = f.storedValue
                // Unanswered fields that were not skipped are not validated
                if ((mResponse.isEmpty() && !f.isSkipped) ||
                    (f.fieldType == FieldType.DynamicList &&
                            f.auditInfo == null && !f.isSkipped)
                ) {
                    continue
                }
                val cipherResult = validateFieldResponse(mResponse, f)

                // Each failing field is logged with its index, OID, type and response problem. The
                // loop keeps going, so every invalid field in the form is reported, not just the
                // first.
                if (!cipherResult.first) {
                    val logMssg = cipherResult.second
                    Mitosis.logError("FormUtil", logMssg, Exception(logMssg))
                    val formId = form.getFormNumber().toString()
                    val uniqueRaveIdentifier = form.getFormOIDValue()
                    val formName = form.getFormName()
                    val formStartedAt = form.getPendingSignature()?.calendar?.convertCalendarToString() ?: ""
                    val formCompletedAt = form.getSignatureState()?.calendar?.convertCalendarToString() ?: ""
                    val formOpenAt = form.getStartTime()?.convertCalendarToString() ?: ""
                    val formCloseAt = form.getCloseAt()?.convertCalendarToString() ?: ""
                    val formRecordRepeat = form.getSubjectVisitStatus().toString()
                    val crfVersionOID = form.getCrfVersionOID().toString()
                    val formHash = form.getHash()
                    val fieldId = f.fieldIndex.toString()
                    val fieldOid = f.fieldOid
                    val fieldType = f.fieldType.name
                    val fieldResponseProblem = f.responseProblem.name
                    val logMessage = logMssg
                    Mitosis.logEvent(
                        OdmFormInvalidWithField(
                        formId = formId,
                        formOid = uniqueRaveIdentifier,
                        formName = formName,
                        formStartedAt = formStartedAt,
                        formCompletedAt = formCompletedAt,
                        formOpenAt = formOpenAt,
                        formCloseAt = formCloseAt,
                        formRecordRepeat = formRecordRepeat,
                        uniqueRaveIdentifier = crfVersionOID,
                        fieldId = fieldId,
                        fieldOid = fieldOid,
                        fieldType = fieldType,
                        fieldResponseProblem = fieldResponseProblem,
                        crfVersion = formHash,
                        description = logMessage
                    ))
                    // This only records the failure; the form is still checked to the end before
                    // returning.
                    hasInvalidField = true
                }
            }
        }

        if (hasMissingResponse) {
            // For example, version 1 becomes 2 after a missing response. On the next
            // submitCompletedForm call the form reads as version 2 and takes the
            // logged-but-allowed branch.
            form.setFormVersion(form.getFormVersionValue() + 1)
        }
        return !hasInvalidField
    }

    /**
     * Returns the encrypted save result, or false when the key is missing, a first-attempt
     * validation fails, or dynamic-list links are missing. The form is signed only after the key
     * and validation gates pass, and the completion event is logged before the save.
     */
    fun submitCompletedForm(form: CompositeForm, user: User): Boolean {
        val formRepository = FormRepository2.instance
        val fieldRepository = FieldRepository.instance
        val formTemplateRepository = FormTemplateRepository.instance
        val formScheduleRepository = FormScheduleRepository.instance
        val formScheduleTemplateRepository = FormScheduleTemplateRepository.instance
        val fieldTemplateRepository = FieldTemplateRepository.instance
        val prevFields = CompositeFieldFactory.instance
        val assignmentRepository = FormAssignmentRepository.instance
        val dynamicListFormTemplateRepository = DynamicListFormTemplateRepository.instance
        val compositeFormRepository = FormRepository.instance

        // One timestamp is used both for the signature and for completedAt on every entry form
        // created below.
        val now = MDDateTime.now()
        // This is the local start time, or null if the form has none. A dynamic-list form with a
        // null start time is rejected below.
        val formStartTime = form.getStartTime()
            ?.copyCalendar()?.getLocalTimeFromUTCTime()

        // The key is checked before validation and signing, so a missing key leaves the form
        // unsigned and unchanged.
        val publicKeyString = CryptoUtil.getPublicKeyString(Mitosis.getAppContext())
        val publicKeyVal = publicKeyString?.parsePublicKey()
        if(publicKeyVal == null) {
            Mitosis.logError(
                "FormUtil","PublicKey must be set when serializing completed forms")
            return  false
        }
        if(DevicePreferences.isOdmValidationRequired(Mitosis.getAppContext())) {
            val formVersion = form.getFormVersionValue()
            val validForm = validateForm(form)
            // validateForm may raise the version by one for a missing response, so the version
            // read before validation decides whether this attempt is blocked.
            if (!validForm && formVersion == 1) {
                return false
            }
            // For example, a form with a fatally missing response is blocked at version 1 and
            // raised to 2. The next attempt reads 2, logs OdmFormInvalidSecondAttempt and carries
            // on to signing. An invalid form with no missing response stays at version 1 and is
            // blocked on every attempt.
            if (!validForm && formVersion > 1) {
                val formId = form.getFormNumber().toString()
                val uniqueRaveIdentifier = form.getFormOIDValue()
                val formName = form.getFormName()
                val formStartedAt = form.getPendingSignature()?.calendar?.convertCalendarToString() ?: ""
                val formCompletedAt = form.getSignatureState()?.calendar?.convertCalendarToString() ?: ""
                val formOpenAt = form.getStartTime()?.convertCalendarToString() ?: ""
                val formCloseAt = form.getCloseAt()?.convertCalendarToString() ?: ""
                val formRecordRepeat = form.getSubjectVisitStatus().toString()
                val crfVersionOID = form.getCrfVersionOID().toString()
                val formHash = form.getHash()
                Mitosis.logEvent(
                    OdmFormInvalidSecondAttempt(
                        formId = formId,
                        formOid = uniqueRaveIdentifier,
                        formName = formName,
                        formStartedAt = formStartedAt,
                        formCompletedAt = formCompletedAt,
                        formOpenAt = formOpenAt,
                        formCloseAt = formCloseAt,
                        formRecordRepeat = formRecordRepeat,
                        uniqueRaveIdentifier = crfVersionOID,
                        crfVersion = formHash
                    ))
            }
        }
        // Signing happens before the type branches, so the completion event below carries this
        // time as formCompletedAt.
        form.setSignature(now)

        form.setSignatureId(user.id)

        // On enum constants, identity comparison behaves the same as equality.
        if (form.getFormType() === FormType.DynamicList) {
            val dynamicListFormTemplate = dynamicListFormTemplateRepository.getTemplateById(
                form.getSubmitterTypeValue()
            )
            val template = fieldTemplateRepository.findFieldTemplateByType(
                form.getSubmitterTypeValue(), FieldType.DynamicList
            )
            val field = fieldRepository.findFieldByIdAndIndex(
                form.getFormNumber(), template?.id
            )
            val prevField = prevFields.dynamicListField(field?.id, Locale.US)

            // The list template, the DynamicList field template, the field row and its loaded
            // composite field must all exist. If any is missing, nothing is created and false is
            // returned.
            if (dynamicListFormTemplate == null || template == null || field == null || prevField == null) {
                Mitosis.logError(
                    "FormUtil",
                    "DynamicList form must contain a DynamicList field"
                )
                return false
            }
            // The entry template is found by getFormIndex() together with the list template's
            // entryFormOID. The subject's assignment for that template is then found through
            // getFormStatus().
            val newFormTemplate = formTemplateRepository.findFormTemplateByOid(
                form.getFormIndex(), dynamicListFormTemplate.entryFormOID
            )
            val newDynamicListAssignment = assignmentRepository.findAssignment(
                form.getFormStatus(), newFormTemplate?.id
            )
            val newDynamicListIdentifierTemplate =
                fieldTemplateRepository.findFieldTemplateByType(
                    newFormTemplate?.id,
                    FieldType.DynamicListEntryIdentifier
                )
            val newDynamicListEntryTemplate = fieldTemplateRepository.findFieldTemplateByType(
                newFormTemplate?.id, FieldType.DynamicListEntry
            )

            // The start time is required here because it is written into each entry form's
            // identifier field.
            if (newFormTemplate == null || newDynamicListAssignment == null || newDynamicListIdentifierTemplate == null || newDynamicListEntryTemplate == null || formStartTime == null) {
                Mitosis.logError(
                    "FormUtil",
                    "DynamicList field must have a properly linked DynamicListEntry form with an Identifier field and an Entry field"
                )
                return false
            }
            val createdForms = LinkedHashSet<Form>()
            // One entry form is created per selected option of the dynamic list
            for (response in prevField.getSelectedOptions()) {
                // createFormInstance also inserts the entry form's fields. It may sign the new
                // form and clear a queued record through releaseQueuedForm.
                val entryForm = createFormInstance(
                    newFormTemplate.id, newDynamicListAssignment.id,
                    newDynamicListAssignment.subjectId, visible = true
                )
                val idField = fieldRepository.findFieldByIdAndIndex(
                    entryForm.id, newDynamicListIdentifierTemplate.id
                )
                val entryFieldIdentifier = prevFields.dynamicListEntryIdentifierField(
                    idField?.id, Locale.US
                )
                val entryField = fieldRepository.findFieldByIdAndIndex(
                    entryForm.id, newDynamicListEntryTemplate.id
                )
                val upValField = prevFields.dynamicListEntryField(
                    entryField?.id, Locale.US
                )
                // A failure here returns false, but entry forms created and saved in earlier
                // iterations stay in the database.
                if (entryFieldIdentifier == null || upValField == null) {
                    Mitosis.logError(
                        "FormUtil",
                        "Dynamic Entry form must have an Identifier field and Entry field"
                    )
                    return false
                }
                // Each entry records the parent's local start time as its identifier, plus one
                // selected option. Both fields take the parent field's subjectEnteredAt as their
                // audit time.
                entryFieldIdentifier.setResponseDateValue(formStartTime)
                entryFieldIdentifier.setAuditInfo(field.subjectEnteredAt)
                upValField.selectOption(response)
                upValField.setAuditInfo(field.subjectEnteredAt)
                // The entry form is reloaded as a CompositeForm, because validation and
                // serialization work on that type rather than on Form.
                val entryCompositeForm = compositeFormRepository.findFormById(entryForm.id)
                if(entryCompositeForm == null) {
                    Mitosis.logError(
                        "FormUtil",
                        "Dynamic Entry form was not properly created after submission"
                    )
                    return false
                }
                // Whether a failure blocks the submission depends on the parent form's version,
                // not the entry form's. A failure at parent version 1 stops the loop and returns
                // false.
                if(DevicePreferences.isOdmValidationRequired(Mitosis.getAppContext())) {
                    val validForm = validateForm(entryCompositeForm)
                    if (!validForm && form.getFormVersionValue() == 1) {
                        return false
                    }
                    if (!validForm && form.getFormVersionValue() > 1) {
                        val formId = form.getFormNumber().toString()
                        val uniqueRaveIdentifier = form.getFormOIDValue()
                        val formName = form.getFormName()
                        val formStartedAt = form.getPendingSignature()?.calendar?.convertCalendarToString() ?: ""
                        val formCompletedAt = form.getSignatureState()?.calendar?.convertCalendarToString() ?: ""
                        val formOpenAt = form.getStartTime()?.convertCalendarToString() ?: ""
                        val formCloseAt = form.getCloseAt()?.convertCalendarToString() ?: ""
                        val formRecordRepeat = form.getSubjectVisitStatus().toString()
                        val crfVersionOID = form.getCrfVersionOID().toString()
                        val formHash = form.getHash()
                        Mitosis.logEvent(
                            OdmFormInvalidSecondAttempt(
                                formId = formId,
                                formOid = uniqueRaveIdentifier,
                                formName = formName,
                                formStartedAt = formStartedAt,
                                formCompletedAt = formCompletedAt,
                                formOpenAt = formOpenAt,
                                formCloseAt = formCloseAt,
                                formRecordRepeat = formRecordRepeat,
                                uniqueRaveIdentifier = crfVersionOID,
                                crfVersion = formHash
                            ))
                    }
                }
                // The entry is marked completed before it is serialized. Its field rows are
                // deleted only when the save succeeds.
                formRepository.update(entryForm.copy(completedAt = now))
                createdForms.add(entryForm)
                val serializer = FormSubmissionSerializer(entryCompositeForm, user,
                    publicKeyVal
                )
                val result = serializer.saveEncryptedSubmission(Mitosis.getAppContext())
                if(result) {
                    removeEmptyFormFields(entryForm.id)
                }
            }

            // After all entries are created, the parent's own identifier field gets the local
            // start time. Its audit time is the list field's subjectEnteredAt, or the current time
            // when that is null.
            val idTemplate = fieldTemplateRepository.findFieldTemplateByType(
                form.getSubmitterTypeValue(), FieldType.DynamicListEntryIdentifier
            )
            val idField = fieldRepository.findFieldByIdAndIndex(
                form.getFormNumber(), idTemplate?.id
            )
            val identifierField = prevFields.dynamicListEntryIdentifierField(
                idField?.id, Locale.US
            )

            if (idTemplate == null || identifierField == null) {
                Mitosis.logError(
                    "FormUtil",
                    "DynamicList form must have a DynamicListEntryIdentifier field"
                )
                return false
            }
            identifierField.setResponseDateValue(formStartTime)
            identifierField.setAuditInfo(
                if (field.subjectEnteredAt != null) {
                    field.subjectEnteredAt
                } else MDDateTime.now()
            )
        } else if (form.isLocked()) {
            val uuid = form.getCrfVersionOID()
            createAnyTimeInstance(uuid, form)
            if (form.isDynamic()) {
                // The first space-separated token of the OID names the field to update. A null OID
                // gives an empty string, and no field may then be found.
                val fieldOid = uuid?.split(" ")?.get(0) ?: ""
                val field = fieldRepository.findFieldByOid(form.getFormNumber(), fieldOid)
                field?.let {
                    val currentTime = convertISO8601DateToString(Date())
                    // For example, OID "X" stamped at some ISO 8601 time gives "X@<time>". That
                    // value is written both to the form's name and as the field's response.
                    val stampedUuid = form.getCrfVersionOID() + "@" + currentTime
                    form.formName = stampedUuid
                    it.submitResponse(stampedUuid)
                }
            }
            // formIndex is set to -1 after the follow-on instance is created.
            form.formIndex = -1
        }
        // The event is built after signing and after any renaming above, so it reports the final
        // name and completion time.
        val formId = form.getFormNumber().toString()
        val uniqueRaveIdentifier = form.getFormOIDValue()
        val formName = form.getFormName()
        val formStartedAt = form.getPendingSignature()?.calendar?.convertCalendarToString() ?: ""
        val formCompletedAt = form.getSignatureState()?.calendar?.convertCalendarToString() ?: ""
        val formOpenAt = form.getStartTime()?.convertCalendarToString() ?: ""
        val formCloseAt = form.getCloseAt()?.convertCalendarToString() ?: ""
        val formRecordRepeat = form.getSubjectVisitStatus().toString()
        val crfVersionOID = form.getCrfVersionOID().toString()
        val formHash = form.getHash()
        val eventTimestamp = Calendar.getInstance().convertCalendarToString()
        Mitosis.logEvent(OdmFormCompletedEvent(
            formId = formId,
            formOid = uniqueRaveIdentifier,
            formName = formName,
            formStartedAt = formStartedAt,
            formCompletedAt = formCompletedAt,
            formOpenAt = formOpenAt,
            formCloseAt = formCloseAt,
            formRecordRepeat = formRecordRepeat,
            uniqueRaveIdentifier = crfVersionOID,
            crfVersion = formHash,
            localTimestamp = eventTimestamp
        ))

        val formSubmissionSerializer = FormSubmissionSerializer(
            form, user,
            publicKeyVal
        )
            // The caller gets the serializer's result directly. Field cleanup is left to
            // submitFormAndCleanup.
            return formSubmissionSerializer.saveEncryptedSubmission(Mitosis.getAppContext())
    }

    /**
     * Field rows are removed only after a successful save, so a failed submission keeps its
     * responses for a retry.
     */
    fun submitFormAndCleanup(form: CompositeForm, user: User): Boolean {
        val result = submitCompletedForm(form, user)
        if (result)
            removeEmptyFormFields(form.getFormNumber())
        return result
    }

    /**
     * Removal is by equality with the record that releaseQueuedForm found.
     */
    private fun removeQueuedSubmission(submission: SubmittedMedicationFormData) {
        Mitosis.allowedEvents.remove(submission)
    }


    /**
     * Follows the same steps as releaseQueuedForm, but searches activeSessions with a five-value
     * record: subject uuid, hash, form OID, CRF version OID and raw folder path, with no times.
     */
    fun discardPendingForm(form: CompositeForm) {
        val subjectIdString = SubjectRepository.instance.findSubject(form.getFormStatus())?.uuid
        val fileBlobRepository = FileBlobRepository.instance

        if (!form.hasCloseAt() && subjectIdString != null) {
            val activeFormRec =
                Mitosis.activeSessions.find {
                    it == SubmittedFormData(
                        subjectIdString,
                        form.getHash(),
                        form.getFormOIDValue(),
                        form.getCrfVersionOID(),
                        form.getRawFolderPath()
                    )
                }
            // A match signs the form, marks the file blob's last upload as successful, and removes
            // the session record. Without a match the form is left untouched.
            if (activeFormRec != null) {
                form.setSignature(MDDateTime.now())
                val fileBlob = fileBlobRepository.findFileBlob(form.getSubjectId())
                fileBlob?.let {
                    fileBlobRepository.update(
                        it.copy(
                            lastUploadAttemptAt = Calendar.getInstance(),
                            lastUploadAttemptSuccessful = true,
                            lastUploadAttemptMessage = ""
                        )
                    )
                }

                removePendingSubmission(activeFormRec as SubmittedFormData)
            }
        }
    }

    private fun removePendingSubmission(submission: SubmittedFormData) {
        Mitosis.activeSessions.remove(submission)
    }

    companion object

    /**
     * Inserts a FileBlob, then a Form pointing to it, then one Field per template of
     * formTemplateId, in that order, because each row needs the id of the one before. The new form
     * has no schedule, recordRepeat -1 and no identifier. It is reloaded as a CompositeForm so
     * releaseQueuedForm can match it against the queue.
     */
    fun createFormInstance(
        formTemplateId: Int,
        formAssignmentId: Int,
        subjectId: Int,
        openAt: Calendar? = null,
        closeAt: Calendar? = null,
        visible: Boolean
    ): Form {

        val fieldTemplateRepository = FieldTemplateRepository.instance
        val formRepository = FormRepository2.instance
        val fieldRepository = FieldRepository.instance
        val fileBlobRepository = FileBlobRepository.instance
        val newFileBlob = FileBlob(0, null, Calendar.getInstance())
        // insert returns the new row id, which is narrowed with toInt and copied into the blob and
        // then the form.
        val fileBlobId = fileBlobRepository.insert(newFileBlob)
        val fileBlob = newFileBlob.copy(
            id = fileBlobId.toInt()
        )

        var form =
            Form(
                id = 0,
                fileBlobId = fileBlob.id,
                formAssignmentId = formAssignmentId,
                formScheduleId = null,
                formTemplateId = formTemplateId,
                subjectId = subjectId,
                recordRepeat = -1,
                uniqueRaveIdentifier = null,
                missedBySubject = false,
                openAt = openAt,
                closeAt = closeAt,
                visible = visible
            )

        form = form.copy(
            id = formRepository.insert(form).toInt()
        )

        val formFields = fieldTemplateRepository.findFieldTemplates(formTemplateId)
        for (t in formFields) {
            // Every field starts with no response, no response problem, not skipped, and visible
            // according to the template's initiallyVisible flag.
            fieldRepository.insert(
                Field(
                    id = 0,
                    fieldTemplateId = t.id,
                    formId = form.id,
                    response = null,
                    responseProblem = ResponseType.None,
                    skippedBySubject = false,
                    visible = t.initiallyVisible,
                    xfbEvaluatedVisibility = null,
                    fieldLastResponse = null
                )
            )
        }

        // If the reload finds nothing, the queue check is skipped. The Form built here is returned
        // either way.
        val instance = FormRepository.instance.findFormById(form.id)
        instance?.let { releaseQueuedForm(it) }


        return form
    }


    /**
     * Creates a new form from lastAnyTimeInstance, reusing its assignment, schedule, template,
     * subject, record repeat and open/close times, with uuid as its identifier. Visibility comes
     * from isSigned(). Each new field keeps the xfbEvaluatedVisibility of the matching field in
     * the previous instance.
     */
    fun createAnyTimeInstance(
        uuid: String?,
        lastAnyTimeInstance: CompositeForm
    ): Form {
        val fieldTemplateRepository = FieldTemplateRepository.instance
        val formRepository = FormRepository2.instance
        val fieldRepository = FieldRepository.instance
        val fileBlobRepository = FileBlobRepository.instance
        val newFileBlob = FileBlob(0, null, Calendar.getInstance())
        val fileBlobId = fileBlobRepository.insert(newFileBlob)
        val fileBlob = newFileBlob.copy(
            id = fileBlobId.toInt()
        )
        var anyTimeInstance =
            Form(
                id = 0,
                fileBlobId = fileBlob.id,
                formAssignmentId = lastAnyTimeInstance.getStudyId(),
                formScheduleId = lastAnyTimeInstance.getDynamicListId(),
                formTemplateId = lastAnyTimeInstance.getSubmitterTypeValue(),
                subjectId = lastAnyTimeInstance.getFormStatus(),
                recordRepeat = lastAnyTimeInstance.getSubjectVisitStatus(),
                uniqueRaveIdentifier = uuid,
                missedBySubject = false,
                openAt = lastAnyTimeInstance.getStartTime(),
                closeAt = lastAnyTimeInstance.getCloseAt(),
                visible = lastAnyTimeInstance.isSigned()
            )

        anyTimeInstance = anyTimeInstance.copy(
            id = formRepository.insert(anyTimeInstance).toInt()
        )

        val formFields = fieldTemplateRepository.findFieldTemplates(
            lastAnyTimeInstance.getSubmitterTypeValue()
        )
        for (t in formFields) {
            // The previous instance's field is matched by form number and template id. When none
            // is found, the new field's xfbEvaluatedVisibility is null.
            val field = fieldRepository.findFieldByIdAndIndex(
                lastAnyTimeInstance.getFormNumber(), t.id
            )
            val xfbEvaluatedVisibility = field?.xfbEvaluatedVisibility
            fieldRepository.insert(
                Field(
                    id = 0,
                    fieldTemplateId = t.id,
                    formId = anyTimeInstance.id,
                    response = null,
                    responseProblem = ResponseType.None,
                    skippedBySubject = false,
                    visible = t.initiallyVisible,
                    xfbEvaluatedVisibility = xfbEvaluatedVisibility,
                    fieldLastResponse = null
                )
            )
        }
        return anyTimeInstance
    }

    /**
     * Re-encodes every form returned by allForms. The user is chosen by signature id when the form
     * has one, and otherwise by findUserById(getFormStatus()). Forms with no matching user are
     * logged and skipped.
     */
    fun processCompletedForms() {
        val forms = FormRepository.instance.allForms()
        for (form in forms) {
            val auditInfo: User? = if (form.getSignatureId() == null) {
                UserRepository.instance.findUserById(form.getFormStatus())
            } else {
                UserRepository.instance.findUser(form.getSignatureId()!!)
            }
            if (auditInfo != null) {
                reencodeCompletedForm(form, auditInfo)
            } else {
                Mitosis.logError(
                    "FormUtil",
                    "User not found for completed form with no Avro",
                    Exception("User not found for completed form with no Avro")
                )
            }
        }
    }

    /**
     * check if the given time is earlier than the current time
     *
     * @param mMDDateTime       the given time
     * @param currentTime the current time
     * @return true if given date earlier than current time
     */
    fun isTimeBefore(mMDDateTime: Calendar?, currentTime: MDDateTime): Boolean {
        // A null time is never reported as earlier.
        if (mMDDateTime == null) {
            return false
        }
        val localTime = mMDDateTime.getLocalTimeFromUTCTime()
        // The stored UTC time is converted to local time before comparing. For example, a
        // converted time of 09:00 against a current time of 09:30 gives compareTo < 0 and returns
        // true; equal times return false.
        return (localTime != null &&
                localTime.compareTo(currentTime.calendar) < 0)
    }

    /**
     * Deletes every field row of the form, whether or not it has a response. The only rows kept
     * are photo capture fields that still have at least one stored photo.
     */
    fun removeEmptyFormFields(formId: Int) {

        val fieldRepository = FieldRepository.instance
        val fieldTemplateRepository = FieldTemplateRepository.instance
        val photoCaptureResponseRepository = PhotoCaptureResponseRepository.instance

        val fields = fieldRepository.findFieldsByForm(formId)
        for (field in fields) {
            val template = fieldTemplateRepository.findFieldTemplate(field.fieldTemplateId)
            // The photo count is queried for every field. A field whose template is missing is
            // deleted, because its type cannot match PhotoCapture.
            val count = photoCaptureResponseRepository.countPhotos(field.id)
            // Photo capture fields that still hold photos are kept
            if (template?.fieldType == FieldType.PhotoCapture && count > 0) {
                continue
            }
            fieldRepository.removeField(field.id)
        }
    }

    fun cleanupForm(form: CompositeForm) {
        // Training forms keep both their fields and their form row.
        if (form.isTrainingForm()) {
            return
        }
        // Field rows are removed before the form row itself is deleted.
        removeEmptyFormFields(form.getFormNumber())
        val formRepository = FormRepository2.instance
        formRepository.deleteForm(form.getFormNumber())
    }

    /**
     * Deletes each form of the assignment through cleanupForm, then the assignment, then the
     * schedule keyed by the same assignment id.
     */
    fun cleanupFormAssignment(formAssignment: FormAssignment) {
        val forms: List<CompositeForm> =
            FormRepository.instance.getFormsByAssignment(formAssignment.id)
        for (form in forms) {
            if (form.isTrainingForm()) {
                // This return leaves the whole method, not just the loop. Forms after a training
                // form, the assignment and the schedule are all left in place.
                return
            }
            cleanupForm(form)
        }

        val formAssignmentRepository = FormAssignmentRepository.instance
        formAssignmentRepository.deleteAssignment(formAssignment.id)

        val scheduleRepository = DynamicListScheduleRepository.instance
        scheduleRepository.deleteSchedule(formAssignment.id)
    }

}
