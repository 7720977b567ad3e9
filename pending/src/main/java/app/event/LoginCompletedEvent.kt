package app.event

import app.network.Response

/**
 * Pairs the user ID with the login response as an identified event.
 */
data class LoginCompletedEvent(
	val userID: Int,
	val response: Response
) : IdentifiedEvent()
