/*
 * Reports helpScreenOpened, distinct from helpOpened, with an empty parameter map.
 */
package app.telemetry

/**
 * The help screen was opened. Carries no parameters.
 */
class HelpScreenOpenedEvent : CloudEvent() {
    override fun eventName() = "helpScreenOpened"

    override fun buildParams(): HashMap<String, Any> = HashMap()
}
