/*
 * Defines the termsOfUseOpened event, whose single description value is sent under the key
 * description.
 */
package app.analytics

import app.telemetry.CloudEvent

class TermsOfUseOpened(
    private val description:String
) : CloudEvent() {
    override fun eventName(): String {
        return "termsOfUseOpened"
    }

    override fun buildParams(): HashMap<String, Any> {
        return hashMapOf(
            "description" to description
        )
    }
}
