/*
 * Reports lockedOut as its name; the parameter map is always empty.
 */
package app.telemetry

/**
 * The user was locked out after too many failed logins. Carries no parameters.
 */
class LockedOutEvent : CloudEvent() {
    override fun eventName() = "lockedOut"

    override fun buildParams(): HashMap<String, Any> = HashMap()
}
