/*
 * Signals that a data send began for the listed form IDs, which may be null.
 */
package app.event

data class SendDataStartedEvent(val formIDs:List<*>?):IdentifiedEvent()
