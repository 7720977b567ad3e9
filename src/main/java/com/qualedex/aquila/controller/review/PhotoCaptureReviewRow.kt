/*
 * Shows the first captured photo for a field on the review screen, loading the photo records in
 * the background through the hosting activity's coroutine scope. setField binds the base text and
 * then asks PhotoCaptureResponseRepository for photos by the field's index. When at least one
 * record comes back, the image view is shown with that file, and otherwise a LoggingEvent is
 * posted. The context must be an MDActivity, or the cast in setField throws.
 */
package com.qualedex.aquila.controller.review

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import com.qualedex.aquila.controller.MDActivity
import app.controller.EventBusFacade
import app.event.LoggingEvent
import form.field.BaseField
import app.navigation.launchAsync
import app.navigation.runInBackground
import app.navigation.runCatchingSuspend
import app.repository.PhotoCaptureResponseRepository
import app.model.PhotoCaptureFieldResponse
import app.resources.ResourceIds
import java.io.File

class PhotoCaptureReviewRow constructor(context: Context, attributes: AttributeSet) : ReviewRow<BaseField>(context, attributes) {

    /**
     * Both views stay null if the layout lacks their ids, and the ?. calls then do nothing.
     */
    private var photoView: ImageView? = null
    private var photoContainer: View? = null

    companion object {}

    override fun onFinishInflate() {
        header = findViewById(ResourceIds.photoCaptureHeader)
        label = findViewById(ResourceIds.photoCaptureLabel)
        reviewNoResponse = findViewById(ResourceIds.reviewNoResponse)
        photoView = findViewById( ResourceIds.photoCaptureImage)
        photoContainer = findViewById(ResourceIds.photoCaptureContainer)
        super.onFinishInflate()
    }


    override fun setField(field: BaseField) {
        super.setField(field)
        (((context as MDActivity).scope).runInBackground() { PhotoCaptureResponseRepository.getInstance().getPhotosForForm(field.fieldIndex) }).runCatchingSuspend<List<PhotoCaptureFieldResponse>?>()
                { photoCaptureFieldResponses, e ->
                    if (e == null && photoCaptureFieldResponses != null && photoCaptureFieldResponses.isNotEmpty()) {
                        photoView?.visibility = View.VISIBLE
                        // Only the record at index 0 is displayed, and any further photos are
                        // ignored.
                        photoView?.setImageURI(Uri.fromFile(File(photoCaptureFieldResponses.get(0).photoPath)))
                    } else {
                        // An empty list, a null list and a thrown error all end up here, and e is
                        // null in the first two cases.
                        EventBusFacade.post(LoggingEvent("PhotoCaptureReviewRow", "Could not get photoCaptureFieldResponses", e))
                    }
                }
    }
}
