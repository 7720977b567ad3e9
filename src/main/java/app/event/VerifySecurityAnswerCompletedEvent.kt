/*
 * Carries a security-answer verification Response plus a canceled flag, timestamped.
 */
package app.event

import app.network.Response

data class VerifySecurityAnswerCompletedEvent(val response: Response, val canceled: Boolean) : TimestampedEvent()
