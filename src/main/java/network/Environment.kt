/*
 * fromValue returns the constant whose value equals the text exactly, case included, so Production
 * gives null.
 */
package network

/**
 * The log service's environments. The value is the name the attributes and the stored events
 * carry, and the salt of the key derivation.
 */
enum class Environment(val value: String) {
    LOCALHOST("localhost"),
    PRODUCTION("production"),
    INNOVATE("innovate"),
    E2E("e2e"),
    VALIDATION("validation"),
    SANDBOX("sandbox"),
    DISTRO("distro");

    companion object {
        fun fromValue(value: String): Environment? = values().find { it.value == value }
    }
}
