/*
 * Turns a caller-given name and attribute map into a CloudEvent; buildParams returns that very
 * map, not a copy.
 */
package app.analytics

import app.telemetry.CloudEvent

class CustomEvent(private val name: String, private val attr: HashMap<String, Any?>) :
    CloudEvent() {
    override fun eventName(): String {
        return name
    }

    override fun buildParams(): HashMap<String, Any?> {
        return attr
    }
}
