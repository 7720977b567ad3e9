/*
 * Models the result of checking a registration code: the code's state plus an optional subject
 * state, with companion parsers mapping lowercase wire strings to the enums.
 */
package app.model

data class RegistrationState(
  val registrationCodeState: RegistrationCodeState,
  val subjectRegistrationState: SubjectRegistrationState? = null
) {

  enum class RegistrationCodeState {
    ACTIVE,
    USED,
    INVALID
  }

  enum class SubjectRegistrationState {
    INVITED,
    REGISTERED,
    SITE_ONBOARDED,
    SITE_ONBOARDED_AND_INVITED,
    SITE_ONBOARDED_AND_REGISTERED
  }

  companion object {
    /**
     * Any other string, including a different case such as "Active", maps to INVALID rather than
     * throwing.
     */
    fun parseRegistrationCodeState(jsonString: String): RegistrationCodeState {
      return when (jsonString) {
        "active" -> RegistrationCodeState.ACTIVE
        "used" -> RegistrationCodeState.USED
        else -> RegistrationCodeState.INVALID
      }
    }

    /**
     * Unknown strings return null, which fits the nullable subjectRegistrationState field.
     */
    fun parseSubjectRegistrationState(jsonString: String): SubjectRegistrationState? {
      return when (jsonString) {
        "invited" -> SubjectRegistrationState.INVITED
        "registered" -> SubjectRegistrationState.REGISTERED
        "site_onboarded" -> SubjectRegistrationState.SITE_ONBOARDED
        "site_onboarded_and_invited" -> SubjectRegistrationState.SITE_ONBOARDED_AND_INVITED
        "site_onboarded_and_registered" -> SubjectRegistrationState.SITE_ONBOARDED_AND_REGISTERED
        else -> null
      }
    }
  }
}
