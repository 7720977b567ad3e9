/*
 * Carries the response for an uploaded photo, which may be null, as an IdentifiedEvent.
 */
package app.event

import app.model.PhotoCaptureFieldResponse

data class UploadPhotoRequestCompletedEvent(
	val photo: PhotoCaptureFieldResponse?
) : IdentifiedEvent()
