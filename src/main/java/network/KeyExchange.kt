package network

import kotlinx.serialization.Serializable

/**
 * The body of the key exchange request: the app's EC public key in PEM form.
 */
@Serializable
data class KeyExchange(val publicKey: String)
