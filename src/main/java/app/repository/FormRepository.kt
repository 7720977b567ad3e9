/*
 * Loads CompositeForm lists and single forms from FormQueryBuilder in a language resolved from a
 * Locale, and mostly refreshes each form's status before returning it. Most public methods wrap a
 * single DAO query, and several aliases forward to them with the default locale.
 * findMatchingFormId holds the logic: it resolves an auto-advance template to a folder, can follow
 * a chain of templates through refreshFormsByVersion, and picks a form number by the template's
 * record repeat. Those two methods share the companion-level cachedForms and activeVersion.
 */
package app.repository

import app.dao.FormQueryBuilder
import app.forms.localeFor
import app.forms.parseSpacedInt
import app.model.AutoAdvanceTemplate
import app.model.SubmitterType
import app.util.convert.Mitosis
import com.qualedex.mitosis.database.AquilaDB
import form.field.CompositeForm
import java.util.Calendar
import java.util.Locale

class FormRepository(private val compositeFormDao: FormQueryBuilder) : BaseRepository(compositeFormDao) {
    companion object Factory {
        fun getInstance() = create()
        @get:JvmName("instance") val instance get() = create()
        fun create(): FormRepository = FormRepository(AquilaDB.getInstance().compositeFormDao())

        /**
         * This is companion state, so it is shared by every FormRepository. findMatchingFormId and
         * refreshFormsByVersion overwrite it, and the match loop reads it; activeVersion works the
         * same way.
         */
        private var cachedForms: List<CompositeForm> = emptyList()

        // Record repeat of the auto-advance template last looked at
        private var activeVersion: Int? = null
    }

    /**
     * Every list getter except getFormsByAssignment has this shape: one DAO query in the language
     * resolved from the Locale, then refreshStatus on each returned form.
     */
    fun getVisibleForms(formId: Int, locale: Locale = localeFor(true)): List<CompositeForm> {
        val forms = compositeFormDao.queryFormsBySchedule(formId, Mitosis.resolveLanguageCode(locale))
        forms.forEach {
            it.refreshStatus()
        }
        return forms
    }

    fun getEnabledForms(formId: Int, locale: Locale = localeFor(true)): List<CompositeForm> {
        val forms = compositeFormDao.queryFormsBySubject(formId, Mitosis.resolveLanguageCode(locale))
        forms.forEach {
            it.refreshStatus()
        }
        return forms
    }

    fun getForms(formId: Int, status: Boolean? = null, locale: Locale = localeFor(true)): List<CompositeForm> {
        val forms = compositeFormDao.queryIncompleteSubjectFormsFiltered(formId, status, Mitosis.resolveLanguageCode(locale))
        forms.forEach {
            it.refreshStatus()
        }
        return forms
    }

    /**
     * This method has no default Locale. refreshStatus runs only when the DAO finds a form for
     * that open time; otherwise null is returned.
     */
    fun getFormOpenedAt(formId: Int, openAt: Calendar,locale: Locale): CompositeForm? {
        return compositeFormDao.findDynamicListFormByOpenTime(formId, openAt, Mitosis.resolveLanguageCode(locale))?.apply {
            refreshStatus()
        }
    }

    /**
     * Follows the auto-advance templates starting at the given form, at most [counter] times, until
     * a folder with forms is found, and keeps those forms and the template's record repeat.
     */
    private fun refreshFormsByVersion(formId: Int, formOid: String, folderOID: String, counter: Int?, locale: Locale = localeFor(true)) {
        // A null counter acts as 0, which ends the search at once. Each hop spends one count, so
        // counter 2 allows at most two hops: 2 becomes 1 on the first call, 1 becomes 0 on the
        // recursive call, and a third call stops at the count check.
        var count = counter ?: 0
        val fieldOids: MutableList<CompositeForm> = compositeFormDao.queryFormByOid(formId, formOid, Mitosis.resolveLanguageCode(locale)).toMutableList()
        // The search also stops when no form matches formOid. Nothing is written then, so
        // cachedForms and activeVersion keep the values findMatchingFormId set.
        if (fieldOids.isNotEmpty() && count > 0) {
            count--
            val fieldRecordRepeat = AutoAdvanceTemplateRepository.FACTORY.create().findById(fieldOids.first().submitterTypeValue)
            // The next template is looked up by the first form's submitterTypeValue. Without a
            // template the search ends and nothing is stored.
            if (null != fieldRecordRepeat) {

                var AutoAdvanceFolderOID: String? = fieldRecordRepeat.folderPath
                // "#" keeps the folder this step was given instead of a named one.
                if (fieldRecordRepeat.folderPath == "#") {
                    AutoAdvanceFolderOID = folderOID
                }
                val folderForms = compositeFormDao.queryIncompleteFormsInFolder(formId, fieldRecordRepeat.formOID
                        ?: "", AutoAdvanceFolderOID
                        ?: "", Mitosis.resolveLanguageCode(locale))

                // An empty folder moves the search one hop further, using this template's form OID
                // and folder as the new starting point.
                if (folderForms.isEmpty()) {
                    fieldOids.clear()
                    refreshFormsByVersion(formId, fieldRecordRepeat.formOID ?: "", AutoAdvanceFolderOID ?: "", count, locale)
                } else {
                    // Results are stored only for a non-empty folder, and the record repeat stored
                    // is the one of the template that led there.
                    activeVersion = fieldRecordRepeat.recordRepeat
                    cachedForms = folderForms
                }
            }
        }
    }

    /**
     * Looks up the forms of the folder the auto-advance template points to and returns the form
     * number of the one matching the template's record repeat, or -1 if none matches.
     */
    fun findMatchingFormId(fieldRecordRepeat: AutoAdvanceTemplate?, formId: Int, folderPath: String, previousVisitStatus: Int, subjectVisitId: Int?, locale: Locale = localeFor(true)): Int {
        if (fieldRecordRepeat == null) {
            return -1
        }
        val formOid = fieldRecordRepeat.formOID ?: ""
        val linkVersion = fieldRecordRepeat.autoAdvanceFieldVersion
        activeVersion = fieldRecordRepeat.recordRepeat

        val folderOIDVersion: String? = if (fieldRecordRepeat.folderPath == "#") folderPath else fieldRecordRepeat.folderPath
        // The depth is capped at 5 and a null counter gives 0; for example 8 becomes 5 and 3 stays
        // 3.
        val deepSearchCount = fieldRecordRepeat.autoAdvanceDeepSearchCounter?.let { if (it > 5) 5 else it } ?: 0
        cachedForms = compositeFormDao.queryIncompleteFormsInFolder(formId, formOid, folderOIDVersion
                ?: "", Mitosis.resolveLanguageCode(locale))
        // The chain is followed only when autoAdvanceFieldVersion is exactly "2.0" and the direct
        // folder had no forms. It starts from the caller's folderPath, not from the template's
        // resolved folder.
        if (linkVersion == "2.0" && cachedForms.isEmpty()) {
            refreshFormsByVersion(formId, formOid, folderPath, deepSearchCount, locale)
        }
        // Forms are checked in DAO order and the first match wins; an empty list or a null
        // activeVersion returns -1. For example, activeVersion 3 with version numbers [1, 3, 3]
        // returns the second form's formNumber.
        for (position in cachedForms) {
            // A record repeat of 0 accepts any form, so the first form in the folder is returned.
            if (activeVersion != null && activeVersion == 0) {
                return position.formNumber
            } else {
                // Uses the parsed unique Rave identifier, or the record repeat when the identifier
                // is null or does not parse.
                val versionNumber = position.uniqueRaveIdentifier?.parseSpacedInt() ?: position.subjectVisitStatus
                // -2 matches on the previous visit status and the subject visit card
                if (activeVersion != null && activeVersion == -2) {
                    // previousVisitStatus is compared with the derived version number and
                    // subjectVisitId with getFormTemplateVersion. A miss on either continues the
                    // loop rather than returning.
                    return if (previousVisitStatus == versionNumber && subjectVisitId == position.getFormTemplateVersion()) {
                        position.formNumber
                    } else {
                        continue
                    }
                } else if (activeVersion != null && activeVersion == versionNumber) {
                    return position.formNumber
                }
            }
        }
        return -1
    }

    fun getFormsByFolder(formId: Int, locale: Locale = localeFor(true)): List<CompositeForm> {
        val forms = compositeFormDao.queryAnytimeForms(formId, Mitosis.resolveLanguageCode(locale))
        forms.forEach {
            it.refreshStatus()
        }
        return forms
    }

    /**
     * locale has a default but comes before respondentTypes, so callers that omit it must pass
     * respondentTypes by name.
     */
    fun findForm(formId: Int, locale: Locale = localeFor(true), respondentTypes: List<SubmitterType>): CompositeForm? {
        return compositeFormDao.findIncompleteFormBySubmitters(formId, Mitosis.resolveLanguageCode(locale), respondentTypes)?.apply {
            refreshStatus()
        }
    }


    fun getFormsByEvent(formId: Int, locale: Locale = localeFor(true)): List<CompositeForm> {
        val forms = compositeFormDao.queryIncompleteSubjectForms(formId, Mitosis.resolveLanguageCode(locale))
        forms.forEach {
            it.refreshStatus()
        }
        return forms
    }

    fun getFormsByVisit(formId: Int, locale: Locale = localeFor(true)): List<CompositeForm> {
        val forms = compositeFormDao.queryNonAnytimeForms(formId, Mitosis.resolveLanguageCode(locale))
        forms.forEach {
            it.refreshStatus()
        }
        return forms
    }

    fun getAllForms(locale: Locale = localeFor(true)): List<CompositeForm> {
        val forms = compositeFormDao.queryFailedFileUploads(Mitosis.resolveLanguageCode(locale))
        forms.forEach {
            it.refreshStatus()
        }
        return forms
    }


    fun getFormsByOrder(formId: Int, locale: Locale = localeFor(true)): List<CompositeForm> {
        val forms = compositeFormDao.querySubjectFailedUploads(formId, Mitosis.resolveLanguageCode(locale))
        forms.forEach {
            it.refreshStatus()
        }
        return forms
    }


    fun getAllFormsSorted(locale: Locale = localeFor(true)): List<CompositeForm> {
        val forms = compositeFormDao.queryFailedUploadsWithoutFile(Mitosis.resolveLanguageCode(locale))
        forms.forEach {
            it.refreshStatus()
        }
        return forms
    }


    fun getFormsByStudy(formId: Int, locale: Locale = localeFor(true)): List<CompositeForm> {
        val forms = compositeFormDao.queryPendingPhotoUploads(formId, Mitosis.resolveLanguageCode(locale))
        forms.forEach {
            it.refreshStatus()
        }
        return forms
    }

    /**
     * A null formId returns null without a query.
     */
    fun getFormByVersion(formId: Int?, locale: Locale = localeFor(true)): CompositeForm? {
        return formId?.let {
            compositeFormDao.findFormById(formId, Mitosis.resolveLanguageCode(locale))?.apply {
                refreshStatus()
            }
        }
    }


    /**
     * findFormById, getForm and getFormByIdentifier all forward to getFormByVersion with the
     * default locale, and the aliases below do the same for their targets.
     */
    fun findFormById(formId: Int) = getFormByVersion(formId)
    fun getForm(formId: Int) = getFormByVersion(formId)
    fun getFormByIdentifier(formId: Int) = getFormByVersion(formId)
    fun getFormsByRowId(subjectId: Int) = getEnabledForms(subjectId)
    fun allForms() = getAllFormsSorted()
    // The form list's sections: due forms are the open scheduled forms, upcoming the open anytime forms.
    fun getDueForms(subjectId: Int) = getFormsByVisit(subjectId)
    fun getUpcomingForms(subjectId: Int) = getFormsByFolder(subjectId)

    /**
     * Unlike findFormById, which uses the DAO's findFormById, this method looks the form up with
     * findFormByFieldId.
     */
    fun getFormById(formId: Int, locale: Locale = localeFor(true)): CompositeForm? {
        return compositeFormDao.findFormByFieldId(formId, Mitosis.resolveLanguageCode(locale))?.apply {
            refreshStatus()
        }
    }

    /**
     * This is the one list getter that returns the DAO's forms without calling refreshStatus.
     */
    fun getFormsByAssignment(formId: Int, locale: Locale = localeFor(true)): List<CompositeForm> {
        val forms: List<CompositeForm> = compositeFormDao.queryFormsByAssignment(formId, Mitosis.resolveLanguageCode(locale))
        return forms
    }
}
