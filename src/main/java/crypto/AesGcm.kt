/*
 * Encrypts a byte array with AES-GCM and splits the cipher output into nonce, authentication tag
 * and ciphertext.
 */
package crypto

import java.security.SecureRandom

import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

object AesGcm {

    fun encrypt(key: SecretKey, message: ByteArray, nonce: ByteArray? = null): EncryptedData {
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        // A caller-supplied nonce is used as is; otherwise 16 random bytes are drawn.
        val iv = nonce ?: SecureRandom().generateSeed(16)
        // The 128-bit tag length set here is why 16 bytes are split off below.
        cipher.init(
            Cipher.ENCRYPT_MODE,
            key,
            GCMParameterSpec(128, iv)
        )
        val result = cipher.doFinal(message)
        // The cipher output ends with the 16-byte authentication tag
        val ciphertext = result.copyOfRange(0, result.size - 16)
        // For example, a 5-byte message gives 21 output bytes: the ciphertext is bytes 0 to 4 and
        // the tag is bytes 5 to 20.
        val macTag = result.copyOfRange(result.size - 16, result.size)
        return EncryptedData(iv, macTag, ciphertext)
    }
}
