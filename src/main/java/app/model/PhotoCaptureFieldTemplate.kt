package app.model

/**
 * Photo capture settings of one field template: how many photos the field takes.
 */
data class PhotoCaptureFieldTemplate (
    val id: Int,
    val maxNumberOfPhotos: Int,
    val fieldTemplateId: Int
)
