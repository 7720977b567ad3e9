/*
 * Reports recoverAccountUnrecognizedEmail as its name; buildParams returns a new empty map each
 * call.
 */
package app.telemetry

/**
 * Account recovery failed for an unrecognized email. Carries no parameters.
 */
class UnrecognizedEmailEvent : CloudEvent() {
    override fun eventName() = "recoverAccountUnrecognizedEmail"

    override fun buildParams(): HashMap<String, Any> = HashMap()
}
