/*
 * Reports recoverAccountAuthFailure as its name; each buildParams call returns a new empty map.
 */
package app.telemetry

/**
 * Account recovery was refused for failed authentication. Carries no parameters.
 */
class AuthFailureEvent : CloudEvent() {
    override fun eventName() = "recoverAccountAuthFailure"

    override fun buildParams(): HashMap<String, Any> = HashMap()
}
