/*
 * Holds the activation code, security question ID and answer for a security question update.
 */
package app.event

data class UpdateSecurityQuestionNoPiiRequestEvent(
	val activationCode: String,
	val securityQuestionID: Int,
	val securityQuestionAnswer: String
) : TimestampedEvent()
