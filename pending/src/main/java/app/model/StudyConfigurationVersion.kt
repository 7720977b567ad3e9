package app.model

/**
 * One configuration version of the study identified by studyId.
 */
data class StudyConfigurationVersion (
    val id: Int,
    val configVersion: String,
    val studyId: Int
)
