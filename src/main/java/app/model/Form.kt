/*
 * Describes one form instance for a subject, tied to its assignment, template and file blob, with
 * an optional open and close window and completion details.
 */
package app.model

import com.qualedex.mitosis.utilities.MDDateTime
import java.util.Calendar

/**
 * Only startedAt is a var and can be reassigned in place; other fields change through copy.
 */
data class Form(
    val id: Int,
    val fileBlobId: Int,
    val formAssignmentId: Int,
    val formScheduleId: Int?,
    val formTemplateId: Int,
    val subjectId: Int,

    val recordRepeat: Int,

    val uniqueRaveIdentifier: String?,

    val missedBySubject: Boolean =false,

    val openAt: Calendar? = null,
    val closeAt: Calendar? = null,

    val completedAt: MDDateTime? = null,

    var startedAt: MDDateTime? = null,

    val visible: Boolean =true,

    val submitterUserId: Int? =null

    ) {

}
