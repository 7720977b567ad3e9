/*
 * create Base64-encodes the three byte arrays with NO_WRAP, so each field is a single line with no
 * newline; toJson serializes the payload through the shared JsonHolder configuration.
 */
package network

import android.util.Base64
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString

/**
 * An encrypted upload body: nonce, ciphertext and tag, each Base64 encoded.
 */
@Serializable
data class GenericPayload(val iv: String, val value: String, val tag: String) {
    fun toJson(): String = JsonHolder.json.encodeToString(this)

    companion object {
        fun create(iv: ByteArray, value: ByteArray, tag: ByteArray) = GenericPayload(
            Base64.encodeToString(iv, Base64.NO_WRAP),
            Base64.encodeToString(value, Base64.NO_WRAP),
            Base64.encodeToString(tag, Base64.NO_WRAP)
        )
    }
}
