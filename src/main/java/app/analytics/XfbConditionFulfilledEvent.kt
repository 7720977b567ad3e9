/*
 * Sends a CloudEvent named xfbConditionFulfilled whose only parameter is the description it is
 * given.
 */
package app.analytics

import app.telemetry.CloudEvent

class XfbConditionFulfilledEvent(
    private val description: String
) : CloudEvent() {

    override fun eventName(): String = "xfbConditionFulfilled"
    override fun buildParams(): HashMap<String, Any> = hashMapOf(
        "description" to description
    )
}
