/*
 * Reports navigateBack as its name, with a new empty parameter map each call.
 */
package app.telemetry

/**
 * The user left the PIN login screen with the back button. Carries no parameters.
 */
class NavigateBackEvent : CloudEvent() {
    override fun eventName() = "navigateBack"

    override fun buildParams(): HashMap<String, Any> = HashMap()
}
