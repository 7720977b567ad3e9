/*
 * Describes a schedule template whose start and end points are each located by folder, form and
 * field OIDs plus instance and record repeats.
 */
package app.model

/**
 * Timing values are kept as strings; scheduleDuration, frequency and manualSchedule may be null.
 */
data class FormScheduleTemplate(
  val id: Int,
  val formTemplateId: Int,
  val fieldTemplateId: Int,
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
  val scheduleDuration: String?,
  val formDuration: String,
  val frequency: String?,
  val manualSchedule: String?,
  val scheduleOrdinal: Int,
)
