/*
 * Carries the user name and password of a login request, as a TimestampedEvent.
 */
package app.event

data class LoginRequestEvent(
	val userName: String,
	val password: String
): TimestampedEvent()
