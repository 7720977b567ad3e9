/*
 * Carries the Response of loading security questions as a timestamped event.
 */
package app.event

import app.network.Response

data class LoadSecurityQuestionsCompletedEvent(val response: Response) : TimestampedEvent()
