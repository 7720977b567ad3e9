/*
 * Holds the response to an enrolled-training status update, which may be null.
 */
package app.event

import app.network.Response

data class UpdateEnrolledTrainingStatusCompletedEvent(
	val response: Response?
) : TimestampedEvent()
