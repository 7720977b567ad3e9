/*
 * Reports pinSetupDeclined as its name; buildParams returns a new empty map.
 */
package app.telemetry

/**
 * The user declined to set up a PIN. Carries no parameters.
 */
class PinSetupDeclinedEvent : CloudEvent() {
    override fun eventName() = "pinSetupDeclined"

    override fun buildParams(): HashMap<String, Any> = HashMap()
}
