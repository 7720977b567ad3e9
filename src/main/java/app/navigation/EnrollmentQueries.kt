/*
 * Derives per-user views from the repositories. enrollmentSites resolves each enrollment to its
 * subject, study and site modality, sortedEnrollments orders that list by study name, and the form
 * queries read forms for each subject in that order. findSubject prefers the enrollment whose id
 * matches UserController's current enrollment id and otherwise falls back to the first stored one.
 * Every property reads the repositories afresh on each access, so repeated use repeats all
 * lookups.
 */
package app.navigation

import app.controller.EventBusFacade
import form.field.CompositeForm
import app.event.LoggingEvent
import app.mapping.getRole
import app.model.Enrollment
import app.model.EcoaModality
import app.model.FormType
import app.model.RespondentType
import app.model.Subject
import app.model.SubjectWithStudy
import app.model.User
import app.repository.CaregiverRepository
import app.repository.EnrollmentRepository
import app.repository.FormRepository
import app.repository.SettingsRepository
import app.repository.StudyRepository
import app.repository.StudySiteRepository
import app.repository.SubjectRepository
import app.resources.AppUtils
import com.qualedex.aquila.UserController
import java.util.Collections

/**
 * Gets first available or existing [Enrollment]
 */
internal fun User.findPrimaryEnrollment(): Enrollment? {
    // Returns the first enrollment in the order the repository gives, or null when the user has
    // none.
    val repository = EnrollmentRepository.getInstance()
    val s = repository.findEnrollments(id)
    return s.firstOrNull()
}

/**
 * The enrollment chosen on the home screen (the one whose form list shows), or the primary one
 * while none is chosen.
 */
internal fun User.findSubject(): Enrollment? =
    EnrollmentRepository.getInstance().findEnrollments(id)
        .firstOrNull { it.id == UserController.getInstance().currentEnrollmentId } ?: findPrimaryEnrollment()

internal val User.visibleForms: List<CompositeForm>
    get() {
        // Forms are appended subject by subject in study-name order, each subject's forms in the
        // repository's form order; DynamicListEntry forms are then dropped.
        val allForms = mutableListOf<CompositeForm>()
        sortedEnrollments.forEach {
            val formRepository = FormRepository.getInstance()
            val forms = formRepository.getFormsByOrder(it.subject.rowId)
            allForms.addAll(forms)
        }
        return allForms.filter { it.formType != FormType.DynamicListEntry }
    }

internal fun User.getFirstNonEmptyValue(): String {
    // Returns the first non-empty privacyVersion, scanning studies in study-name order and each
    // study's settings in repository order, or an empty string when none has one.
    sortedEnrollments.forEach {
        val settings = SettingsRepository.getInstance().findAllSettings(it.study.id)
        settings.forEach { setting ->
            if (setting.privacyVersion != "") return setting.privacyVersion
        }
    }
    return ""
}

/**
 * Gets the enrollments sorted by study name, ignoring case
 */
internal val User.sortedEnrollments: List<SubjectWithStudy>
    get() {
        // Sorts the list from enrollmentSites in place. The sort ignores case, so a study named
        // alpha sorts before Beta.
        var enrollments = enrollmentSites
        if (enrollments.size > 1) {
            Collections.sort(enrollments) { s1, s2 ->
                s1.study.name.compareTo(s2.study.name, ignoreCase = true)
            }
        }
        return enrollments
    }

/**
 * Gets the full list of [SubjectWithStudy] entity
 */
internal val User.enrollmentSites: List<SubjectWithStudy>
    get() {
        val enrollments = EnrollmentRepository.getInstance().findEnrollments(id)
        if (enrollments.isEmpty()) {
            return emptyList()
        }
        val studyRepository = StudyRepository.getInstance()
        val studySiteRepository = StudySiteRepository.getInstance()
        val subjectRepository = SubjectRepository.getInstance()

        val subjects = mutableListOf<SubjectWithStudy>()

        // A found subject is added whenever its study exists. A missing site id or site only keeps
        // the default modality and posts a LoggingEvent, while a missing study drops the
        // enrollment without a log.
        fun addSubject(enrollment: Enrollment, subject1: Subject?) {
            subject1?.let {
                var environmentVariables : EcoaModality = EcoaModality.defaultModality()
                val siteId = it.studyEnvironmentSiteId
                if (siteId != null) {
                    studySiteRepository.findSite(siteId)
                            ?.let { environmentVariable ->
                                environmentVariables = environmentVariable.modality
                            }?:EventBusFacade.post(LoggingEvent("UserExtension", "StudyEnviromentSite is null"))
                }else {
                    EventBusFacade.post(LoggingEvent("UserExtension", "StudyEnviromentSiteID is null"))
                }
                studyRepository.findStudy(it.studyId)?.let { study ->
                    val isValidConfig = AppUtils.isCurrentVersion(study.id)
                    subjects.add(SubjectWithStudy(enrollment, subject1, study, isValidConfig, environmentVariables))
                }
            }

        }

        for (enrollment in enrollments) {
            // Caregiver enrollments reach their subject through the caregiver record, and any
            // other role uses the enrollment's own subjectId. A null id or an empty lookup skips
            // the enrollment, so the result can be shorter than the enrollment list.
            if (enrollment.getRole() == RespondentType.Caregiver) {
                enrollment.caregiverId?.let { caregiverId ->
                    CaregiverRepository.getInstance().findCaregiverById(caregiverId)?.let { caregiver ->
                        subjectRepository.findSubject(caregiver.subjectId)?.let { subject ->
                            addSubject(enrollment, subject)
                        }
                    }
                }
            } else {
                enrollment.subjectId?.let {
                    subjectRepository.findSubject(it)?.let {subject ->
                        addSubject(enrollment, subject)
                    }
                }
            }
        }
        return subjects
    }

internal val User.visibleItems: List<CompositeForm>
    get() {
        // Built the same way as visibleForms, only from getFormsByStudy, and with the same
        // DynamicListEntry filter.
        val allForms = mutableListOf<CompositeForm>()
        sortedEnrollments.forEach {
            val formRepository = FormRepository.getInstance()
            // Same as visibleForms, but the sent forms whose photos are still to upload.
            val forms = formRepository.getFormsByStudy(it.subject.rowId)
            allForms.addAll(forms)
        }
        return allForms.filter { it.formType != FormType.DynamicListEntry }
    }

internal fun User.getAllItems(): List<CompositeForm> {
    // Concatenated without removing duplicates; failed uploads come first.
    return visibleForms + visibleItems
}

/**
 * Duplicates count too: a form returned by both queries counts twice, so 3 visible forms plus 2
 * items gives 5.
 */
internal fun User.countItems(): Int {
    return getAllItems().size
}
