/*
 * Defines the encodedFormEmpty event, whose only payload is the device time string given to its
 * constructor.
 */
package app.analytics

import app.telemetry.CloudEvent

class EncodedFormEmpty(private val deviceTime: String): CloudEvent() {
    override fun eventName(): String {
        return "encodedFormEmpty"
    }

    override fun buildParams(): HashMap<String, Any> {
        return hashMapOf("deviceTime" to deviceTime)
    }
}
