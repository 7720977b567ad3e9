/*
 * Bundles the enrollment UUID, activation code, security question ID and answer for a NoPii
 * registration.
 */
package app.event

data class RegisterSubjectNoPiiRequestEvent(val subjectEnrollmentUUID: String, val activationCode: String, val securityQuestionID: Int, val securityQuestionAnswer: String) : TimestampedEvent()
