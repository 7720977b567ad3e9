/*
 * Carries the network Response of a security-question load as a timestamped event.
 */
package app.event

import app.network.Response

data class LoadSecurityQuestionCompletedEvent(val response: Response) : TimestampedEvent()
