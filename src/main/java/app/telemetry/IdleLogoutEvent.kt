/*
 * Telemetry event named idleLogout whose only parameter is the supplied device time string.
 */
package app.telemetry

class IdleLogoutEvent(val deviceTime: String) : CloudEvent() {
    override fun eventName() = "idleLogout"

    override fun buildParams(): HashMap<String, Any> {
        val params = HashMap<String, Any>()
        params["deviceTime"] = deviceTime
        return params
    }

}
