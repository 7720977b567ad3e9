/*
 * Timestamped data event carrying the email for a security-question load.
 */
package app.event

data class LoadSecurityQuestionEvent(val email: String) : TimestampedEvent()
