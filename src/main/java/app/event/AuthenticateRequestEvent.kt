/*
 * Requests authentication with the given username and password against the named environment.
 */
package app.event

data class AuthenticateRequestEvent(val username:String, val password:String, val environment:String):TimestampedEvent()
