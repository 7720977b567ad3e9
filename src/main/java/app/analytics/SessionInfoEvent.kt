/*
 * A CloudEvent named sessionInfo; buildParams sends only the deviceTime string, under the key
 * deviceTime, in a new map on each call.
 */
package app.analytics

import app.model.Subject
import app.telemetry.CloudEvent

class SessionInfoEvent(
    private val subject: Subject,
    private val deviceTime: String
) : CloudEvent() {
    override fun eventName(): String {
        return "sessionInfo"
    }

    override fun buildParams(): HashMap<String, Any?> {
        return hashMapOf<String, Any?>().apply {
            put("deviceTime", deviceTime)
        }
    }
}
