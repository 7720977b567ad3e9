/*
 * Links a site to a study by studyId and records its EcoaModality; id defaults to 0.
 */
package app.model

data class StudyEnvironmentSite(
    val id: Int = 0,
    val name: String,
    val phone: String?,
    val address: String?,
    val uuid: String,
    val studyEnvironmentSiteUUID: String,
    val modality: EcoaModality,
    val studyId: Int
)
