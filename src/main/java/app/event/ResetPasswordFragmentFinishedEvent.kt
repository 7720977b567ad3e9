/*
 * Reports how the reset-password fragment finished: an optional new password and a canceled flag.
 */
package app.event

data class ResetPasswordFragmentFinishedEvent(val newPassword:String?, val canceled:Boolean):TimestampedEvent()
