// Stand-in for the study server's log service (stubs/studyserver): answers the app's ECDH key
// exchange (P-256, HKDF-SHA256 salted with the environment name, empty info, 32 bytes) and
// decrypts the AES-GCM log uploads that follow, keeping the decrypted log entries.
package studyserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PublicKey;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.Mac;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class LogService {
    private final String salt;
    private final Map<String, SecretKeySpec> keys = new HashMap<>();
    final List<JsonObject> logs = new ArrayList<>();

    LogService(String salt) { this.salt = salt; }

    /** Agrees a key with the app's public key; the answer names it by a one-time token. */
    JsonObject exchange(String appPublicKeyPem) throws GeneralSecurityException {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
        generator.initialize(new ECGenParameterSpec("secp256r1"));
        KeyPair pair = generator.generateKeyPair();
        PublicKey appKey = KeyFactory.getInstance("EC").generatePublic(new X509EncodedKeySpec(pemBytes(appPublicKeyPem)));
        KeyAgreement agreement = KeyAgreement.getInstance("ECDH");
        agreement.init(pair.getPrivate());
        agreement.doPhase(appKey, true);
        String token = UUID.randomUUID().toString();
        keys.put(token, new SecretKeySpec(hkdf(agreement.generateSecret(), salt.getBytes(StandardCharsets.UTF_8), 32), "AES"));
        JsonObject answer = new JsonObject();
        answer.addProperty("publicKey", pem(pair.getPublic()));
        answer.addProperty("token", token);
        return answer;
    }

    /** Decrypts an upload {"iv","value","tag"} (Base64) with the token's key; false for an unknown token. */
    boolean receive(String token, JsonObject payload) throws GeneralSecurityException {
        SecretKeySpec key = token == null ? null : keys.remove(token);
        if (key == null) return false;
        Base64.Decoder b64 = Base64.getMimeDecoder();
        byte[] value = b64.decode(payload.get("value").getAsString()), tag = b64.decode(payload.get("tag").getAsString());
        byte[] sealed = new byte[value.length + tag.length];
        System.arraycopy(value, 0, sealed, 0, value.length);
        System.arraycopy(tag, 0, sealed, value.length, tag.length);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(128, b64.decode(payload.get("iv").getAsString())));
        JsonObject body = JsonParser.parseString(new String(cipher.doFinal(sealed), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement log : body.getAsJsonArray("logs")) logs.add(log.getAsJsonObject());
        return true;
    }

    /** RFC 5869 HKDF with HMAC-SHA256 (an empty salt counts as zeros, as in Tink). */
    static byte[] hkdf(byte[] ikm, byte[] salt, int size) throws GeneralSecurityException {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(salt.length == 0 ? new byte[32] : salt, "HmacSHA256"));
        byte[] prk = mac.doFinal(ikm), out = new byte[size], block = new byte[0];
        mac.init(new SecretKeySpec(prk, "HmacSHA256"));
        for (int done = 0, i = 1; done < size; i++) {
            mac.update(block);
            block = mac.doFinal(new byte[] {(byte) i});
            System.arraycopy(block, 0, out, done, Math.min(block.length, size - done));
            done += block.length;
        }
        return out;
    }

    static String pem(PublicKey key) {
        return "-----BEGIN PUBLIC KEY-----\n" + Base64.getMimeEncoder(64, "\n".getBytes()).encodeToString(key.getEncoded())
            + "\n-----END PUBLIC KEY-----";
    }

    static byte[] pemBytes(String pem) {
        return Base64.getMimeDecoder().decode(pem.replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", ""));
    }
}
