/*
 * Carries the Response of a NoPii security-answer verification as a timestamped event.
 */
package app.event

import app.network.Response

data class VerifySecurityAnswerNoPiiCompletedEvent(val response: Response) : TimestampedEvent()
