/*
 * Ties a configVersion string to a studyId; id defaults to 0, so callers can omit it.
 */
package app.model

data class StudyConfigurationVersion (
    val id: Int = 0,
    val configVersion: String,
    val studyId: Int
)
