/*
 * Reads and deletes form assignments through a BaseAssignmentDao from AquilaDB. Lookups go by
 * assignment id, by subject and form template, by form template alone, or by a form's id, OID,
 * folder path and index.
 */
package app.repository

import app.dao.BaseAssignmentDao
import app.model.FormAssignment
import com.qualedex.mitosis.database.AquilaDB

class FormAssignmentRepository(private val formAssignmentDao: BaseAssignmentDao) :
    BaseRepository(formAssignmentDao) {
    fun findAssignments(formId: Int, formTemplateId: Int, subjectId: Int) =
        formAssignmentDao.getAssignments(formId, formTemplateId, subjectId)

    /**
     * Declared non-null, unlike findAssignment, which may give null.
     */
    fun findAssignmentById(assignmentId: Int): FormAssignment =
        formAssignmentDao.getAssignment(assignmentId)

    /**
     * Both ids must be present: with subjectId 5 and formTemplateId null the result is null and no
     * query runs.
     */
    fun findAssignment(subjectId: Int?, formTemplateId: Int?): FormAssignment? =
        if (subjectId != null && formTemplateId != null) {
            formAssignmentDao.getAssignmentForSubject(subjectId, formTemplateId)
        } else null

    /**
     * The form template id goes to getAssignmentsForSubject as its only argument.
     */
    fun findAssignmentsForForm(formTemplateId: Int) =
        formAssignmentDao.getAssignmentsForSubject(formTemplateId)

    /**
     * The four keys go to getAssignmentByFields in the same order they are taken here.
     */
    fun findAssignmentByForm(
        formId: Int,
        formOID: String,
        folderPath: String,
        originalIndex: Int
    ) = formAssignmentDao.getAssignmentByFields(formId, formOID, folderPath, originalIndex)

    fun deleteAssignment(assignmentId: Int) {
        formAssignmentDao.deleteById(assignmentId)
    }

    companion object {
        fun getInstance() = create()
        /**
         * JvmName makes this getter instance() to Java, apart from getInstance.
         */
        @get:JvmName("instance") val instance get() = create()
        fun create(): FormAssignmentRepository {
            return FormAssignmentRepository(AquilaDB.getInstance().formAssignmentDao())
        }
    }
}
