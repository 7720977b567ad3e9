/*
 * Pairs the original LoadDataEvent request with its response, which may be null.
 */
package app.event

import app.network.Response

data class LoadDataCompletedEvent(
	val request: LoadDataEvent,
	val response: Response?
) : IdentifiedEvent()
