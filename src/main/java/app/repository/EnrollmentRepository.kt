package app.repository

import app.dao.AbstractQueryDao
import app.model.Enrollment
import com.qualedex.mitosis.database.AquilaDB

class EnrollmentRepository(private val enrollmentDao: AbstractQueryDao) :
    BaseRepository(enrollmentDao) {
    /**
     * The finders by uuid, key and parent give null when no row matches; findEnrollmentById does not.
     */
    fun findEnrollmentById(id: Int): Enrollment = enrollmentDao.findById(id)
    fun getEnrollment(id: Int): Enrollment? = enrollmentDao.findById(id)

    fun findEnrollmentByUuid(uuid: String): Enrollment? = enrollmentDao.findByKey(uuid)

    fun findEnrollmentByKey(id: Int): Enrollment? = enrollmentDao.findByStudyId(id)

    fun findEnrollmentByParent(id: Int): Enrollment? = enrollmentDao.findByStudy(id)

    /**
     * Returns every enrollment the DAO lists for the study.
     */
    fun findEnrollments(studyId: Int) = enrollmentDao.listByStudy(studyId)

    companion object {
        fun getInstance() = create()
        fun get() = create()
        @get:JvmName("instance") val instance get() = create()
        fun create(): EnrollmentRepository {
            return EnrollmentRepository(AquilaDB.getInstance().enrollmentDao())
        }
    }
}
