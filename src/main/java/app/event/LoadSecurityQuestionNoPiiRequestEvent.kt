/*
 * Carries a User for a NoPii security-question load request, timestamped.
 */
package app.event

import app.model.User

data class LoadSecurityQuestionNoPiiRequestEvent(val user: User) : TimestampedEvent()
