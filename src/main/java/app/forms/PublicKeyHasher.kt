/*
 * Hashes the key's encoded form with SHA-256, giving a 32-byte digest.
 */
package app.forms

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.PublicKey

@Throws(NoSuchAlgorithmException::class)
fun PublicKey.sha256(): ByteArray = MessageDigest.getInstance("SHA-256").digest(encoded)
