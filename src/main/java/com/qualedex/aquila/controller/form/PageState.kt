/*
 * Bundles a subject and a source form with the study and the site that are looked up from
 * repositories at construction time.
 */
package com.qualedex.aquila.controller.form

import app.model.Study
import app.model.StudyEnvironmentSite
import app.model.Subject
import app.repository.StudyRepository
import app.repository.StudySiteRepository
import form.field.CompositeForm

class PageState internal constructor(studyId: Int,
                                     val pageRef: Subject?,
                                     val source: CompositeForm?) {
    val form: Study? = StudyRepository.getInstance().findStudy(studyId)
    /**
     * The site lookup is skipped, and visit stays null, when there is no subject or the subject
     * has no site id.
     */
    val visit: StudyEnvironmentSite? = pageRef?.studyEnvironmentSiteId?.let {
        StudySiteRepository.getInstance().findSite(it)
    }
}
