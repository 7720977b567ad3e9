/*
 * Imports what the data host sends about one subject into the local repositories.
 * parseSubjectForms matches each listed form to its template and upserts the folder assignment. It
 * also makes sure each schedule template has a schedule row, records diary bounds, and creates or
 * completes the listed instances. importFormScheduleDataPoint later sets a schedule's start or
 * close date and creates its dated instances through the companion's scheduleFormsForDates. Each
 * public import gathers parse and validation problems in its own CheckExceptionList and returns
 * them with its value in a ProcessResult, so JSON errors are reported rather than thrown.
 */
package app.form.content

import app.forms.FormManager
import app.forms.FormScheduleCalculator
import app.forms.RaveDateFormatter
import app.forms.optInt
import app.forms.optJSONArray
import app.forms.optString
import app.forms.requireJSONArray
import app.forms.requireJSONObjectAt
import app.forms.requireString
import app.model.BranchingCondition
import app.model.BranchingConditionEvaluated
import app.model.BranchingConditionWithActions
import app.model.DynamicListSchedule
import app.model.Field
import app.model.FileBlob
import app.model.Form
import app.model.FormAssignment
import app.model.FormSchedule
import app.model.FormScheduleTemplate
import app.model.FormTemplate
import app.model.FormType
import app.model.Subject
import app.model.User
import app.network.NetworkClient.XFBFormType
import app.repository.BranchingConditionRepository
import app.repository.DynamicListScheduleRepository
import app.repository.FieldRepository
import app.repository.FieldTemplateRepository
import app.repository.FileBlobRepository
import app.repository.FormAssignmentRepository
import app.repository.FormRepository2
import app.repository.FormScheduleRepository
import app.repository.FormScheduleTemplateRepository
import app.repository.FormTemplateRepository
import com.qualedex.mitosis.utilities.MDDateTime
import com.qualedex.mitosis.utilities.getJSONStringAsMDDateTime
import form.field.FieldMetaData
import form.field.ItemSource
import android.database.SQLException
import app.util.convert.Mitosis
import java.util.Calendar
import kotlin.jvm.internal.Ref
import org.json.JSONException
import org.json.JSONObject

/**
 * Imports what the study data host knows about one subject: the subject's forms (ePROSubjectForms),
 * the data points that start and close form schedules or feed branching conditions (eProDataPoint),
 * and the responses of forms filled elsewhere (XFB form data). When callback is null, change
 * notifications are skipped.
 *
 * Subject forms: {"forms":[{"form_oid", "folder_oid", "folder_path", "folder_name",
 * "folder_ordinal", "data_page_repeat", "instance_repeat", "record_repeat",
 * "unique_rave_identifier", "open_at", "close_at", "completed_at"}]}; a diary (dynamic list) form's
 * open_at and close_at bound its schedule.
 * Data points: {"eProDataPoint":[{"Value", "Format"}]}
 * XFB data: {"Forms":[{"FormOID", "FolderPath", "DatapageRepeat", "Fields":[{"FieldOID",
 * "RecordPosition", "Value"}]}]}
 */
class SubjectFormImporter(private val callback: FormManager? = null) {
    /**
     * These repository singletons are taken once, at construction. The blob, field, diary-schedule
     * and branching repositories are fetched at each call instead.
     */
    private val formTemplates = FormTemplateRepository.getInstance()
    private val fieldTemplates = FieldTemplateRepository.getInstance()
    private val assignments = FormAssignmentRepository.getInstance()
    private val forms = FormRepository2.getInstance()
    private val schedules = FormScheduleRepository.getInstance()
    private val scheduleTemplates = FormScheduleTemplateRepository.getInstance()

    /**
     * Returns the ids of the form instances for listed entries, whether newly created or already
     * stored. Diary entries, scheduled entries without an identifier and entries with no template
     * add no id. Reading stops early only when the top-level json or its forms array cannot be
     * read.
     */
    fun parseSubjectForms(json: String, subject: Subject, languageCode: String): ProcessResult<List<Int>> {
        // Every problem found while reading is added here with the states map as extras. They all
        // come back in the result instead of stopping the loop.
        val ex = CheckExceptionList(ArrayList())
        val states = hashMapOf("import" to "SubjectForms", "subjectUUID" to subject.uuid, "locale" to languageCode)
        val formIds = ArrayList<Int>()
        val array = try {
            // Only a JSONException is caught here, and it ends the import with an empty id list
            // and one ParseError.
            JSONObject(json).requireJSONArray("forms", checkExceptionList = ex, exceptionExtras = states)
        } catch (e: JSONException) {
            ex.addException(ParseError("Could not parse subject forms json: ${e.message}", states))
            return ProcessResult(formIds, ex.exceptions)
        }
        for (i in 0 until array.length()) {
            // Missing or mistyped keys on an item are recorded in ex; the reads fall back to the
            // given defaults ("" or 0).
            val item = array.requireJSONObjectAt(i, checkExceptionList = ex, exceptionExtras = states)
            val formOID = item.requireString("form_oid", "", ex, states)
            // Templates are looked up within the subject's study configuration version, so the
            // same OID can resolve differently per version.
            val template = formTemplates.findFormTemplateByOid(subject.studyConfigurationVersionId, formOID)
            if (template == null) {
                ex.addException(ValidationError("subject form $formOID has no form definition", states))
                continue
            }
            // The assignment is reused when one with the same template and folder_path exists, so
            // a repeated import updates the same row.
            val assignment = upsertAssignment(item, template, subject, ex, states)
            // Each schedule of the form gets one schedule row per assignment; its dates come later
            // from the data points.
            for (scheduleTemplate in scheduleTemplates.findScheduleTemplates(template.id)) {
                // The subject's schedules are reloaded for each schedule template, so a second
                // import of the same json adds no duplicate rows. Schedule dates stay unset here
                // until a data point fills them.
                if (schedules.findFormSchedules(subject.id).none { it.formAssignmentId == assignment.id && it.formScheduleTemplateId == scheduleTemplate.id }) {
                    schedules.insert(FormSchedule(0, assignment.id, scheduleTemplate.id, subject.id))
                }
            }
            // A diary (dynamic list) form is not listed as an instance: its open and close times
            // are the schedule its daily diaries are made within.
            if (template.formType == FormType.DynamicList) {
                val diaries = DynamicListScheduleRepository.getInstance()
                // The diary schedule is written only on first sight. Later imports with different
                // open_at or close_at leave the stored bounds unchanged.
                if (diaries.getSchedule(assignment.id) == null) {
                    diaries.insert(DynamicListSchedule(0, assignment.id, item.getJSONStringAsMDDateTime("open_at", ex)?.calendar,
                        item.getJSONStringAsMDDateTime("close_at", ex)?.calendar))
                }
                continue
            }
            // An absent identifier reads as an empty string, which is what marks an entry as not
            // yet held by the data host.
            val identifier = item.optString("unique_rave_identifier", "", ex, states)
            // Scheduled forms are made by their schedules; the listed ones here are forms the data
            // host already holds (identifier) and anytime forms.
            if (identifier.isEmpty() && !template.isAnytimeForm) continue
            // An anytime form keeps its open instance: a new one only once that is completed.
            val stored = if (identifier.isNotEmpty()) forms.findFormByIdentifier(assignment.id, identifier)
                else forms.findFormsBySiteAndStudy(subject.id, template.id).firstOrNull { it.formAssignmentId == assignment.id && it.completedAt == null }
            // When completed_at is absent or unreadable this is null, and the instance stays open.
            val completedAt = item.getJSONStringAsMDDateTime("completed_at", ex)
            if (stored == null) {
                // These instances have no schedule (formScheduleId null). record_repeat defaults
                // to 0, and an empty identifier is stored as null.
                val form = createForm(template, assignment, subject, null, item.getJSONStringAsMDDateTime("open_at", ex)?.calendar,
                    item.getJSONStringAsMDDateTime("close_at", ex)?.calendar, item.optInt("record_repeat", 0, ex, states),
                    identifier.ifEmpty { null }, completedAt)
                formIds.add(form)
            } else {
                // A completion is copied only onto an instance not yet completed. A stored
                // completion is never cleared or overwritten.
                if (completedAt != null && stored.completedAt == null) forms.update(stored.copy(completedAt = completedAt))
                formIds.add(stored.id)
            }
        }
        // Listeners get every id of this import, including instances that already existed.
        callback?.onFormsMadeVisible(formIds)
        return ProcessResult(formIds, ex.exceptions)
    }

    /**
     * Builds the assignment from the item's folder fields, with 0 or "" for absent ones. An
     * existing row is then overwritten with these values, so absent fields reset stored ones.
     */
    private fun upsertAssignment(item: JSONObject, template: FormTemplate, subject: Subject, ex: CheckExceptionList,
                                 states: Map<String, String>): FormAssignment {
        val folderPath = item.optString("folder_path", "", ex, states)
        // Entries without folder_path share the path "", so they match an earlier path-less
        // assignment of the same template.
        val stored = assignments.findAssignmentsForForm(subject.id).firstOrNull { it.formTemplateId == template.id && it.folderPath == folderPath }
        val assignment = FormAssignment(
            id = stored?.id ?: 0,
            formTemplateId = template.id,
            subjectId = subject.id,
            folderPath = folderPath,
            folderOrdinal = item.optInt("folder_ordinal", 0, ex, states),
            dataPageRepeat = item.optInt("data_page_repeat", 0, ex, states),
            folderOID = item.optString("folder_oid", "", ex, states),
            folderName = item.optString("folder_name", "", ex, states),
            instanceRepeat = item.optInt("instance_repeat", 0, ex, states)
        )
        // The insert returns the new row id, which replaces the placeholder 0 in the returned
        // copy.
        if (stored == null) return assignment.copy(id = assignments.insert(assignment))
        assignments.update(assignment)
        return assignment
    }

    /** A new form instance: its file blob, the form row and one empty field per field template. */
    private fun createForm(template: FormTemplate, assignment: FormAssignment, subject: Subject, formScheduleId: Int?,
                           openAt: Calendar?, closeAt: Calendar?, recordRepeat: Int, identifier: String?,
                           completedAt: MDDateTime? = null, visible: Boolean = true): Int {
        // A form the server sends as completed is on the server already: nothing is left to upload.
        val blobId = FileBlobRepository.getInstance().insert(FileBlob(0, createdAt = Calendar.getInstance(),
            lastUploadAttemptSuccessful = completedAt != null))
        // The blob is inserted first because the form row refers to its id.
        val formId = forms.insert(Form(0, blobId, assignment.id, formScheduleId, template.id, subject.id, recordRepeat,
            identifier, openAt = openAt, closeAt = closeAt, completedAt = completedAt, visible = visible))
        // Each field starts without a response, with its template's initial visibility and no
        // cross-form evaluation.
        for (fieldTemplate in fieldTemplates.findFieldTemplates(template.id)) {
            FieldRepository.getInstance().insert(Field(0, fieldTemplate.id, formId, null, skippedBySubject = false,
                visible = fieldTemplate.initiallyVisible, xfbEvaluatedVisibility = null, fieldLastResponse = null))
        }
        return formId
    }

    /** The first data point's value, read with its Rave date format; null when there is none. */
    private fun readDataPoint(body: String): Pair<String, String>? {
        // A body without eProDataPoint yields null; the callers then return an empty result with
        // no error.
        val points = JSONObject(body).optJSONArray("eProDataPoint") ?: return null
        if (points.length() == 0) return null
        // Only the first data point is read. A non-object entry throws JSONException, which the
        // callers catch. Absent Value or Format reads as an empty string.
        val point = points.getJSONObject(0)
        return Pair(point.optString("Value"), point.optString("Format"))
    }

    /**
     * Stores the start (or close) date a data point gives a schedule, then makes the form instances
     * the schedule has from its start date on. Forms holding a field that branching conditions
     * target start hidden, until the conditions show them. The value holds the ids of the
     * schedule's forms open now.
     */
    fun importFormScheduleDataPoint(body: String, formScheduleId: Int, subject: Subject, loadFromFormStart: Boolean,
                                    user: User, targetIdentifiers: List<String>): ProcessResult<Collection<Int>> {
        // The returned set keeps insertion order of the open instance ids.
        val ex = CheckExceptionList(ArrayList())
        val states = hashMapOf("import" to "FormScheduleDataPoint", "subjectUUID" to subject.uuid, "user" to user.userName)
        val open = LinkedHashSet<Int>()
        val point = try {
            readDataPoint(body)
        } catch (e: JSONException) {
            ex.addException(ParseError("Could not parse data point json: ${e.message}", states))
            return ProcessResult(open, ex.exceptions)
        } ?: return ProcessResult(open, ex.exceptions)
        // The Value is parsed with the point's own Format.
        val date = RaveDateFormatter(point.second).parse2(point.first)

        var schedule = schedules.findFormSchedule(formScheduleId)
        // loadFromFormStart picks which bound the date sets: true sets startDate and false sets
        // endDate. The other bound keeps its stored value.
        schedule = if (loadFromFormStart) schedule.copy(startDate = date) else schedule.copy(endDate = date)
        schedules.update(schedule)

        val scheduleTemplate = scheduleTemplates.findScheduleTemplate(schedule.formScheduleTemplateId)
        val template = formTemplates.findFormTemplate(scheduleTemplate.formTemplateId)
        val assignment = assignments.findAssignmentById(schedule.formAssignmentId)
        val calculator = FormScheduleCalculator()
        // The form duration is in seconds. It gives each instance's close time and is the fallback
        // close for instances without one.
        val formSeconds = calculator.parseDuration(scheduleTemplate.formDuration)
        val existing = forms.findFormsBySiteAndStudy(subject.id, template.id).filter { it.formScheduleId == schedule.id }
        // One targeted field makes every new instance of this schedule start hidden. Instances
        // already stored keep their visibility.
        val hidden = fieldTemplates.findFieldTemplates(template.id).any { targetIdentifiers.contains(it.fieldOID) }
        // The schedule's close date ends it: no instance starts after that.
        val starts = calculator.scheduleStartDates(schedule, scheduleTemplate).filter { !calculator.isAfterEnd(it, schedule) }
        // Starts already used by an instance with the same openAt millisecond are dropped, so a
        // repeated data point adds nothing. Example: starts Mon, Tue and Wed with Mon stored gives
        // pending Tue and Wed.
        val pending = starts.filter { start -> existing.none { it.openAt?.timeInMillis == start.timeInMillis } }.toSet()
        val created = HashSet<Any>()
        // retryCount 1 lets each insert be tried up to twice. The content carries the template's
        // own OID, so its hidden flag applies to this form.
        scheduleFormsForDates(listOf(FormContent(template.formOID, template.formOID, template.formOrdinal).apply { this.hidden = hidden }),
            calculator, scheduleTemplate, subject.studyId.toString(), forms, Ref.IntRef(), pending, FileBlobRepository.getInstance(),
            created, 1, subject, template, listOf(assignment, schedule), FieldRepository.getInstance())
        val now = Calendar.getInstance()
        // Instances are reloaded so those just created are counted too.
        for (form in forms.findFormsBySiteAndStudy(subject.id, template.id).filter { it.formScheduleId == schedule.id }) {
            val start = form.openAt ?: continue
            val close = form.closeAt ?: (start.clone() as Calendar).apply { add(Calendar.SECOND, formSeconds) }
            // An instance is open when uncompleted, already started, and its close is strictly
            // later than now. Example: openAt 09:00 with 3600 s is open at 09:30 but not at 10:00.
            if (form.completedAt == null && !start.after(now) && close.after(now)) open.add(form.id)
        }
        return ProcessResult(open, ex.exceptions)
    }

    /** Keeps the data point a branching condition reads for the folder, as its evaluated state. */
    fun importBranchingDataPoint(body: String, subject: Subject, folderPath: String, formOID: String, fieldOID: String,
                                 branchingCondition: BranchingCondition, now: MDDateTime): ProcessResult<Unit> {
        // Each call inserts a new evaluated row with the raw Value. The Format is not applied, and
        // no date parsing happens here.
        val ex = CheckExceptionList(ArrayList())
        val states = hashMapOf("import" to "BranchingDataPoint", "formOID" to formOID, "fieldOID" to fieldOID,
            "loadedAt" to now.toIsoString())
        val point = try {
            readDataPoint(body)
        } catch (e: JSONException) {
            ex.addException(ParseError("Could not parse data point json: ${e.message}", states))
            return ProcessResult(Unit, ex.exceptions)
        } ?: return ProcessResult(Unit, ex.exceptions)
        // The two trailing values are stored as null.
        BranchingConditionRepository.FACTORY.create().insertConditionEvaluated(BranchingConditionEvaluated(0, folderPath,
            point.first, subject.id, branchingCondition.conditionId, null, null))
        return ProcessResult(Unit, ex.exceptions)
    }

    /**
     * Turns the responses of the requested forms filled elsewhere into field sources, each with
     * the branching conditions that read that field.
     */
    fun importXfbFormData(data: String, subject: Subject, formTypes: ArrayList<XFBFormType>):
            ProcessResult<Collection<Pair<ItemSource, List<BranchingConditionWithActions>>>> {
        // Each returned pair joins one field's received value with the branching conditions whose
        // metadata matches that field in the subject's version.
        val ex = CheckExceptionList(ArrayList())
        val states = hashMapOf("import" to "XfbFormData", "subjectUUID" to subject.uuid)
        val sources = ArrayList<Pair<ItemSource, List<BranchingConditionWithActions>>>()
        // Without a study configuration version nothing is looked up, and an empty result with no
        // errors is returned.
        val versionId = subject.studyConfigurationVersionId ?: return ProcessResult(sources, ex.exceptions)
        val conditions = BranchingConditionRepository.FACTORY.create()
        val array = try {
            JSONObject(data).optJSONArray("Forms", checkExceptionList = ex, exceptionExtras = states)
        } catch (e: JSONException) {
            ex.addException(ParseError("Could not parse xfb form data json: ${e.message}", states))
            return ProcessResult(sources, ex.exceptions)
        }
        for (i in 0 until array.length()) {
            val item = array.requireJSONObjectAt(i, checkExceptionList = ex, exceptionExtras = states)
            val formOID = item.requireString("FormOID", "", ex, states)
            // Forms not among the requested types are skipped without a report.
            if (formTypes.none { it.formOID == formOID }) continue
            val folderPath = item.optString("FolderPath", "", ex, states)
            // The data page repeat is kept as a string, "0" when absent, as FieldMetaData takes
            // it.
            val pageRepeat = item.optString("DatapageRepeat", "0", ex, states)
            // A form OID unknown to this version is skipped silently, unlike an unknown field,
            // which is reported.
            val template = formTemplates.findFormTemplateByOid(versionId, formOID) ?: continue
            val fields = item.optJSONArray("Fields", checkExceptionList = ex, exceptionExtras = states)
            for (f in 0 until fields.length()) {
                val field = fields.requireJSONObjectAt(f, checkExceptionList = ex, exceptionExtras = states)
                val fieldTemplate = fieldTemplates.findFieldTemplateByOid(template.id, field.requireString("FieldOID", "", ex, states))
                if (fieldTemplate == null) {
                    ex.addException(ValidationError("xfb field of $formOID is not in its definition", states))
                    continue
                }
                // RecordPosition defaults to "0"; this metadata is only used to find the field's
                // conditions.
                val metaData = FieldMetaData(formOID, fieldTemplate.fieldOID, field.optString("RecordPosition", "0", ex, states),
                    pageRepeat, folderPath, 0)
                // The value stays the string received, "" when absent, together with the
                // template's type and format for later conversion.
                sources.add(Pair(ItemSource.FieldSource(fieldTemplate.fieldOID, fieldTemplate.id, folderPath,
                    field.optString("Value", "", ex, states), fieldTemplate.fieldType, fieldTemplate.dataFormat, null),
                    conditions.findConditionsForField(metaData, versionId)))
            }
        }
        return ProcessResult(sources, ex.exceptions)
    }

    /**
     * Shared creation step for scheduled form instances, usable without an importer instance.
     */
    companion object {
        /**
         * Makes one form instance, with its file blob and empty fields, for each start date in
         * pending (Calendars) of the schedule. extraRecords holds the FormAssignment and the
         * FormSchedule the instances belong to; a form content marked hidden makes them start
         * hidden. Each insert is tried retryCount more times when the database refuses it. The ids
         * made are added to visitedIds and counted in counter.
         */
        fun scheduleFormsForDates(contents: List<FormContent>, context: FormScheduleCalculator,
                                  scheduleRecord: FormScheduleTemplate, studyId: String, outputWriter: FormRepository2,
                                  counter: Ref.IntRef, pending: Set<Any>, settings: FileBlobRepository,
                                  visitedIds: HashSet<Any>, retryCount: Int, callback: Subject, formRecord: FormTemplate,
                                  extraRecords: List<Any>, numericSettings: FieldRepository) {
            // The assignment and schedule are picked out of extraRecords by type. If either is
            // missing, nothing is created.
            val assignment = extraRecords.filterIsInstance<FormAssignment>().firstOrNull() ?: return
            val schedule = extraRecords.filterIsInstance<FormSchedule>().firstOrNull() ?: return
            // Any content with this form's OID marked hidden makes all instances of this call
            // invisible.
            val visible = contents.none { it.formOID == formRecord.formOID && it.hidden }
            val formSeconds = context.parseDuration(scheduleRecord.formDuration)
            val fieldTemplates = FieldTemplateRepository.getInstance().findFieldTemplates(formRecord.id)
            // Only Calendar entries of pending are used; other values are ignored.
            for (start in pending.filterIsInstance<Calendar>()) {
                // Example: a 09:00 start with a formDuration of 3600 seconds closes at 10:00.
                val close = (start.clone() as Calendar).apply { add(Calendar.SECOND, formSeconds) }
                var attempt = 0
                while (true) {
                    try {
                        // Every attempt inserts its own blob before the form row, since the form
                        // needs the blob id.
                        val blobId = settings.insert(FileBlob(0, createdAt = Calendar.getInstance()))
                        // Scheduled instances take the schedule template's startRecordRepeat and
                        // have no identifier.
                        val formId = outputWriter.insert(Form(0, blobId, assignment.id, schedule.id, formRecord.id, callback.id,
                            scheduleRecord.startRecordRepeat, null, openAt = start, closeAt = close, visible = visible))
                        for (fieldTemplate in fieldTemplates) {
                            numericSettings.insert(Field(0, fieldTemplate.id, formId, null, skippedBySubject = false,
                                visible = fieldTemplate.initiallyVisible, xfbEvaluatedVisibility = null, fieldLastResponse = null))
                        }
                        visitedIds.add(formId)
                        // The id and count are recorded only after the form and all its fields
                        // were inserted.
                        counter.element++
                        break
                    } catch (e: SQLException) {
                        // attempt counts failures before the increment. With retryCount 1, the
                        // first failure (0 >= 1 false) retries and the second (1 >= 1) logs and
                        // moves on to the next date.
                        if (attempt++ >= retryCount) {
                            Mitosis.helpers.logError("SubjectFormImporter", "Could not schedule ${formRecord.formOID} of study $studyId", e)
                            break
                        }
                    }
                }
            }
        }
    }
}
