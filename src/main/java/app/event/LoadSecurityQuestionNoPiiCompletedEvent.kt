/*
 * Carries the Response of a NoPii security-question load as a timestamped event.
 */
package app.event

import app.network.Response

data class LoadSecurityQuestionNoPiiCompletedEvent(val response: Response) : TimestampedEvent()
