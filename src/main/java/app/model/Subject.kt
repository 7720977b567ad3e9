package app.model

/**
 * Site number, environment site id and configuration version id may be null.
 */
data class Subject(
    val id: Int = 0,
    val name: String,
    val uuid: String,
    val studySiteNumber: String? = null,
    val studyId: Int,
    val studyEnvironmentSiteId: Int?,
    val studyConfigurationVersionId :Int? = null) {
    // The row id under the name most callers use.
    val rowId: Int get() = id
}
