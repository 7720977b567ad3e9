/*
 * Holds the email, old password and new password for a password change request.
 */
package app.event

data class ChangePasswordEvent(
	val email:String,
	val oldPassword:String,
	val newPassword:String
):TimestampedEvent()
