/*
 * Reports helpOpened, distinct from helpScreenOpened, with an empty parameter map.
 */
package app.telemetry

/**
 * The help dialog was opened. Carries no parameters.
 */
class HelpOpenedEvent : CloudEvent() {
    override fun eventName() = "helpOpened"

    override fun buildParams(): HashMap<String, Any> = HashMap()
}
