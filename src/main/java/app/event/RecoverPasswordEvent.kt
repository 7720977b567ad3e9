/*
 * Timestamped data event carrying the email for a password recovery request.
 */
package app.event

data class RecoverPasswordEvent(val email: String) : TimestampedEvent()
