/*
 * Reports loginScreenDisplayed as its name with an empty parameter map each call.
 */
package app.telemetry

/**
 * The login screen was shown. Carries no parameters.
 */
class DisplayEvent : CloudEvent() {
    override fun eventName() = "loginScreenDisplayed"

    override fun buildParams(): HashMap<String, Any> = HashMap()
}
