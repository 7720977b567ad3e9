/*
 * Carries the Response of a NoPii subject registration as a timestamped event.
 */
package app.event

import app.network.Response

data class RegisterSubjectNoPiiCompletedEvent(val response: Response) : TimestampedEvent()
