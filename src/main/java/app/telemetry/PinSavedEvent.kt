/*
 * Reports pinSaved as its name; buildParams returns a new empty map.
 */
package app.telemetry

/**
 * A PIN was set up and saved. Carries no parameters.
 */
class PinSavedEvent : CloudEvent() {
    override fun eventName() = "pinSaved"

    override fun buildParams(): HashMap<String, Any> = HashMap()
}
