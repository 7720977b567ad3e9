/*
 * Reports a user ID, an enrollment ID and a list of form IDs whose element type is unchecked.
 */
package app.event

data class LoadFormsCompletedEvent(
	val userID: Int,
	val enrollmentID: Int,
	val formIDs: List<*>
) : IdentifiedEvent()
