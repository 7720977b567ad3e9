/*
 * A CloudEvent named dbMigrationFailed; the constructor's message is sent under the key
 * reasonOfFailure, not under its property name.
 */
package app.analytics

import app.telemetry.CloudEvent

class DbMigrationFailedEvent(private val DBMigrationFailedMessage: String) : CloudEvent() {
    override fun eventName(): String {
        return "dbMigrationFailed"
    }

    override fun buildParams(): HashMap<String, Any?> {
        return hashMapOf<String, Any?>().apply {
            put("reasonOfFailure", DBMigrationFailedMessage)
        }
    }
}
