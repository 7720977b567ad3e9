/*
 * Timestamped data event carrying the activation code to be verified.
 */
package app.event

data class VerifyActivationCodeRequestEvent(val activationCode: String) : TimestampedEvent()
