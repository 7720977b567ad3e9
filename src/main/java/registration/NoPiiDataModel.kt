/*
 * Holds the mutable state of a registration flow: PIN, security question and answer, codes,
 * subject identifiers and language. Every field is optional and defaults to null, except
 * isTouEnabled, which starts true, and the locale-change flag, which starts false. Serializable
 * lets it pass through Java serialization.
 */
package registration

import app.model.RegistrationState.RegistrationCodeState
import app.model.RegistrationState.SubjectRegistrationState
import app.model.VerificationMethod
import java.io.Serializable

data class NoPiiDataModel(
    var pin: String? = null,
    var securityQuestionId: Int? = null,
    var securityQuestionAnswer: String? = null,
    var registrationFlow: VerificationMethod? = null,
    var isTouEnabled: Boolean? = true,
    var subjectId: Int? = null,
    var subjectEnrollmentUUID: String? = null,
    var subjectRegistrationCodeState: SubjectRegistrationState? = null,
    var registrationCodeState: RegistrationCodeState? = null,
    var languageCode: String? = null,
    var activationCode: String? = null,
    var isForgotPINFlow: Boolean? = null,
    var shouldContinueNoPiiFlowAfterLocaleChange: Boolean = false,
) : Serializable
