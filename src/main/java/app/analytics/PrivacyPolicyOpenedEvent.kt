/*
 * Builds the privacyPolicyOpened cloud event, whose parameter map holds just the caller's
 * description string.
 */
package app.analytics

import app.telemetry.CloudEvent

class PrivacyPolicyOpenedEvent(
    private val description: String
) : CloudEvent() {
    override fun buildParams(): HashMap<String, Any> {
        return hashMapOf<String, Any>().apply {
            put("description", description)
        }
    }

    override fun eventName() = "privacyPolicyOpened"
}
