/*
 * Reports recoverAccountBadRequest as its name and builds an empty parameter map.
 */
package app.telemetry

/**
 * Account recovery was refused as a bad request. Carries no parameters.
 */
class BadRequestEvent : CloudEvent() {
    override fun eventName() = "recoverAccountBadRequest"

    override fun buildParams(): HashMap<String, Any> = HashMap()
}
