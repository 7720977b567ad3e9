/*
 * Reports pinMismatch as its name and builds a new empty parameter map each call.
 */
package app.telemetry

/**
 * The second PIN entry did not match the first. Carries no parameters.
 */
class AnalyticsEvent : CloudEvent() {
    override fun eventName() = "pinMismatch"

    override fun buildParams(): HashMap<String, Any> = HashMap()
}
