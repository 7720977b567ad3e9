/*
 * A CloudEvent named dbMigrationCompleted whose single parameter, dbVersions, carries the caller's
 * string unchanged.
 */
package app.analytics

import app.telemetry.CloudEvent

class DbMigrationCompletedEvent(private val dbVersions: String) : CloudEvent() {
    override fun eventName(): String {
        return "dbMigrationCompleted"
    }

    override fun buildParams(): HashMap<String, Any?> {
        return hashMapOf<String, Any?>().apply {
            put("dbVersions", dbVersions)
        }
    }
}
