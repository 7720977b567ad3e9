/*
 * Telemetry event named login; its parameter map holds only the device time, which subclasses may
 * override.
 */
package app.telemetry

open class LoginEvent(private val uuid: String, open val deviceTime: String) : CloudEvent() {
    override fun eventName() = "login"

    override fun buildParams(): HashMap<String, Any> {
        val params = HashMap<String, Any>()
        params["deviceTime"] = deviceTime
        return params
    }
}
