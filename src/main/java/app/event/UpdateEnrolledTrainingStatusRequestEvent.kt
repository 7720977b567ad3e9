/*
 * Pairs an Enrollment with its User for a training status update request.
 */
package app.event

import app.model.Enrollment
import app.model.User

data class UpdateEnrolledTrainingStatusRequestEvent(
	val enrollment: Enrollment,
	val user: User
): TimestampedEvent()
