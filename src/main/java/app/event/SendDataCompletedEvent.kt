/*
 * Pairs the original send request with the form RIDs that resulted from it.
 */
package app.event

data class SendDataCompletedEvent(val startEvent:SendDataRequestEvent, val formRIDs:List<*>):TimestampedEvent()
