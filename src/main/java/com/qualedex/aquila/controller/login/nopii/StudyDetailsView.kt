/*
 * Custom layout that shows a subject's name with its study and site names on the PIN screen. It
 * inflates its own layout when constructed, finds its three TextViews in onFinishInflate, and
 * bindSubject looks up the study and site in the background before writing all three texts in the
 * callback.
 */
package com.qualedex.aquila.controller.login.nopii

import app.navigation.runCatchingSuspend
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.navigation.runInBackground
import kotlinx.coroutines.CoroutineScope
import app.model.Study
import app.model.StudyEnvironmentSite
import app.model.Subject
import app.repository.StudyRepository
import app.repository.StudySiteRepository
import app.resources.LayoutResourceIds
import app.resources.ResourceIds

class StudyDetailsView(context: Context, attributes: AttributeSet) : ConstraintLayout(context, attributes) {

    init {
        LayoutInflater.from(context).inflate(LayoutResourceIds.pin_study_details_view, this)
    }

    /**
     * A null subject leaves the texts as they were, and the callback's exception argument is
     * ignored, so a null result also changes nothing.
     */
    fun bindSubject(subject: Subject?, scope: CoroutineScope) {

        subject ?: return

        scope.runInBackground {
            SubjectStudyInfo(subject)
        }.runCatchingSuspend { info: SubjectStudyInfo?, _: Exception? ->
            info?.let {
                subjectText.text = subject.name
                studyText.text = it.study?.name
                siteText.text = it.site?.name
            }
        }
    }

    /**
     * Both repository lookups run in the constructor, so building it inside runInBackground puts
     * them in the background block; the !! makes construction throw when the subject has no site
     * id.
     */
    private class SubjectStudyInfo(private val subject: Subject) {
        val study: Study? = StudyRepository.getInstance().findStudy(subject.studyId)
        val site: StudyEnvironmentSite? = StudySiteRepository.getInstance().findSite(subject.studyEnvironmentSiteId!!)
    }

    private lateinit var subjectText: TextView
    private lateinit var studyText: TextView
    private lateinit var siteText: TextView

    override fun onFinishInflate() {
        super.onFinishInflate()

        // bindSubject results must not arrive before this runs, or the lateinit fields throw.
        subjectText = findViewById<TextView>(ResourceIds.studyDetailSubject)!!
        studyText = findViewById<TextView>(ResourceIds.studyDetailStudy)!!
        siteText = findViewById<TextView>(ResourceIds.studyDetailSite)!!
    }

}
