/*
 * Reads subjects by id or uuid through the SubjectDao from AquilaDB, with companion entry points
 * that each build a new repository.
 */
package app.repository

import app.dao.SubjectDao
import app.model.Subject
import com.qualedex.mitosis.database.AquilaDB

class SubjectRepository(private val subjectDao: SubjectDao) : BaseRepository(subjectDao) {
    /**
     * A null id gives null with no query.
     */
    fun findSubject(id: Int?): Subject? = id?.let { subjectDao.findById(it) }

    fun findSubjectByUuid(uuid: String): Subject? = subjectDao.findByUuid(uuid)

    companion object {
        fun getInstance() = create()
        fun get() = create()
        // JvmName keeps this getter apart from getInstance on the JVM.
        @get:JvmName("instance") val instance get() = create()
        fun create(): SubjectRepository {
            return SubjectRepository(AquilaDB.getInstance().subjectDao())
        }
    }

}
