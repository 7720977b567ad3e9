/*
 * Extends AppSession with a study server started from a seed file and points the app at that
 * server. stop shuts down the app side first and the server last.
 */
package app.controller

import app.event.SetEnvironmentEvent
import java.nio.file.Path
import java.nio.file.Paths
import org.greenrobot.eventbus.EventBus
import studyserver.StudyServer

/**
 * A booted App in the LOCALHOST environment, talking to a stand-in study server on a free port,
 * with every event the bus carries kept for await().
 */
class StudyServerSession(seed: Path = Paths.get("stubs/studyserver/seed.json")) : AppSession() {
    /**
     * Port 0 lets the server pick a free port; port() gives the one it chose.
     */
    val server: StudyServer = StudyServer.start(0, seed)

    init {
        // This property is set before the environment is switched, so LOCALHOST resolves to this
        // server's port.
        System.setProperty("aquila.localhost", "localhost:" + server.port())
        // Posted off the main thread, ClientController switches the environment before post returns.
        background { EventBus.getDefault().post(SetEnvironmentEvent("LOCALHOST")) }
    }

    override fun stop() {
        super.stop()
        server.stop()
    }
}
