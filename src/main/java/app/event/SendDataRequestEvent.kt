/*
 * Requests sending the data of the listed forms for the given user ID.
 */
package app.event

data class SendDataRequestEvent(val formIDs:List<*>, val userID:Int):IdentifiedEvent()
