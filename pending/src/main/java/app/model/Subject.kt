package app.model

/**
 * Site number, environment site id and configuration version id may be null.
 */
data class Subject(
    val id: Int,
    val name: String,
    val uuid: String,
    val studySiteNumber: String?,
    val studyId: Int,
    val studyEnvironmentSiteId: Int?,
    val studyConfigurationVersionId :Int?) {
    // The row id under the name most callers use.
    val rowId: Int get() = id
}
