/*
 * Treats a model as registered when its subject registration state is REGISTERED or
 * SITE_ONBOARDED_AND_REGISTERED; a null state counts as not registered.
 */
package registration

import app.model.RegistrationState.SubjectRegistrationState

object RegistrationChecks {

    @JvmStatic
    fun NoPiiDataModel.isRegistered(): Boolean {
        return subjectRegistrationCodeState == SubjectRegistrationState.REGISTERED ||
            subjectRegistrationCodeState == SubjectRegistrationState.SITE_ONBOARDED_AND_REGISTERED
    }
}
