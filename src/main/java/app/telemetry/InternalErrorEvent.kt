/*
 * Reports recoverAccountInternalError as its name; buildParams returns a new empty map.
 */
package app.telemetry

/**
 * Account recovery failed with an internal server error. Carries no parameters.
 */
class InternalErrorEvent : CloudEvent() {
    override fun eventName() = "recoverAccountInternalError"

    override fun buildParams(): HashMap<String, Any> = HashMap()
}
