/*
 * Holds one evaluated state of a branching condition for a subject and a folder path.
 */
package app.model

data class BranchingConditionEvaluated(
    val conditionStateId: Int,
    val folderPath: String,
    val payload: String?,
    val subjectId: Int,
    val branchingConditionId: Int,
    val recordRepeat: Int?,
    val scheduleOrdinal: Int?

    )
