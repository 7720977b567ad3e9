/*
 * Sends a log payload to the server after a fresh ECDH key exchange. Each sendLog call first runs
 * performKeyExchange, which generates an EC key pair, posts its PEM public key, reads the server's
 * public key and token, and derives a secret key. sendLog then posts the log, encrypted under that
 * key, with the token. Both requests go through executeCall on the IO dispatcher. With no network
 * connection, both steps return PlainState without sending anything.
 */
package network

import app.device.NetworkMonitor
import crypto.EcdhKeyAgreement
import crypto.PublicKeyPem
import java.util.concurrent.CancellationException
import javax.crypto.SecretKey
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor

class KeyExchangeService {
    companion object {
        private var instance: KeyExchangeService? = null

        fun getInstance(): KeyExchangeService {
            // The first read skips the lock; the second read, inside the lock, stops a thread that
            // also found null from building another instance.
            return instance ?: synchronized(this) {
                instance ?: KeyExchangeService().also { instance = it }
            }
        }

        /**
         * Returns the same object as getInstance, creating it if needed.
         */
        fun getCachedInstance(): KeyExchangeService = getInstance()
    }

    /**
     * Changed only by setEnvironment, which also forwards it to the request factory.
     */
    private var environment: Environment = Environment.PRODUCTION
    /**
     * BASIC logging writes request and response lines but not headers or bodies.
     */
    private val httpClient: OkHttpClient = OkHttpClient().newBuilder()
        .addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC))
        .build()
    private val requests = RequestFactory()

    // Returns null when the call fails; a cancelled call is cancelled on the client as well.
    private suspend fun executeCall(request: Request) =
        withContext(Dispatchers.IO) {
            // Declared outside try so the cancellation handler can reach it; it is still null if
            // newCall throws.
            var call: Call? = null
            try {
                call = httpClient.newCall(request)
                // A blocking call, hence the IO dispatcher; the returned Response must be closed
                // by the caller.
                call.execute()
            } catch (e: CancellationException) {
                call?.cancel()
                null
            } catch (e: Exception) {
                null
            }
        }

    private suspend fun performKeyExchange(environment: Environment) : Result {
        if (isOptedOut())
            return PlainState()

        // A new key pair per exchange, so every sendLog derives its own key.
        val keyPair = EcdhKeyAgreement.generateEcKeyPair()
        val publicKeyPem = PublicKeyPem.encodePublicKey(keyPair.public)
        val keyExchangeRequest = network.KeyExchange(publicKeyPem)
        val request = requests.createKeyExchangeRequest(keyExchangeRequest, environment)

        val response = executeCall(request)

        // A null response means executeCall failed, and then the code is null too.
        val success = response?.isSuccessful ?: false
        val responseBody = response?.body
        val responseCode = response?.code
        if (success && responseBody != null && responseCode != null) {
            return try {
                // Reading the whole body with string() also closes the response.
                val responseString = responseBody.string()
                val jsonResponse = JsonHolder.json.decodeFromString<ResponseItem>(responseString)
                val serverPublicKeyPem = jsonResponse.publicKey
                val serverPublicKey = PublicKeyPem.parsePublicKey(serverPublicKeyPem)
                val derivedKey = EcdhKeyAgreement.deriveHkdfKey(
                    keyPair.private,
                    serverPublicKey,
                    environment.value
                )
                Success(responseCode, KeyExchange(
                    token = jsonResponse.token,
                    secretKey = derivedKey
                ))
            } catch (e: IllegalStateException) {
                // Keeps the HTTP code of the successful response, since only the body handling
                // failed.
                Failure(responseCode, DefaultState.INSTANCE)
            }
        } else {
            // Code 0 marks a call that produced no response at all.
            return Failure(responseCode ?: 0, DefaultState.INSTANCE)
        }
    }

    /**
     * "Opted out" here means NetworkMonitor reports no connection.
     */
    private fun isOptedOut() = !NetworkMonitor.isConnected

    suspend fun sendLog(logDataPayload: LogDataBodyPayload, environment: Environment): Result {
        if (isOptedOut())
            return PlainState()

        val result = performKeyExchange(environment)
        var responseCode: Int?
        when (result) {
            is Success -> {
                // The cast holds because the only Success that performKeyExchange builds carries a
                // KeyExchange.
                val exchange = result.result as KeyExchange
                val request = requests.createLogRequest(logDataPayload, exchange.token, exchange.secretKey, environment)
                val response = executeCall(request)

                val success = response?.isSuccessful ?: false
                responseCode = response?.code
                // The body is not needed, so closing here releases the connection.
                response?.close()
                if (responseCode != null && success)
                    return Success(responseCode, Unit)
                return Failure(responseCode ?: 0, DefaultState.INSTANCE)
            }
            is Failure -> {
                // The exchange's code, for example 0 when it got no response, is returned with
                // EmptyState below, unlike the DefaultState of a failed log post.
                responseCode = result.code
            }
            is PlainState -> return PlainState()
            else -> return PlainState()
        }
        return Failure(responseCode, EmptyState.INSTANCE)
    }

    data class KeyExchange(
        val token: String,
        val secretKey: SecretKey
    )

    fun setEnvironment(env: String) {
        /**
         * An unknown value returns early and leaves both this and the factory's environment
         * unchanged.
         */
        environment = Environment.fromValue(env) ?: return
        requests.setEnvironment(environment)
    }
}
