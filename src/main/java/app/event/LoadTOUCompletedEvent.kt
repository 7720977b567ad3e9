/*
 * Carries the Response returned when loading the TOU.
 */
package app.event

import app.network.Response

data class LoadTOUCompletedEvent(val response:Response):TimestampedEvent()
