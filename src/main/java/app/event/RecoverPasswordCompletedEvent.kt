/*
 * Carries the Response of a password recovery as a timestamped event.
 */
package app.event

import app.network.Response

data class RecoverPasswordCompletedEvent(val response: Response) : TimestampedEvent()
