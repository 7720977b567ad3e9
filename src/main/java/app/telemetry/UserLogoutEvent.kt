/*
 * Telemetry event named userLogout whose only parameter is the supplied device time string.
 */
package app.telemetry

class UserLogoutEvent(val deviceTime: String) : CloudEvent() {
    override fun eventName() = "userLogout"

    override fun buildParams(): HashMap<String, Any> {
        val params = HashMap<String, Any>()
        params["deviceTime"] = deviceTime
        return params
    }
}
