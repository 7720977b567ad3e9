/*
 * Reports splashShown as its name with an empty parameter map each call.
 */
package app.telemetry

/**
 * The splash screen was shown. Carries no parameters.
 */
class SplashShownEvent : CloudEvent() {
    override fun eventName() = "splashShown"

    override fun buildParams(): HashMap<String, Any> = HashMap()
}
