/*
 * Converts EC public keys between X.509-encoded bytes and PEM text. Parsing removes the header,
 * the footer and line separators before Base64 decoding. Encoding places the Base64 text between
 * the same markers.
 */
package crypto

import android.util.Base64

import java.security.KeyFactory
import java.security.PublicKey
import java.security.spec.X509EncodedKeySpec

object PublicKeyPem {
    fun parsePublicKey(pemPublicKey: String): PublicKey {
        val publicBytes: ByteArray = Base64.decode(
            pemPublicKey.replace("-----BEGIN PUBLIC KEY-----", "")
                .replace(System.lineSeparator(), "")
                .replace("-----END PUBLIC KEY-----", ""),
            Base64.DEFAULT
        )
        // Only EC keys can be parsed, because the factory is fixed to EC.
        val keyFactory = KeyFactory.getInstance("EC")
        return keyFactory.generatePublic(X509EncodedKeySpec(publicBytes))
    }

    fun encodePublicKey(publicKey : PublicKey) : String {

        val builder = StringBuilder()
        builder.append("-----BEGIN PUBLIC KEY-----").append('\n')
        // Base64.DEFAULT wraps lines at 76 characters and ends with a newline, so the footer
        // starts on its own line. A 91-byte key gives 124 characters, split into lines of 76 and
        // 48.
        builder.append(Base64.encode(publicKey.encoded, Base64.DEFAULT).toString(Charsets.UTF_8))
            .append("-----END PUBLIC KEY-----")
        return builder.toString()

    }
}
