/*
 * Reports helpClosed as its name; buildParams gives a new empty map on every call.
 */
package app.telemetry

/**
 * The help screen was closed. Carries no parameters.
 */
class HelpClosedEvent : CloudEvent() {
    override fun eventName() = "helpClosed"

    override fun buildParams(): HashMap<String, Any> = HashMap()
}
