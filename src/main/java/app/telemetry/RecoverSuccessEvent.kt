/*
 * Reports recoverAccountSuccess as its name with an empty parameter map each call.
 */
package app.telemetry

/**
 * Account recovery succeeded. Carries no parameters.
 */
class RecoverSuccessEvent : CloudEvent() {
    override fun eventName() = "recoverAccountSuccess"

    override fun buildParams(): HashMap<String, Any> = HashMap()
}
