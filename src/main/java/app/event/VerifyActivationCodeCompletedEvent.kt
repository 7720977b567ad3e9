/*
 * Carries the Response of an activation-code verification as a timestamped event.
 */
package app.event

import app.network.Response

data class VerifyActivationCodeCompletedEvent(val response: Response) : TimestampedEvent()
