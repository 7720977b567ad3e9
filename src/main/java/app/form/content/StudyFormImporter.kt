/*
 * Turns two JSON documents into stored templates for one study configuration version. importForms
 * walks the forms array. For each form, importForm writes the form itself, then its texts, its
 * fields with their sub-templates, its schedules and its branching controls, in that order, so
 * later lookups find fields already stored. importChecks runs afterwards and attaches checks only
 * to the forms this run created, tracked in createdForms. Every problem goes into one
 * CheckExceptionList, returned with the ids of the imported forms.
 */
package app.form.content

import app.forms.optBoolean
import app.forms.optDouble
import app.forms.optInt
import app.forms.optJSONArray
import app.forms.optJSONObject
import app.forms.optString
import app.forms.requireInt
import app.forms.requireJSONArray
import app.forms.requireJSONObjectAt
import app.forms.requireString
import app.model.DateComparison
import app.model.DateTimeFieldTemplate
import app.model.DictionaryResponse
import app.model.DynamicListFormTemplate
import app.model.EditCheck
import app.model.EditCheckAction
import app.model.EditCheckFieldTemplate
import app.model.EditCheckStep
import app.model.FieldTemplate
import app.model.FieldType
import app.model.FormScheduleTemplate
import app.model.FormTemplate
import app.model.FormType
import app.model.ImageScaleTemplate
import app.model.MarkerShape
import app.model.MultiSelectOptionGroupRelation
import app.model.NumericFieldTemplate
import app.model.Orientation
import app.model.PhotoCaptureFieldTemplate
import app.model.ScaleFieldTemplate
import app.model.ScaleType
import app.model.SelectOptionAction
import app.model.Subject
import app.model.SubmitterType
import app.model.TableBorderStyle
import app.model.VerticalPosition
import app.repository.DateTimeFieldTemplateRepository
import app.repository.DictionaryResponseRepository
import app.repository.DynamicListFormTemplateRepository
import app.repository.EditCheckActionRepository
import app.repository.EditCheckFieldTemplateRepository
import app.repository.EditCheckRepository
import app.repository.EditCheckStepRepository
import app.repository.FieldColumn
import app.repository.FieldTemplateRepository
import app.repository.FormScheduleTemplateRepository
import app.repository.FormTemplateRepository
import app.repository.ImageScaleRepository
import app.repository.LocalizedStringRepository
import app.repository.MultiSelectOptionGroupRelationRepository
import app.repository.NumericFieldTemplateRepository
import app.repository.PhotoCaptureFieldTemplateRepository
import app.repository.ScaleFieldTemplateRepository
import org.json.JSONException
import org.json.JSONObject

/**
 * Imports a study's form definitions (ePROStudyConfiguration) and edit checks (ePROFormChecks)
 * into the templates of the subject's study configuration version. A template already stored
 * under the same OID is updated in place, so ids that forms point at stay valid.
 *
 * Definitions: {"forms":[{"form_oid", "signature_oid", "anytime", "submitter_type", "form_type",
 * "field_skip_enabled", "review_disabled", "back_button_disabled", "ordinal", "log_line",
 * "smart_label_enabled", "texts":{FieldColumn name: text}, "fields":[{"field_oid", "field_type"
 * (FieldType code), "data_format", "field_number", "ordinal", "initially_visible",
 * "field_skip_enabled", "requires_landscape", "review_disabled", "version",
 * "multiselect_display_option", "texts":{…}, "numeric":{…}, "date_time":{"min_date", "max_date"},
 * "dynamic_list":{"hours_available", "open_hour", "open_minute", "entry_form_oid", "display_for_day"},
 * "responses":[{"coded_value", "user_value"}],
 * "scale":{"min", "max", "increment", "bar_style", "display", "grouping_lines", "label_position",
 * "marker", "orientation"} (enum values by name; the VAS, VAS box, NRS and four-point scales read
 * it), "image_scale":{"scale_number_required"} (the faces pain scale), "group" (a multi-select
 * option's group field OID), "photo":{"max_photos"}}],
 * "schedules":[{"field_oid", "start_folder_oid", "start_form_oid", "start_field_oid",
 * "start_instance_repeat", "start_record_repeat", "end_…" (same five), "time_of_day",
 * "open_offset", "schedule_duration", "form_duration", "frequency", "manual_schedule",
 * "ordinal"}], "conditions":[XFB condition controls], "actions":[XFB ePROFormat actions]}]}
 *
 * Checks: {"checks":[{"check_name", "check_oid", "folder_oid", "form_oid", "field_oids":[…],
 * "steps":[{"function", "compare_value", "field_oid", "ordinal"}], "actions":[{"name",
 * "field_oid", "options"}]}]}
 */
class StudyFormImporter {
    private val formTemplates = FormTemplateRepository.getInstance()
    private val fieldTemplates = FieldTemplateRepository.getInstance()
    private val scheduleTemplates = FormScheduleTemplateRepository.getInstance()
    private val strings = LocalizedStringRepository.getInstance()

    /** Form templates first stored by this import; only their checks are imported, once. */
    private val createdForms = HashSet<Int>()

    /**
     * Returns the form template ids in the order of the forms array, including forms whose content
     * raised problems, together with every problem recorded.
     */
    fun importForms(forms: String, checks: String, subject: Subject, languageCode: String): ProcessResult<List<Int>> {
        val ex = CheckExceptionList(ArrayList())
        // These extras go into each recorded problem, tagging it with the import and the subject.
        val states = hashMapOf("import" to "StudyForms", "subjectUUID" to subject.uuid)
        val versionId = subject.studyConfigurationVersionId
        if (versionId == null) {
            ex.addException(ValidationError("subject has no study configuration version", states))
            return ProcessResult(emptyList(), ex.exceptions)
        }
        val imported = ArrayList<Int>()
        // Reset on each call, so checks of a later import never attach to forms created by an
        // earlier one.
        createdForms.clear()
        try {
            // A JSONException from this block stops the remaining forms. Ids imported before it
            // are still returned, and the checks document is then not read at all.
            val array = JSONObject(forms).requireJSONArray("forms", checkExceptionList = ex, exceptionExtras = states)
            for (i in 0 until array.length()) {
                imported.add(importForm(array.requireJSONObjectAt(i, checkExceptionList = ex, exceptionExtras = states),
                    versionId, languageCode, ex, states))
            }
        } catch (e: JSONException) {
            ex.addException(ParseError("Could not parse form definitions json: ${e.message}", states))
            return ProcessResult(imported, ex.exceptions)
        }
        // The checks are optional: training mode imports forms without any.
        if (checks.isNotBlank()) {
            try {
                // A checks document that fails here is recorded as a problem, but the forms
                // already written stay stored.
                importChecks(JSONObject(checks), versionId, ex, states)
            } catch (e: JSONException) {
                ex.addException(ParseError("Could not parse form checks json: ${e.message}", states))
            }
        }
        return ProcessResult(imported, ex.exceptions)
    }

    private fun importForm(json: JSONObject, versionId: Int, locale: String, ex: CheckExceptionList,
                           states: Map<String, String>): Int {
        // Whether stored is null decides everything below. Its id goes into the template, and a
        // non-null value means update rather than insert.
        val formOID = json.requireString("form_oid", "", ex, states)
        val stored = formTemplates.findFormTemplateByOid(versionId, formOID)
        // An absent or empty signature_oid becomes null through ifEmpty, not an empty string.
        val template = FormTemplate(
            id = stored?.id ?: 0,
            studyConfigurationVersionId = versionId,
            formOID = formOID,
            signatureOID = json.optString("signature_oid", "", ex, states).ifEmpty { null },
            isAnytimeForm = json.optBoolean("anytime", false, ex, states),
            submitterType = SubmitterType.fromValue(json.optString("submitter_type", "patient", ex, states)),
            formType = FormType.fromValue(json.optString("form_type", "none", ex, states)),
            fieldSkipEnabled = json.optBoolean("field_skip_enabled", false, ex, states),
            reviewDisabled = json.optBoolean("review_disabled", false, ex, states),
            backButtonDisabled = json.optBoolean("back_button_disabled", false, ex, states),
            formOrdinal = json.optInt("ordinal", 0, ex, states),
            isLogLineForm = json.optBoolean("log_line", false, ex, states),
            isSmartLabelEnabled = json.optBoolean("smart_label_enabled", false, ex, states)
        )
        // Only a freshly inserted form enters createdForms, so re-importing an existing form
        // leaves its checks out of importChecks.
        val formTemplateId = if (stored == null) formTemplates.insert(template).also { createdForms.add(it) }
            else stored.id.also { formTemplates.update(template) }
        // Texts are keyed by the form template id and the language code passed in as locale.
        saveTexts(json.optJSONObject("texts", checkExceptionList = ex), formTemplateId, locale)

        val fields = json.optJSONArray("fields", checkExceptionList = ex)
        for (i in 0 until fields.length()) {
            importField(fields.requireJSONObjectAt(i, checkExceptionList = ex), formTemplateId, locale, ex, states)
        }
        // Schedules are read only after every field of the form is written, because importSchedule
        // resolves its field_oid against the stored field templates.
        val schedules = json.optJSONArray("schedules", checkExceptionList = ex)
        for (i in 0 until schedules.length()) {
            importSchedule(schedules.requireJSONObjectAt(i, checkExceptionList = ex), formTemplateId, ex, states)
        }
        // Branching gets the version id, not the form id, since its controls are tied to the study
        // configuration version.
        importBranching(json, versionId, ex, states)
        return formTemplateId
    }

    private fun importField(json: JSONObject, formTemplateId: Int, locale: String, ex: CheckExceptionList,
                            states: Map<String, String>) {
        // The field is looked up within this form only, so the same field_oid on two forms gives
        // two templates.
        val fieldOID = json.requireString("field_oid", "", ex, states)
        val stored = fieldTemplates.findFieldTemplateByOid(formTemplateId, fieldOID)
        // An unknown name here quietly becomes Default. Unlike optEnum, it records no problem.
        val display = json.optString("multiselect_display_option", SelectOptionAction.Default.name, ex, states)
        val template = FieldTemplate(
            id = stored?.id ?: 0,
            formTemplateId = formTemplateId,
            fieldType = FieldType.fromCode(json.requireInt("field_type", 0, ex, states)),
            dataFormat = json.optString("data_format", "", ex, states),
            fieldNumber = json.optString("field_number", "", ex, states).ifEmpty { null },
            fieldOrdinal = json.optInt("ordinal", 0, ex, states),
            fieldOID = fieldOID,
            initiallyVisible = json.optBoolean("initially_visible", true, ex, states),
            isFieldLevelSkipEnabled = json.optBoolean("field_skip_enabled", false, ex, states),
            requiresLandscapeOrientation = json.optBoolean("requires_landscape", false, ex, states),
            isFieldReviewDisabled = json.optBoolean("review_disabled", false, ex, states),
            fieldVersion = json.optString("version", "1", ex, states),
            multiselectDisplayOption = SelectOptionAction.values().find { it.name == display } ?: SelectOptionAction.Default
        )
        // For an existing field, only the template row and its texts are refreshed. Every block
        // below requires stored to be null, so numeric, date, scale and the other sub-templates
        // are written only when the field is first imported.
        val fieldTemplateId = if (stored == null) fieldTemplates.insert(template) else stored.id.also { fieldTemplates.update(template) }
        saveTexts(json.optJSONObject("texts", checkExceptionList = ex), fieldTemplateId, locale)

        // Each bound that is absent or JSON null stays null through optDoubleOrNull. The counts
        // and flags fall back to 0 and false.
        if (stored == null && json.has("numeric")) {
            val numeric = json.optJSONObject("numeric", checkExceptionList = ex)
            NumericFieldTemplateRepository.create().insert(NumericFieldTemplate(
                id = 0,
                maximumResponseIntegerCount = numeric.optInt("max_integer_count", 0, ex, states),
                isMaximumIntegerCountRequired = numeric.optBoolean("max_integer_count_required", false, ex, states),
                maximumResponseDecimalCount = numeric.optInt("max_decimal_count", 0, ex, states),
                isMaximumDecimalCountRequired = numeric.optBoolean("max_decimal_count_required", false, ex, states),
                isManualDecimalEntryRequired = numeric.optBoolean("manual_decimal_entry", false, ex, states),
                lowerBoundOfSoftStop = numeric.optDoubleOrNull("soft_min"),
                upperBoundOfSoftStop = numeric.optDoubleOrNull("soft_max"),
                lowerBoundOfHardStop = numeric.optDoubleOrNull("hard_min"),
                upperBoundOfHardStop = numeric.optDoubleOrNull("hard_max"),
                fieldTemplateId = fieldTemplateId
            ))
        }
        // Dates are kept as the given text, and an empty or missing bound becomes null.
        if (stored == null && json.has("date_time")) {
            val dateTime = json.optJSONObject("date_time", checkExceptionList = ex)
            DateTimeFieldTemplateRepository.create().insert(DateTimeFieldTemplate(
                id = 0,
                minDate = dateTime.optString("min_date", "", ex, states).ifEmpty { null },
                maxDate = dateTime.optString("max_date", "", ex, states).ifEmpty { null },
                fieldTemplateId = fieldTemplateId
            ))
        }
        // A dynamic list field makes its form a diary: the settings of its daily instances and the
        // entry form whose dictionary lists the medications to pick from.
        if (stored == null && json.has("dynamic_list")) {
            val dynamicList = json.optJSONObject("dynamic_list", checkExceptionList = ex)
            // Stored against the form template, not the field. A display_for_day of dayBefore
            // gives DayBefore, any other value such as sameDay gives SameDay, and a missing key
            // gives DayBefore.
            DynamicListFormTemplateRepository.create().insert(DynamicListFormTemplate(
                id = 0,
                hoursAvailable = dynamicList.optInt("hours_available", 0, ex, states),
                openHour = dynamicList.optInt("open_hour", 0, ex, states),
                openMinute = dynamicList.optInt("open_minute", 0, ex, states),
                displayFormat = if (dynamicList.optString("display_for_day", "dayBefore", ex, states) == "dayBefore")
                    DateComparison.DayBefore else DateComparison.SameDay,
                entryFormOID = dynamicList.requireString("entry_form_oid", "", ex, states),
                formTemplateId = formTemplateId
            ))
        }
        if (stored == null && json.has("responses")) {
            val responses = json.optJSONArray("responses", checkExceptionList = ex)
            for (i in 0 until responses.length()) {
                val response = responses.requireJSONObjectAt(i, checkExceptionList = ex)
                // Each coded value becomes its own DictionaryResponse row. Its user_value text is
                // saved as a localized string keyed by that new response id, so each response has
                // one label per language.
                val responseId = DictionaryResponseRepository.create().insert(
                    DictionaryResponse(0, response.requireString("coded_value", "", ex, states), fieldTemplateId))
                strings.saveValue(response.optString("user_value", "", ex, states), FieldColumn.DictionaryUserValue, responseId, locale)
            }
        }
        if (stored == null && json.has("scale")) {
            val scale = json.optJSONObject("scale", checkExceptionList = ex)
            // Every enum goes through optEnum, so a marker name that is not a MarkerShape stores
            // Triangle and records a problem. Missing numbers give a scale from 0 to 100 in steps
            // of 1.
            ScaleFieldTemplateRepository.create().insert(ScaleFieldTemplate(
                id = 0,
                barStyle = scale.optEnum<TableBorderStyle>("bar_style", "Bare", ex, states),
                display = scale.optEnum<ScaleType>("display", "None", ex, states),
                useGroupingLines = scale.optBoolean("grouping_lines", false, ex, states),
                labelPosition = scale.optEnum<VerticalPosition>("label_position", "Bottom", ex, states),
                increment = scale.optDouble("increment", 1.0, ex, states),
                maximumResponse = scale.optDouble("max", 100.0, ex, states),
                minimumResponse = scale.optDouble("min", 0.0, ex, states),
                markerStyle = scale.optEnum<MarkerShape>("marker", "Triangle", ex, states),
                orientation = scale.optEnum<Orientation>("orientation", "Horizontal", ex, states),
                fieldTemplateId = fieldTemplateId
            ))
        }
        if (stored == null && json.has("image_scale")) {
            val image = json.optJSONObject("image_scale", checkExceptionList = ex)
            ImageScaleRepository.create().insert(ImageScaleTemplate(0, image.optBoolean("scale_number_required", false, ex, states), fieldTemplateId))
        }
        // A multi-select option names its group field; a photo field brings its photo limit.
        if (stored == null && json.has("group")) {
            // The group field must come earlier in the fields array, because it is looked up among
            // this form's templates already stored. Otherwise a problem is recorded and no
            // relation is written.
            val group = fieldTemplates.findFieldTemplateByOid(formTemplateId, json.optString("group", "", ex, states))
            if (group == null) ex.addException(ValidationError("option group ${json.optString("group")} is not a field of the form", states))
            else MultiSelectOptionGroupRelationRepository.create().insert(MultiSelectOptionGroupRelation(0, group.id, fieldTemplateId))
        }
        if (stored == null && json.has("photo")) {
            // max_photos falls back to 1 when absent.
            PhotoCaptureFieldTemplateRepository.create().insert(PhotoCaptureFieldTemplate(0,
                json.optJSONObject("photo", checkExceptionList = ex).optInt("max_photos", 1, ex, states), fieldTemplateId))
        }
    }

    /**
     * The form's XFB controls: "conditions" (each named by "OID" in the "Conditionals" of the
     * actions) and "actions" (ePROFormat objects that show or hide forms and fields). A control
     * whose FolderPath is "#" applies to every folder.
     */
    private fun importBranching(json: JSONObject, versionId: Int, ex: CheckExceptionList, states: Map<String, String>) {
        val controls = ArrayList<BaseContent>()
        val conditions = json.optJSONArray("conditions", checkExceptionList = ex)
        for (i in 0 until conditions.length()) {
            val control = conditions.requireJSONObjectAt(i, checkExceptionList = ex)
            // A condition is named by OID, or by FieldOID when OID is empty or absent. Its array
            // index becomes the ordinal, so a condition on field PAIN at index 1 with no
            // UniqueControlIdentifier is known as PAIN__1.
            val oid = control.optString("OID").ifEmpty { control.optString("FieldOID") }
            val content = if (control.optString("FolderPath") == "#") WildcardContent(control, oid, i) else BaseContent(control, oid, i)
            // The version is set after construction, because BaseContent takes it as a mutable
            // property rather than a constructor argument.
            controls.add(content.apply { studyConfigurationVersionId = versionId })
        }
        val actions = json.optJSONArray("actions", checkExceptionList = ex)
        for (i in 0 until actions.length()) {
            val control = actions.requireJSONObjectAt(i, checkExceptionList = ex)
            // Actions fall back from OID to FormOID and count their own index from 0, so a
            // condition and an action can share an ordinal.
            controls.add(EProContent(control, control.optString("OID").ifEmpty { control.optString("FormOID") }, i)
                .apply { studyConfigurationVersionId = versionId })
        }
        // Nothing is linked for a form with neither conditions nor actions.
        if (controls.isNotEmpty()) linkFieldContentConditions(controls, ex, states)
    }

    /**
     * A key that is absent or JSON null gives null. Any other value goes through org.json's
     * optDouble, which yields NaN for text that is not a number.
     */
    private fun JSONObject.optDoubleOrNull(key: String): Double? = if (has(key) && !isNull(key)) optDouble(key) else null

    /** Reads an enum by exact name; an unknown name is reported and the default is used. */
    private inline fun <reified T : Enum<T>> JSONObject.optEnum(key: String, default: String, ex: CheckExceptionList,
                                                              states: Map<String, String>): T {
        val name = optString(key, default, ex, states)
        // The default must name a constant of T, since enumValueOf throws IllegalArgumentException
        // otherwise. A name that matches records nothing.
        return enumValues<T>().find { it.name == name } ?: enumValueOf<T>(default).also {
            ex.addException(ValidationError("unknown $key value $name", states))
        }
    }

    private fun importSchedule(json: JSONObject, formTemplateId: Int, ex: CheckExceptionList, states: Map<String, String>) {
        val fieldOID = json.requireString("field_oid", "", ex, states)
        val fieldTemplate = fieldTemplates.findFieldTemplateByOid(formTemplateId, fieldOID)
        if (fieldTemplate == null) {
            ex.addException(ValidationError("schedule field $fieldOID is not a field of the form", states))
            return
        }
        val ordinal = json.optInt("ordinal", 0, ex, states)
        // An existing schedule is matched by ordinal among the form's schedules. Two entries with
        // the same ordinal therefore land on one row, and the second overwrites the first.
        val stored = scheduleTemplates.findScheduleTemplates(formTemplateId).firstOrNull { it.scheduleOrdinal == ordinal }
        // Missing start and end OIDs and times are stored as empty strings. Missing
        // schedule_duration, frequency and manual_schedule become null.
        val template = FormScheduleTemplate(
            id = stored?.id ?: 0,
            formTemplateId = formTemplateId,
            fieldTemplateId = fieldTemplate.id,
            startFolderOID = json.optString("start_folder_oid", "", ex, states),
            startFormOID = json.optString("start_form_oid", "", ex, states),
            startFieldOID = json.optString("start_field_oid", "", ex, states),
            startInstanceRepeat = json.optInt("start_instance_repeat", 0, ex, states),
            startRecordRepeat = json.optInt("start_record_repeat", 0, ex, states),
            endFolderOID = json.optString("end_folder_oid", "", ex, states),
            endFormOID = json.optString("end_form_oid", "", ex, states),
            endFieldOID = json.optString("end_field_oid", "", ex, states),
            endInstanceRepeat = json.optInt("end_instance_repeat", 0, ex, states),
            endRecordRepeat = json.optInt("end_record_repeat", 0, ex, states),
            timeOfDay = json.optString("time_of_day", "", ex, states),
            openOffset = json.optString("open_offset", "", ex, states),
            scheduleDuration = json.optString("schedule_duration", "", ex, states).ifEmpty { null },
            formDuration = json.optString("form_duration", "", ex, states),
            frequency = json.optString("frequency", "", ex, states).ifEmpty { null },
            manualSchedule = json.optString("manual_schedule", "", ex, states).ifEmpty { null },
            scheduleOrdinal = ordinal
        )
        if (stored == null) scheduleTemplates.insert(template) else scheduleTemplates.update(template)
    }

    /** Stores each text under its FieldColumn key; unknown keys are reported and skipped. */
    private fun saveTexts(texts: JSONObject, ownerId: Int, locale: String) {
        for (key in texts.keys()) {
            // Keys must equal a FieldColumn constant name exactly, including case.
            val column = FieldColumn.values().find { it.name == key } ?: continue
            // The old text for this column, owner and language is deleted first, so a re-import
            // replaces it instead of adding a second value.
            strings.findByKey(column, ownerId, locale)?.let { strings.delete(it) }
            strings.saveValue(texts.optString(key), column, ownerId, locale)
        }
    }

    /**
     * Runs after all forms are written, so a check can find any form of the version by its OID.
     */
    private fun importChecks(json: JSONObject, versionId: Int, ex: CheckExceptionList, states: Map<String, String>) {
        val checks = json.optJSONArray("checks", checkExceptionList = ex)
        for (i in 0 until checks.length()) {
            val check = checks.requireJSONObjectAt(i, checkExceptionList = ex)
            val formOID = check.requireString("form_oid", "", ex, states)
            val formTemplate = formTemplates.findFormTemplateByOid(versionId, formOID)
            if (formTemplate == null) {
                ex.addException(ValidationError("edit check for unknown form $formOID", states))
                continue
            }
            // An existing form keeps the checks it already has, and changes to them in this
            // document have no effect.
            if (!createdForms.contains(formTemplate.id)) continue
            val checkId = EditCheckRepository.getInstance().insert(EditCheck(0,
                check.optString("check_name", "", ex, states), check.requireString("check_oid", "", ex, states),
                check.optString("folder_oid", "", ex, states), formTemplate.id))
            val steps = check.optJSONArray("steps", checkExceptionList = ex)
            for (s in 0 until steps.length()) {
                val step = steps.requireJSONObjectAt(s, checkExceptionList = ex)
                // A step without an ordinal takes its position in the steps array, so the third
                // unnumbered step gets 2.
                EditCheckStepRepository.getInstance().insert(EditCheckStep(0,
                    step.optString("function", "", ex, states).ifEmpty { null },
                    step.optString("compare_value", "", ex, states).ifEmpty { null },
                    step.optString("field_oid", "", ex, states).ifEmpty { null },
                    step.optInt("ordinal", s, ex, states), checkId))
            }
            val actions = check.optJSONArray("actions", checkExceptionList = ex)
            for (a in 0 until actions.length()) {
                val action = actions.requireJSONObjectAt(a, checkExceptionList = ex)
                EditCheckActionRepository.getInstance().insert(EditCheckAction(0,
                    action.requireString("name", "", ex, states), action.optString("field_oid", "", ex, states),
                    action.optString("options", "", ex, states), checkId))
            }
            val fieldOIDs = check.optJSONArray("field_oids", checkExceptionList = ex)
            for (f in 0 until fieldOIDs.length()) {
                // A field_oid that names no field of the form is skipped without a recorded
                // problem, unlike an unknown form above.
                val fieldTemplate = fieldTemplates.findFieldTemplateByOid(formTemplate.id, fieldOIDs.optString(f)) ?: continue
                EditCheckFieldTemplateRepository.create().insert(EditCheckFieldTemplate(checkId, fieldTemplate.id))
            }
        }
    }
}
