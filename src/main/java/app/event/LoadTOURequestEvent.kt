/*
 * Requests the TOU for a given language code and privacy version.
 */
package app.event

data class LoadTOURequestEvent(val languageCode:String, val privacyVersion:String):TimestampedEvent()
