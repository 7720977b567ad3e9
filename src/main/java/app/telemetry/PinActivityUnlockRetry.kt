/*
 * Reports pinActivityUnlockRetry as its name; buildParams returns a new empty map.
 */
package app.telemetry

/**
 * The user retried the PIN after a lock-out. Carries no parameters.
 */
class PinActivityUnlockRetry : CloudEvent() {
    override fun eventName() = "pinActivityUnlockRetry"

    override fun buildParams(): HashMap<String, Any> = HashMap()
}
