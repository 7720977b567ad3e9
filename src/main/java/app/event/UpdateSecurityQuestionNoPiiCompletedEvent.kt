/*
 * Wraps the network response to a security question update, as a TimestampedEvent.
 */
package app.event

import app.network.Response

data class UpdateSecurityQuestionNoPiiCompletedEvent(
	val response: Response
) : TimestampedEvent()
