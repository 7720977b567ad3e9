/*
 * Carries a form schedule's start and end anchors (folder, form and field OIDs plus instance and
 * record repeat numbers) and its timing strings. getRecord copies all of them unchanged into a
 * FormScheduleTemplate. The template and field IDs and the ordinal are supplied by the caller at
 * that point, so the same content can produce records for different templates.
 */
package app.form.content

import app.model.FormScheduleTemplate

data class FormScheduleContent(
    val startFolderOID: String,
    val startFormOID: String,
    val startFieldOID: String,
    val startInstanceRepeat: Int,
    val startRecordRepeat: Int,
    val endFolderOID: String,
    val endFormOID: String,
    val endFieldOID: String,
    val endInstanceRepeat: Int,
    val endRecordRepeat: Int,
    val timeOfDay: String,
    val openOffset: String,
    val scheduleDuration: String,
    val formDuration: String,
    val frequency: String,
    val manualSchedule: String,
) {
    /**
     * Id is passed as 0, and timeOfDay, the offset, the durations, the frequency and
     * manualSchedule are copied verbatim without parsing or validation.
     */
    fun getRecord(formTemplateId: Int, fieldTemplateId: Int, scheduleOrdinal: Int) = FormScheduleTemplate(
        0,
        formTemplateId = formTemplateId,
        fieldTemplateId = fieldTemplateId,
        startFolderOID = startFolderOID,
        startFormOID = startFormOID,
        startFieldOID = startFieldOID,
        startInstanceRepeat = startInstanceRepeat,
        startRecordRepeat = startRecordRepeat,
        endFolderOID = endFolderOID,
        endFormOID = endFormOID,
        endFieldOID = endFieldOID,
        endInstanceRepeat = endInstanceRepeat,
        endRecordRepeat = endRecordRepeat,
        timeOfDay = timeOfDay,
        openOffset = openOffset,
        scheduleDuration = scheduleDuration,
        formDuration = formDuration,
        frequency = frequency,
        manualSchedule = manualSchedule,
        scheduleOrdinal = scheduleOrdinal,
    )
}
