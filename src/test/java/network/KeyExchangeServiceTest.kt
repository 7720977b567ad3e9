package network

import app.device.NetworkMonitor
import java.nio.file.Paths
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import studyserver.StudyServer

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class KeyExchangeServiceTest {

    // Log events go through a fresh key exchange, encrypted; the server decrypts and keeps them.
    @Test
    fun logUploadIsDecryptedAndKeptByTheServer() {
        // Port 0 lets the system choose a free port, which port() then reports for the property
        // below.
        val server = StudyServer.start(0, Paths.get("stubs/studyserver/seed.json"))
        try {
            System.setProperty("aquila.localhost", "localhost:" + server.port())
            NetworkMonitor.isConnected = true
            val event = LogDataPayload("agent-1", "2026-12-14T10:00:00Z", "FormOpened", "Localhost", hashMapOf("formOid" to "PAIN"),
                "7", "subject-1", "study-1", "site-1", null, "Aquila", "1.0", "1", "app-1", "localhost", "Pixel", "Google", "Pixel",
                "device-1", "Android", "15", "phone", "none", "session-1")
            val sent = runBlocking { KeyExchangeService.getInstance().sendLog(LogDataBodyPayload(listOf(event)), Environment.LOCALHOST) }
            assertEquals(Success(200, Unit), sent)
            // single() fails unless exactly one log entry arrived, so a lost or repeated upload
            // both fail the test.
            val kept = server.receivedLogs().single()
            assertEquals("FormOpened", kept["eventName"].asString)
            assertEquals("PAIN", kept["attributes"].asJsonObject["formOid"].asString)
        } finally {
            server.stop()
        }
    }
}
