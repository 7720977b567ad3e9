/*
 * Reports requestFailed as its name; no status code travels with it.
 */
package app.telemetry

/**
 * A request to the study server failed. Carries no parameters.
 */
class RequestFailedEvent : CloudEvent() {
    override fun eventName() = "requestFailed"

    override fun buildParams(): HashMap<String, Any> = HashMap()
}
