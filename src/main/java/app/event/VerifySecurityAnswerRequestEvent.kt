/*
 * Requests checking a security answer for the account with this email.
 */
package app.event

data class VerifySecurityAnswerRequestEvent(val email:String, val answer:String):TimestampedEvent()
