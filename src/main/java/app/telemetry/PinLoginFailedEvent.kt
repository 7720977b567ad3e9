/*
 * Reports pinLoginFailed as its name with an empty parameter map each call.
 */
package app.telemetry

/**
 * A login with PIN failed. Carries no parameters.
 */
class PinLoginFailedEvent : CloudEvent() {
    override fun eventName() = "pinLoginFailed"

    override fun buildParams(): HashMap<String, Any> = HashMap()
}
