/*
 * Gives typed access to forms through a ScheduleDao from AquilaDB: single forms by id, identifier,
 * template, assignment or OID and site, lists by study, site, template or site and study, a count
 * per subject and type, and deletes by id or date range.
 */
package app.repository

import app.dao.ScheduleDao
import app.model.Form
import com.qualedex.mitosis.database.AquilaDB
import java.util.Calendar

class FormRepository2(private val formDao: ScheduleDao) : BaseRepository(formDao) {
    /**
     * The study id is passed to the DAO's listForSubject.
     */
    fun findFormsByStudy(studyId: Int) = formDao.listForSubject(studyId)

    fun findFormByIdentifier(subjectId: Int, uniqueIdentifier: String) =
        formDao.findByOidAndName(subjectId, uniqueIdentifier)

    fun findFormsDownloadedFromSchedule(subjectId: Int, formType: Int) =
        formDao.listForTemplate(subjectId, formType)

    fun findFormById(id: Int): Form = formDao.findById(id)

    /**
     * Declared non-null, so callers get a Form without a null check.
     */
    fun findFormForSubject(subjectId: Int, formType: Int): Form =
        formDao.findForTemplate(subjectId, formType)

    /**
     * Counts rows for the subject and form type pair through countForPair.
     */
    fun countForms(subjectId: Int, formType: Int): Int =
        formDao.countForPair(subjectId, formType)

    fun findForms(siteId: Int) = formDao.listByStudy(siteId)

    /**
     * The form template id is passed to the DAO's listByUser.
     */
    fun findFormsByTemplate(formTemplateId: Int) = formDao.listByUser(formTemplateId)

    /**
     * Both ids must be present; if either is null an empty list comes back and no query runs.
     */
    fun findFormsBySiteAndStudy(siteId: Int?, studyId: Int?) =
        if (siteId != null && studyId != null) {
            formDao.listByRange(siteId, studyId)
        } else emptyList()

    fun findFormByTemplate(formTemplateId: Int) =
        formDao.findLatest(formTemplateId)

    /**
     * The identifier and site id go to findByFormOid in that order.
     */
    fun findFormByRaveId(raveIdentifier: String, siteId: Int): Form =
        formDao.findByFormOid(raveIdentifier, siteId)

    /**
     * Both ids go to the DAO's listByConfig.
     */
    fun findNonFAForms(subjectId: Int, siteId: Int) =
        formDao.listByConfig(subjectId, siteId)

    fun findFormByAssignment(assignmentId: Int): Form =
        formDao.findByEvent(assignmentId)

    fun deleteForm(id: Int) {
        formDao.deleteById(id)
    }

    /**
     * The two Calendars go to deleteBetweenDates in the order earliest, latest.
     */
    fun deleteFormsBetween(earliestDate: Calendar, latestDate: Calendar) {
        formDao.deleteBetweenDates(earliestDate, latestDate)
    }

    companion object {
        fun getInstance() = create()
        fun get() = create()
        /**
         * JvmName keeps this getter apart from the getInstance function on the JVM.
         */
        @get:JvmName("instance") val instance get() = create()
        fun create(): FormRepository2 {
            return FormRepository2(AquilaDB.getInstance().formDao())
        }
    }
}
