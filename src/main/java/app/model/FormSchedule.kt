/*
 * Links a subject's form assignment to a schedule template, with mutable, nullable dates.
 */
package app.model

import java.util.Calendar

data class FormSchedule(
  val id: Int,
  val formAssignmentId: Int,
  val formScheduleTemplateId: Int,
  val subjectId: Int,
  var startDate: Calendar? = null,
  var endDate: Calendar? = null
)
