/*
 * Builds the awSDKError cloud event, whose parameter map holds one entry: the caller's description
 * string under the key description.
 */
package app.analytics

import app.telemetry.CloudEvent

class AwSdkErrorEvent(
    private val description: String
) : CloudEvent() {
    override fun buildParams(): HashMap<String, Any> {
        return hashMapOf<String, Any>().apply {
            put("description", description)
        }
    }

    override fun eventName() = "awSDKError"
}
