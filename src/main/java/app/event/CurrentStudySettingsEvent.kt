/*
 * Wraps the current StudySettings so they can be passed on as an IdentifiedEvent.
 */
package app.event

import app.model.StudySettings

data class CurrentStudySettingsEvent(
	val studySettings: StudySettings
) : IdentifiedEvent()
