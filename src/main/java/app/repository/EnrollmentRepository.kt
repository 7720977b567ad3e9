/*
 * Reads enrollments through the EnrollmentDao from AquilaDB: single rows by id, uuid, caregiver or
 * subject, and a list by study. The companion offers three entry points that all build a new
 * repository through create.
 */
package app.repository

import app.dao.EnrollmentDao
import app.model.Enrollment
import com.qualedex.mitosis.database.AquilaDB

class EnrollmentRepository(private val enrollmentDao: EnrollmentDao) :
    BaseRepository(enrollmentDao) {
    /**
     * The finders by uuid, key and parent give null when no row matches; findEnrollmentById does not.
     */
    fun findEnrollmentById(id: Int): Enrollment = enrollmentDao.findById(id)
    /**
     * Calls the same DAO method as findEnrollmentById but declares a nullable result, so callers
     * must handle null.
     */
    fun getEnrollment(id: Int): Enrollment? = enrollmentDao.findById(id)

    fun findEnrollmentByUuid(uuid: String): Enrollment? = enrollmentDao.findByKey(uuid)

    fun findEnrollmentByCaregiverId(id: Int): Enrollment? = enrollmentDao.findByCaregiverId(id)

    fun findEnrollmentBySubjectId(id: Int): Enrollment? = enrollmentDao.findBySubjectId(id)

    fun findEnrollments(studyId: Int) = enrollmentDao.listByStudy(studyId)

    companion object {
        fun getInstance() = create()
        fun get() = create()
        // JvmName shows this getter to Java as instance(), which keeps it from clashing with the
        // companion's getInstance function.
        @get:JvmName("instance") val instance get() = create()
        fun create(): EnrollmentRepository {
            return EnrollmentRepository(AquilaDB.getInstance().enrollmentDao())
        }
    }
}
