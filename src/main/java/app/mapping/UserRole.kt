/*
 * Decides whether an enrollment belongs to a caregiver or a subject, and finds the subject profile
 * it points to.
 */
package app.mapping

import app.model.Enrollment
import app.model.RespondentType
import app.model.Subject
import app.repository.CaregiverRepository
import app.repository.SubjectRepository

fun Enrollment.getRole(): RespondentType {
    if (caregiverId != null) {
        return RespondentType.Caregiver
    }
    return RespondentType.Subject
}

fun Enrollment.resolveProfile(): Subject? {
    val role = getRole()

    // For a caregiver, the profile is the caregiver's linked subject, and a caregiver that is not
    // found yields null.
    if (role == RespondentType.Caregiver) {
        val caregiver = caregiverId?.let { CaregiverRepository.getInstance().findCaregiverById(it) }
            ?: return null

        return SubjectRepository.getInstance().findSubject(caregiver.subjectId)
    }

    return subjectId?.let { SubjectRepository.getInstance().findSubject(it) }
}
