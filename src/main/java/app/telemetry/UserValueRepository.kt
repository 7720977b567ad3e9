/*
 * Reports loginReset as its event name, with a new empty parameter map built on each call.
 */
package app.telemetry

/**
 * The login was reset: the stored PIN secret of the user was cleared before navigating on.
 * Carries no parameters.
 */
class UserValueRepository : CloudEvent() {
    override fun eventName() = "loginReset"

    override fun buildParams(): HashMap<String, Any> = HashMap()
}
