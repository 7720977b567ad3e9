package app.event

import app.network.Response

/**
 * Pairs the user ID with the login response as an identified event.
 */
data class LoginCompletedEvent(
	val userID: Int,
	val response: Response,
	val session: LoginSession = LoginSession(false)
) : IdentifiedEvent()

/**
 * isUserChanged is true when the user who logged in is not the one who logged in before.
 */
data class LoginSession(val isUserChanged: Boolean)
