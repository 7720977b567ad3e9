/*
 * Requests checking a security answer for a User object rather than for an email.
 */
package app.event

import app.model.User

data class VerifySecurityAnswerNoPiiRequestEvent(val answer:String, val user:User):TimestampedEvent()
