/*
 * Holds the nonce, 16-byte tag and tag-less ciphertext that AesGcm.encrypt returns.
 */
package crypto

class EncryptedData(
    val nonce: ByteArray,
    val tag: ByteArray,
    val ciphertext:ByteArray)
