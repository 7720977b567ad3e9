package network

import kotlinx.serialization.Serializable

/**
 * The key exchange answer: the server's EC public key in PEM form and the token that names the
 * derived key in the upload that follows.
 */
@Serializable
data class ResponseItem(val publicKey: String, val token: String)
