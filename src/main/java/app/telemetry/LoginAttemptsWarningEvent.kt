/*
 * Reports loginAttemptsWarning as its name; no remaining count is sent, as the map stays empty.
 */
package app.telemetry

/**
 * The user was warned that few login attempts remain. Carries no parameters.
 */
class LoginAttemptsWarningEvent : CloudEvent() {
    override fun eventName() = "loginAttemptsWarning"

    override fun buildParams(): HashMap<String, Any> = HashMap()
}
