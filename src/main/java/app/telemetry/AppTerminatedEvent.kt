/*
 * Reports appTerminated as its name; buildParams returns a new, empty map every time.
 */
package app.telemetry

/**
 * The application process is terminating. Carries no parameters.
 */
class AppTerminatedEvent : CloudEvent() {
    override fun eventName() = "appTerminated"

    override fun buildParams(): HashMap<String, Any> = HashMap()
}
