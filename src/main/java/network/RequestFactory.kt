/*
 * Builds the two POST requests that KeyExchangeService sends. The host comes from the Environment
 * and the path from EcdhService. The key-exchange body is plain JSON. The log body is AES-GCM
 * encrypted into a GenericPayload JSON and carries the exchange token as a header.
 */
package network

import crypto.AesGcm
import java.net.URL
import javax.crypto.SecretKey
import kotlinx.serialization.encodeToString
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

class RequestFactory {
    private var environment = Environment.PRODUCTION

    private val JSON_MEDIA_TYPE by lazy { "application/json; charset=utf-8".toMediaType() }

    private fun buildUrl (host: String, path: String) : URL {
        val urlString = (if (host.startsWith("localhost")) "http" else "https") + "://$host/$path"
        return URL(urlString)
    }

    private fun encryptPayload(payload: String, key: SecretKey) : String {
        // Nonce, ciphertext and tag come back separately and are kept as separate fields of the
        // payload.
        val encryption = AesGcm.encrypt(key, payload.toByteArray())
        val ciphertext = GenericPayload.create(
                       iv = encryption.nonce,
                       value = encryption.ciphertext,
                       tag = encryption.tag
                   )
        return ciphertext.toJson()
    }

    private fun getMediaType(): MediaType {
        return JSON_MEDIA_TYPE
    }

    fun getHost(env: Environment): String {
        // The when is an expression, so each Environment value needs a branch before the code
        // compiles.
        return when (env) {
            // This host gets plain http from buildUrl only if it starts with "localhost".
            Environment.LOCALHOST -> app.network.RequestBuilder.localhostAddress()
            Environment.PRODUCTION -> "api.platform.example"
            Environment.INNOVATE -> "api-innovate.platform.example"
            Environment.E2E -> "api-e2e.platform.example"
            Environment.VALIDATION -> "api-validation.platform.example"
            Environment.SANDBOX -> "api-sandbox.platform.example"
            Environment.DISTRO -> "api-distro.platform.example"
        }
    }

    fun createKeyExchangeRequest(keyExchange: KeyExchange, environment: Environment): Request {
        val requestBody = JsonHolder.json.encodeToString(keyExchange).toRequestBody(getMediaType())
        val url = buildUrl(getHost(environment), EcdhService.KEY_EXCHANGE.path)

        return Request.Builder()
            .url(url)
            .post(requestBody)
            .build()
    }

    fun createLogRequest(logDataPayload: LogDataBodyPayload, token: String, secretKey: SecretKey, environment: Environment): Request {
        val jsonOutput = logDataPayload.toJson()
        // The payload is serialized first, then encrypted with the key derived in the same sendLog
        // call.
        val encryptedBody = encryptPayload(jsonOutput, secretKey)
        val requestBody = encryptedBody.toRequestBody(getMediaType())
        val url = buildUrl(getHost(environment), EcdhService.LOGGING_SERVICE.path)

        return Request.Builder()
            .url(url)
            .post(requestBody)
            .header("token", token)
            .build()
    }

    fun setEnvironment(env: Environment) {
        // Only stored here; the create methods use their environment argument instead.
        this.environment = env
    }
}
