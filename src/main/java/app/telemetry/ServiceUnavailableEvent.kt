/*
 * Reports recoverAccountServiceUnavailable as its name; buildParams returns a fresh empty map on
 * each call.
 */
package app.telemetry

/**
 * Account recovery failed because the service was unavailable. Carries no parameters.
 */
class ServiceUnavailableEvent : CloudEvent() {
    override fun eventName() = "recoverAccountServiceUnavailable"

    override fun buildParams(): HashMap<String, Any> = HashMap()
}
