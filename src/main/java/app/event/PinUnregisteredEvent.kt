/*
 * Timestamped event holding a private username that still counts in equality and toString.
 */
package app.event

data class PinUnregisteredEvent(private val username: String) : TimestampedEvent()
