/*
 * Generates 256-bit EC key pairs and turns one side's private key plus the peer's public key into
 * a symmetric key. The ECDH shared secret is computed once, when the key object is built. Its
 * HKDF-SHA256 expansion, with the string salt and empty info, is recomputed on every getEncoded
 * call and always gives 32 bytes.
 */
package crypto

import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.PrivateKey
import java.security.PublicKey

import javax.crypto.KeyAgreement
import javax.crypto.SecretKey

import com.google.crypto.tink.subtle.Hkdf

object EcdhKeyAgreement {

    fun generateEcKeyPair(): KeyPair {
        val keyGen = KeyPairGenerator.getInstance("EC")
        keyGen.initialize(256)
        return keyGen.generateKeyPair()
    }

    private fun deriveSharedSecret(privateKey: PrivateKey, publicKey: PublicKey): SecretKey {
        return KeyAgreement.getInstance("ECDH").let { ka ->
            ka.init(privateKey)
            ka.doPhase(publicKey, true)
            // This return leaves deriveSharedSecret directly with the raw ECDH secret.
            return ka.generateSecret("AES")
        }
    }

    fun deriveHkdfKey(privateKey: PrivateKey, publicKey: PublicKey, salt: String): SecretKey {
        return HkdfSecretKey(privateKey, publicKey, salt)
    }

    /**
     * Passed as the HKDF info to every derived key, so only the salt varies the output.
     */
    val emptyInfo = ByteArray(0)

    // Key whose encoded form is the HKDF-SHA256 expansion of the ECDH shared secret
    private class HkdfSecretKey(
        private val privateKey :PrivateKey,
        private val publicKey :PublicKey,
        private val salt :String,
    ) : SecretKey {

        // Computed during construction, so an unusable key pair makes deriveHkdfKey throw at once.
        private val sharedSecret = deriveSharedSecret(privateKey, publicKey)

        override fun getAlgorithm(): String = "HmacSHA256"

        override fun getFormat(): String = "RAW"

        // The salt is UTF-8 encoded, and the derivation runs again on each call.
        override fun getEncoded(): ByteArray {
            return Hkdf.computeHkdf(
                "HmacSHA256",
                sharedSecret.encoded,
                salt.toByteArray(),
                emptyInfo,
                32,
            )
        }
    }
}
