/*
 * Pairs the new password with the network response of a password change, as a TimestampedEvent.
 */
package app.event

import app.network.Response

data class ChangePasswordCompletedEvent(
	val newPassword: String,
	val response: Response
) : TimestampedEvent()
