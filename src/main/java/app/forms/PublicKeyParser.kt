/*
 * Turns PEM text into an RSA public key. Lines starting with five dashes are dropped, and the rest
 * is joined and Base64-decoded as an X.509 key. Bad Base64 or bad key data throws.
 */
package app.forms

import android.util.Base64
import java.security.KeyFactory
import java.security.PublicKey
import java.security.spec.X509EncodedKeySpec

object PublicKeyParser {
    @JvmStatic
    fun String.parsePublicKey(): PublicKey {
        val lines = this.lines().filterNot { it.startsWith("-----") }
        val privKeyPEM: String = lines.joinToString("")
        val decoded: ByteArray = Base64.decode(privKeyPEM, Base64.DEFAULT)
        val spec = X509EncodedKeySpec(decoded)
        val kf = KeyFactory.getInstance("RSA")
        return kf.generatePublic(spec)
    }
}
