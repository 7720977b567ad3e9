/*
 * Records one photo captured for a field; every property except id and fieldId is mutable, so path
 * and timestamps can be set later.
 */
package app.model

import com.qualedex.mitosis.utilities.MDDateTime

data class PhotoCaptureFieldResponse(
    val id:Int,
    val fieldId:Int,
    var photoPath:String? =null,
    var photoSeriesNumber:String,
    var createdAt: MDDateTime? = null,
    var uploadedAt: MDDateTime? = null,
    var photoCapturedTimestamp: MDDateTime? = null
)
