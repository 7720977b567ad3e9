/*
 * Timestamped event holding a private email that still counts in equality and toString.
 */
package app.event

data class RecoverPasswordStartedEvent(private val email: String) : TimestampedEvent()
