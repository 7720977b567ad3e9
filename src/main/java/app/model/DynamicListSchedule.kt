/*
 * Pairs a form assignment id with nullable open and close calendar times.
 */
package app.model

import java.util.Calendar

data class DynamicListSchedule(val id: Int, val formAssignmentId: Int, val openAt: Calendar?, val closeAt: Calendar?)
