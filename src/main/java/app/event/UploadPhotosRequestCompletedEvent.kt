/*
 * Wraps the SyncCompletedEvent given as the start of a multi-photo upload.
 */
package app.event

data class UploadPhotosRequestCompletedEvent(val startEvent: SyncCompletedEvent):IdentifiedEvent()
