/*
 * Requests setting the active environment to the given name.
 */
package app.event

data class SetEnvironmentEvent(val environment:String):TimestampedEvent()
