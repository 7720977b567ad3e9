/*
 * Keeps secrets in shared preferences, encrypted with AES-GCM under a generated 32-byte key. It
 * also reads an older preferences store whose values are AES-CBC encrypted under a super key,
 * which is recovered by xoring stored bytes. generateAesKeys must run before any new entry is
 * stored or read, because each of them loads the key through getAesKeyAndIv. The migrate methods
 * copy old passwords and a public key file into the new store and skip names already present
 * there. decryptToString needs masterKey, which only loadMasterKey sets.
 */
package app.forms

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import app.util.convert.Mitosis
import java.io.File
import java.security.GeneralSecurityException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.SecureRandom
import java.util.Arrays
import javax.crypto.AEADBadTagException
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object CryptoUtil {
    /**
     * Both instance and getInstance return this object, so Java callers get a field and a getter
     * for the same singleton.
     */
    @JvmField
    val instance: CryptoUtil = this

    fun getInstance(): CryptoUtil = this

    // Master key, decrypted with the pre-18 super key.
    private var masterKey: ByteArray? = null

    // RSA public key parsed in setPublicKey.
    private var rsaPublicKey: PublicKey? = null

    // Cipher data layout: 16 byte IV followed by the encrypted bytes.
    private fun decryptAes(cipherData: ByteArray, key: ByteArray?, transformation: String): ByteArray {
        // Empty input decrypts to an empty array without touching the key. Input shorter than 17
        // bytes cannot hold the 16-byte IV plus one data byte. For example, 48 bytes split into a
        // 16-byte IV and 32 data bytes.
        if (cipherData.isEmpty()) {
            return ByteArray(0)
        } else if (cipherData.size < 17) {
            throw java.lang.IllegalArgumentException("cipher data too short to be valid")
        } else if (key == null) {
            throw IllegalStateException("AES decryption key is null")
        }

        val sk = SecretKeySpec(key, "AES")
        val iv = ByteArray(16)
        System.arraycopy(cipherData, 0, iv, 0, 16)
        val data = ByteArray(cipherData.size - 16)
        System.arraycopy(cipherData, 16, data, 0, data.size)
        try {
            val c = Cipher.getInstance(transformation)
            c.init(Cipher.DECRYPT_MODE, sk, IvParameterSpec(iv))
            return c.doFinal(data)
        } catch (ex: GeneralSecurityException) {
            // Setup, padding or decryption failures are logged and rethrown as an unchecked
            // SecurityException.
            Mitosis.logError("CryptoUtil", "Encountering security problem when decrypting cipher data", ex)
            throw SecurityException(ex)
        }
    }

    /**
     * Writes src[offsetA+i] xor src[offsetB+i] into dest[i] for i below count. dest may be src
     * itself when offsetA is 0: step i overwrites only byte i, which no later step reads.
     */
    private fun xorRegions(dest: ByteArray, src: ByteArray, offsetA: Int, offsetB: Int, 
                           count: Int) {
        if (offsetA + count - 1 > src.size || offsetB + count - 1 > src.size) {
            throw RuntimeException("parameters not correct")
        }
        if (offsetA < offsetB) {
            if (offsetA + count - 1 > offsetB) {
                throw RuntimeException("xor regions cannot overlap with each other")
            }
        } else if (offsetB < offsetA) {
            if (offsetB + count - 1 > offsetA) {
                throw RuntimeException("xor regions cannot overlap with each other")
            }
        }
        if (dest.size < count) {
            throw RuntimeException("dest not big enough")
        }
        for (i in 0 until count) {
            dest[i] = (src[offsetA + i].toInt() xor src[offsetB + i].toInt()).toByte()
        }
    }

    // The stored super key is masked; it is recovered by xoring its regions together.
    private fun readPre18SuperKey(context: Context): ByteArray? {
        val sp = getPre18Preferences(context) ?: return null
        val k = sp.getString("Pre18SuperKey", null) ?: return null
        var b = Base64.decode(k, Base64.NO_PADDING or Base64.NO_WRAP)
        val theSuperKey = ByteArray(32)
        // The decoded value needs at least 128 bytes. The first pass folds bytes 64..127 into
        // 0..63, and the second folds 32..63 into 0..31, so super key byte i is b[i] xor b[32+i]
        // xor b[64+i] xor b[96+i].
        xorRegions(/*dest =*/ b, /*source =*/ b, /*ofsetA =*/ 0, /*ofsetB =*/ 64, /*count =*/ 64)
        xorRegions(theSuperKey, b, 0, 32, 32)
        return theSuperKey
    }

    private fun getPre18Preferences(context: Context): SharedPreferences? {
        return context.getSharedPreferences("BabbageKeysPre18", Context.MODE_PRIVATE)
    }

    fun decryptToString(cipherData: ByteArray): String {
        // Uses the IV-first layout of decryptAes in OFB mode. If loadMasterKey has not set
        // masterKey, any non-empty input throws IllegalStateException.
        return String(decryptAes(cipherData, masterKey, "AES/OFB/NoPadding"), charset = Charsets.UTF_8)
    }

    /**
     * Only the first 32 key bytes are used, so a shorter key makes SecretKeySpec throw. cipherText
     * must end with the 16-byte tag, and a tag mismatch throws AEADBadTagException from doFinal.
     */
    fun decryptGcm(cipherText: ByteArray, key: ByteArray, iv: ByteArray): ByteArray {
        val keySpec =
            SecretKeySpec(
                key,
                0,
                32,
                "AES"
            )
        val spec = GCMParameterSpec(128, iv)
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.DECRYPT_MODE, keySpec, spec)
        return cipher.doFinal(cipherText)
    }

    /**
     * Callers in this object pass a new 12-byte IV from newGcmIv on every call.
     */
    fun encryptGcm(bytesToEncrypt: ByteArray, key: ByteArray, iv: ByteArray): Pair<ByteArray, ByteArray> {
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        val secretKeySpec = SecretKeySpec(
            key,
            0,
            32,
            "AES")
        val gcmParameterSpec = GCMParameterSpec(128, iv)
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, gcmParameterSpec)
        val cipherAndTag = cipher.doFinal(bytesToEncrypt)
        // doFinal appends the 16-byte tag to the cipher text, so a 10-byte input yields 26 bytes,
        // returned as 10 and 16. Callers join them again as cipher text then tag, the order
        // decryptGcm expects.
        val cipherText = Arrays.copyOfRange(cipherAndTag, 0, cipherAndTag.size - 16)
        val tag = Arrays.copyOfRange(cipherAndTag, cipherAndTag.size - 16, cipherAndTag.size)
        return Pair(cipherText, tag)
    }

    @Throws(
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    fun encryptWithPublicKey(plainText: ByteArray, publicKey: PublicKey): ByteArray {
        // get an RSA cipher object
        val cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-1AndMGF1Padding")
        cipher.init(Cipher.ENCRYPT_MODE, publicKey)
        return cipher.doFinal(plainText)
    }

    @Synchronized
    fun generateAesKeys(context: Context) {
        val preferences = Mitosis.getMitosisPreferences(context)
        // The key and IV are created once per preferences store; a new key would leave every
        // existing entry undecryptable.
        if (preferences.contains("mitosis_aes_encryption_key")) {
            // if key present, then return. We dont want to generate key everytime
            return
        }
        val secureRandomInstance: SecureRandom = SecureRandom()
        val aesKey = ByteArray(32)
        val aesIv = ByteArray(16)
        secureRandomInstance.nextBytes(aesKey)
        secureRandomInstance.nextBytes(aesIv)
        // Stores a 32-byte key and a 16-byte IV. New entries carry their own IV, and the stored IV
        // is only used to read older entries.
        val aesKeyStr = Base64.encodeToString(aesKey, Base64.NO_WRAP)
        val aesIvStr = Base64.encodeToString(aesIv, Base64.NO_WRAP)
        val editor = preferences.edit()
        editor.putString("mitosis_aes_encryption_key", aesKeyStr)
        editor.putString("mitosis_aes_encryption_iv", aesIvStr)
        editor.apply()
    }

    private fun newGcmIv(): ByteArray {
        // A fresh random IV per entry avoids reusing one IV with the same GCM key.
        val iv = ByteArray(12)
        SecureRandom().nextBytes(iv)
        return iv
    }

    // Entries start with their own 12 byte IV; older entries use the stored IV.
    private fun decryptStoredEntry(data: ByteArray): ByteArray {
        val (key, storedIv) = getAesKeyAndIv()
        // Tries the current layout first: a 12-byte IV, the cipher text and a 16-byte tag, so at
        // least 28 bytes. A 5-byte password is stored as 33 bytes, and bytes 12..32 go to
        // decryptGcm. Older entries hold only cipher text and tag under the stored IV, so a tag
        // failure falls through to that reading, while other exceptions propagate.
        if (data.size >= 12 + 16) {
            try {
                return decryptGcm(data.copyOfRange(12, data.size), key, data.copyOfRange(0, 12))
            } catch (e: AEADBadTagException) {
                // written with the stored IV
            }
        }
        return decryptGcm(data, key, storedIv)
    }

    /**
     * Reads through the library's application context, not a caller's. If generateAesKeys has not
     * run, both values decode to empty arrays and the following SecretKeySpec call throws.
     */
    fun getAesKeyAndIv(): Pair<ByteArray, ByteArray> {
        val context = Mitosis.mitosisLibInstance.appContext
        val preferences = Mitosis.getMitosisPreferences(context)
        val key = preferences.getString("mitosis_aes_encryption_key", "")
        val iv = preferences.getString("mitosis_aes_encryption_iv", "")
        return Pair(Base64.decode(key, Base64.NO_WRAP),
            Base64.decode(iv, Base64.NO_WRAP))
    }

    @Synchronized
    fun getUsername(context: Context?, username: String): String? {
        if (context == null) return null
        val preferences = Mitosis.getMitosisPreferences(context)
        val ud = preferences.getString("username_key_" + username, null)
            ?: return null
        val data = Base64.decode(ud, Base64.NO_WRAP)
        return String(decryptStoredEntry(data))
    }

    @Synchronized
    fun getPublicKeyString(context: Context): String? {
        val preferences = Mitosis.getMitosisPreferences(context)
        val se = preferences.getString("public_key", null)
            ?: return null
        val data = Base64.decode(se, Base64.NO_WRAP)
        return String(decryptStoredEntry(data))
    }

    /**
     * If the stored master key or the super key is missing, masterKey stays unchanged. The stored
     * value uses decryptAes's IV-first layout in CBC mode with PKCS5 padding.
     */
    fun loadMasterKey(context: Context) {
        val sp = getPre18Preferences(context) ?: return
        val k = sp.getString("MasterSecretKey", null) ?: return
        val b = Base64.decode(k, Base64.NO_PADDING or Base64.NO_WRAP)
        val superKey = readPre18SuperKey(context) ?: return
        masterKey =
            decryptAes(b, superKey, "AES/CBC/PKCS5Padding")
    }

    /**
     * The file is deleted only after setPublicKey parses and stores it, so an unparsable file
     * stays and is tried again on the next call.
     */
    fun migratePublicKeyFile(context: Context) {
        if (getPublicKeyString(context) != null) {
            return
        }
        val pref = File(context.noBackupFilesDir, "babbage.pub")
        if (pref.exists()) {
            if (setPublicKey(context, pref.readText())) {
                pref.delete()
            }
        }
    }

    /**
     * Each old entry with the password prefix is copied under the text after that prefix. Names
     * that already have a new entry are skipped, so running this again overwrites nothing.
     */
    fun migratePasswords(context: Context) {
        val sp = getPre18Preferences(context)
        val all= sp?.all ?: return
        for (entry in all) {
            val passwordKey = entry.key
            if (!passwordKey.startsWith("com.qualedex.babbage.model.password/")) {
                continue
            }
            val key = passwordKey.substringAfter("com.qualedex.babbage.model.password/")
            val username = getUsername(context, key)
            if (username != null) {
                continue
            }
            val password = readPasswordValue(context, "com.qualedex.babbage.model.password/$key") ?: continue
            storePassword(context, key, password)
        }
    }

    /**
     * passwordKey is the full preference key, prefix included. The super key is unmasked again on
     * every call.
     */
    fun readPasswordValue(context: Context, passwordKey: String): String? {
        val sp = getPre18Preferences(context) ?: return null
        val k = sp.getString(passwordKey, null) ?: return null
        val b = Base64.decode(k, Base64.NO_PADDING or Base64.NO_WRAP)
        val superKey = readPre18SuperKey(context) ?: return null
        return String(decryptAes(b, superKey, "AES/CBC/PKCS5Padding"))
    }

    // Stored value is a fresh IV, the GCM cipher text and its tag.
    fun storePublicKey(context: Context, publicKey: String) {
        val preferences = Mitosis.getMitosisPreferences(context)
        // Only the stored key is used here; a fresh IV replaces the stored one. This runs under
        // the object's lock when called from setPublicKey.
        val (first, _) = getAesKeyAndIv()
        val iv = newGcmIv()
        val (first1, second1) = encryptGcm(
            publicKey.toByteArray(Charsets.UTF_8), first, iv)
        val entry: ByteArray = iv + first1 + second1
        val publicKeyInString = Base64.encodeToString(entry, Base64.NO_WRAP)
        val editor = preferences.edit()
        editor.putString("public_key", publicKeyInString)
        editor.apply()
    }

    @Synchronized
    fun storePassword(context: Context, username: String, password: String): Boolean {
        // Writes the same IV, cipher text and tag layout under "username_key_" plus the name.
        // saved becomes false only if reading the preferences or editing them throws. apply
        // reports no disk failure, so true does not prove the value reached disk.
        val (first, _) = getAesKeyAndIv()
        val iv = newGcmIv()
        val (first1, second1) = encryptGcm(password.toByteArray(), first, iv)
        val bytePlusTag: ByteArray = iv + first1 + second1
        val username_key = Base64.encodeToString(bytePlusTag, Base64.NO_WRAP)
        var saved = true
        try {
            val preferences = Mitosis.getMitosisPreferences(context)
            val editor = preferences.edit()
            editor.putString("username_key_" + username, username_key)
            editor.apply()
        } catch (e: Exception) {
            Mitosis.logError("CryptoUtil", "Not able to save the password", e)
            saved = false
        }
        return saved
    }

    @Synchronized
    fun setPublicKey(context: Context, key: String): Boolean {
        // Parsing runs first, so text that is not a Base64 X.509 RSA key throws, is caught and
        // leaves the stored key untouched. Any exception from parsing or storing returns false.
        return try {
            with (PublicKeyParser) {
                rsaPublicKey = key.parsePublicKey()
            }
            storePublicKey(context, key)
            true
        } catch (e: java.lang.Exception) {
            false
        }
    }
}
