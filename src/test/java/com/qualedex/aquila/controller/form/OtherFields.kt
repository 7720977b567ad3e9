/*
 * Builds the extra anytime forms that the other-field tests need and starts the study server with
 * them. Each entry of forms pairs a form title with its field list, written in the study
 * configuration's JSON. startServer adds the medication diary first, then turns every entry into a
 * form object and hands it to ScaleFields.addAnytimeForm. names lists every form title a test may
 * see on the home screen, so any other title can be taken as the diary.
 */
package com.qualedex.aquila.controller.form

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.qualedex.aquila.controller.FormScreens
import com.qualedex.aquila.controller.medicationdiary.MedicationDiaryTest
import studyserver.StudyServer

/**
 * Anytime forms added to the stand-in's seed with the field types other than numbers and scales,
 * a form for each group of tests: text and comment, date, multi-select, dictionary and barcode,
 * photo; the dynamic list is the medication diary's. The fields take the study configuration's JSON (StudyFormImporter).
 */
object OtherFields {
    const val NOTES = "Notes"
    const val VISIT = "Visit"
    const val SYMPTOMS = "Symptoms"
    const val MEDICINE = "Medicine"
    const val PHOTOS = "Photos"
    /**
     * The first two are forms already in the seed. OtherFieldsTest treats any home-screen title
     * not in this list as the medication diary.
     */
    val names = listOf("Morning Sleep Diary", "Pain Report", NOTES, VISIT, SYMPTOMS, MEDICINE, PHOTOS)

    /**
     * Keyed by form title, and mapOf keeps this order. The tests rely on these labels, the $20
     * format (20 characters left), the $8 barcode format (8 characters remaining), the DeselectAll
     * option on None of these, the today date limit and max_photos of 1.
     */
    private val forms = mapOf(
        NOTES to """[
            {"field_oid": "NOTE", "field_type": 0, "data_format": "$20", "field_number": "1", "ordinal": 1,
             "texts": {"FieldLabel": "Note"}},
            {"field_oid": "INFO", "field_type": 9, "field_number": "2", "ordinal": 2,
             "texts": {"FieldLabel": "Before you go on", "FieldHeader": "Take your time with the next questions."}},
            {"field_oid": "NOTE_MORE", "field_type": 0, "data_format": "$20", "field_number": "3", "ordinal": 3,
             "texts": {"FieldLabel": "Anything else"}}]""",
        VISIT to """[
            {"field_oid": "VISIT_DATE", "field_type": 2, "data_format": "dd MMM yyyy", "field_number": "1", "ordinal": 1,
             "texts": {"FieldLabel": "Visit date"}, "date_time": {"min_date": "", "max_date": "today"}}]""",
        SYMPTOMS to """[
            {"field_oid": "SYMPTOMS", "field_type": 11, "data_format": "$20", "field_number": "1", "ordinal": 1,
             "texts": {"FieldLabel": "Symptoms"}},
            {"field_oid": "SYM_HEAD", "field_type": 12, "data_format": "$20", "ordinal": 2, "group": "SYMPTOMS",
             "texts": {"FieldLabel": "Headache"}},
            {"field_oid": "SYM_NAUSEA", "field_type": 12, "data_format": "$20", "ordinal": 3, "group": "SYMPTOMS",
             "texts": {"FieldLabel": "Nausea"}},
            {"field_oid": "SYM_NONE", "field_type": 12, "data_format": "$20", "ordinal": 4, "group": "SYMPTOMS",
             "multiselect_display_option": "DeselectAll", "texts": {"FieldLabel": "None of these"}}]""",
        MEDICINE to """[
            {"field_oid": "MED_NAME", "field_type": 10, "data_format": "$20", "field_number": "1", "ordinal": 1,
             "texts": {"FieldLabel": "Medicine"},
             "responses": [{"coded_value": "ASP", "user_value": "Aspirin"}, {"coded_value": "IBU", "user_value": "Ibuprofen"}]},
            {"field_oid": "MED_PACK", "field_type": 25, "data_format": "$8", "field_number": "2", "ordinal": 2,
             "texts": {"FieldLabel": "Pack code"}}]""",
        PHOTOS to """[
            {"field_oid": "RASH", "field_type": 26, "data_format": "$200", "field_number": "1", "ordinal": 1,
             "texts": {"FieldLabel": "Rash photo"}, "photo": {"max_photos": 1}}]"""
    )

    /**
     * Starts the stand-in as FormScreens.startServer does, with these forms added to the study and
     * the subject, and the medication diary (a dynamic list) of MedicationDiaryTest.
     */
    fun startServer(): StudyServer = FormScreens.startServer { seed ->
        MedicationDiaryTest().addMedicationDiary(seed)
        // withIndex numbers the entries in insertion order, so Notes gets ordinal 3, Visit 4,
        // Symptoms 5, Medicine 6 and Photos 7.
        for ((i, entry) in forms.entries.withIndex()) {
            // The form_oid is the title in upper case; for example, Notes becomes NOTES.
            val oid = entry.key.uppercase()
            val form = JsonObject()
            form.addProperty("form_oid", oid)
            form.addProperty("anytime", true)
            form.addProperty("ordinal", 3 + i)
            // The title goes in as FormTemplateName, which is the name openForm later looks for on
            // the home screen.
            form.add("texts", JsonParser.parseString("""{"FormTemplateName": "${entry.key}"}"""))
            form.add("fields", JsonParser.parseString(entry.value))
            // An empty schedules array, together with anytime true, ties the form to no schedule.
            form.add("schedules", JsonArray())
            // Each form goes into the same seed object that already carries the diary added above.
            ScaleFields.addAnytimeForm(seed, form)
        }
    }
}
