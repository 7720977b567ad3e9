/*
 * Reports pinLoginSucceeded as its name with an empty parameter map each call.
 */
package app.telemetry

/**
 * A login with PIN succeeded. Carries no parameters.
 */
class PinLoginSucceededEvent : CloudEvent() {
    override fun eventName() = "pinLoginSucceeded"

    override fun buildParams(): HashMap<String, Any> = HashMap()
}
