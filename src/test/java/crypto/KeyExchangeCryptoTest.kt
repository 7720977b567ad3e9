/*
 * Checks, under Robolectric, that two EC key pairs swap public keys through a PEM encode and
 * parse, reach the same HKDF key from the same salt, and that what AesGcm.encrypt seals opens
 * under the other side's key with a plain JCE AES/GCM cipher.
 */
package crypto

import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The log service's key exchange: each side sends its PEM public key, both derive one AES key.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class KeyExchangeCryptoTest {

    @Test
    fun bothSidesDeriveTheSameKeyAndTheCiphertextDecrypts() {
        val app = EcdhKeyAgreement.generateEcKeyPair()
        val server = EcdhKeyAgreement.generateEcKeyPair()
        // Each public key is sent through encodePublicKey and parsed back, so the derivation below
        // also exercises the PEM round trip.
        val serverKeyAsSent = PublicKeyPem.parsePublicKey(PublicKeyPem.encodePublicKey(server.public))
        val appKeyAsSent = PublicKeyPem.parsePublicKey(PublicKeyPem.encodePublicKey(app.public))

        val appKey = EcdhKeyAgreement.deriveHkdfKey(app.private, serverKeyAsSent, "salt")
        val serverKey = EcdhKeyAgreement.deriveHkdfKey(server.private, appKeyAsSent, "salt")
        assertArrayEquals(appKey.encoded, serverKey.encoded)

        val message = "log line".toByteArray()
        val sealed = AesGcm.encrypt(SecretKeySpec(appKey.encoded, "AES"), message)
        // The ciphertext has exactly the plaintext's length, so the GCM tag is held apart in
        // sealed.tag and not appended.
        assertEquals(message.size, sealed.ciphertext.size)
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        // The JCE GCM cipher expects the 128-bit tag after the ciphertext, so the two are joined
        // before doFinal.
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(serverKey.encoded, "AES"), GCMParameterSpec(128, sealed.nonce))
        assertArrayEquals(message, cipher.doFinal(sealed.ciphertext + sealed.tag))
    }
}
