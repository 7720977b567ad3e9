/*
 * Carries the Response for sending the single form with this ID.
 */
package app.event

import app.network.Response

data class SendFormCompletedEvent(val formID:Int, val response:Response):IdentifiedEvent()
