/*
 * Carries the Response from an authentication attempt together with the environment it was made
 * against.
 */
package app.event

import app.network.Response

data class AuthenticateCompletedEvent(val environment:String, val response:Response):TimestampedEvent()
