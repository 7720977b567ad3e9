/*
 * Telemetry event named timeZoneChanged whose only parameter is the supplied description text.
 */
package app.telemetry

class TimeZoneChangedEvent(val description: String) : CloudEvent() {
    override fun eventName() = "timeZoneChanged"

    override fun buildParams(): HashMap<String, Any> {
        val params = HashMap<String, Any>()
        params["description"] = description
        return params
    }

}
