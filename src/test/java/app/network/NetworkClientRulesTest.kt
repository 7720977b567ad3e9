/*
 * Checks two rules of NetworkClient with a client built over RequestBuilder for the local
 * environment. In the first test, a loopback HttpServer answers each call with the status code
 * carried in the request's own query. That shows how every code maps to a ResultStatus, and
 * stopping the server then shows the offline case. The second test feeds validateServerTime Date
 * header strings at set offsets from the device clock.
 */
package app.network

import app.network.NetworkClient.Environment
import app.network.NetworkClient.ResultStatus
import app.util.convert.Mitosis
import com.qualedex.aquila.App
import com.qualedex.aquila.FreshProcess
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class NetworkClientRulesTest {
    private lateinit var client: NetworkClient

    @Before
    fun start() {
        FreshProcess.start()
        val app = RuntimeEnvironment.getApplication() as App
        // Environment.LOCALHOST makes requests follow the aquila.localhost property that
        // statusCodesMapToResults points at its server.
        client = NetworkClient(RequestBuilder(app, Environment.LOCALHOST), Mitosis.INSTANCE.eventTracker)
    }

    // 2xx is a success, 5xx and 408 an outage, anything else a failure; no answer at all is offline.
    @Test
    fun statusCodesMapToResults() {
        // Port 0 lets the system pick a free port, read back from server.address. A backlog of 0
        // takes the system default.
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/") { ex ->
            ex.sendResponseHeaders(ex.requestURI.query.substringAfter("login=").toInt(), -1)
            ex.close()
        }
        server.start()
        try {
            System.setProperty("aquila.localhost", "localhost:" + server.address.port)
            // Maps each code to the status that recoverPassword returned for it, so a failing
            // assertion shows every pair at once.
            val results = listOf(200, 204, 301, 400, 404, 408, 500, 503).associateWith { client.recoverPassword(it.toString()).resultStatus }
            assertEquals(mapOf(200 to ResultStatus.SUCCESS, 204 to ResultStatus.SUCCESS, 301 to ResultStatus.FAILURE,
                400 to ResultStatus.FAILURE, 404 to ResultStatus.FAILURE, 408 to ResultStatus.EPRO_SERVICE_DOWN,
                500 to ResultStatus.EPRO_SERVICE_DOWN, 503 to ResultStatus.EPRO_SERVICE_DOWN), results)
        } finally {
            // Stopped in finally, so the port is freed even when the assertion fails.
            server.stop(0)
        }
        // Nothing listens on the port any more, so the same call gets no answer at all and reports
        // OFFLINE.
        assertEquals(ResultStatus.OFFLINE, client.recoverPassword("200").resultStatus)
    }

    // The server's Date header may be up to a minute off the device clock; more gives a warning.
    @Test
    fun clockSkewOverAMinuteWarns() {
        // An RFC 1123 style pattern in the default locale, the form an HTTP Date header takes.
        val format = SimpleDateFormat("E, d MMM yyyy HH:mm:ss Z")
        val now = System.currentTimeMillis()
        // 30 seconds behind is inside the one-minute limit, so no warning (null).
        assertNull(client.validateServerTime("alice", format.format(Date(now - 30_000))))
        assertTrue(client.validateServerTime("alice", format.format(Date(now - 90_000)))!!.startsWith("Device time does not match server"))
        // 90 seconds ahead warns as well, so the limit holds on both sides of the device clock.
        assertTrue(client.validateServerTime("alice", format.format(Date(now + 90_000)))!!.startsWith("Device time does not match server"))
        // An unparseable header returns this message instead of throwing.
        assertEquals("Failed to parse server timestamp from auth http response", client.validateServerTime("alice", "yesterday"))
    }
}
