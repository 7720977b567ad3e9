/*
 * Carries a registration state together with an enrollment that may be null.
 */
package app.model

data class RegistrationResponse(
  val enrollment: Enrollment?,
  val registrationState: RegistrationState
)
