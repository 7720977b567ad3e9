package app.controller

import android.os.Looper
import android.provider.Settings
import app.event.SetEnvironmentEvent
import app.event.TimestampedEvent
import com.qualedex.aquila.App
import com.qualedex.aquila.FreshProcess
import java.nio.file.Paths
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.fail
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import studyserver.StudyServer

/**
 * A booted App in the LOCALHOST environment, talking to a stand-in study server on a free port,
 * with every event the bus carries kept for await().
 */
class StudyServerSession {
    val server: StudyServer = StudyServer.start(0, Paths.get("stubs/studyserver/seed.json"))
    val app: App
    private val events = LinkedBlockingQueue<TimestampedEvent>()

    init {
        FreshProcess.start()
        System.setProperty("aquila.localhost", "localhost:" + server.port())
        app = RuntimeEnvironment.getApplication() as App
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5e55104000000001")
        // Posted off the main thread, ClientController switches the environment before post returns.
        background { EventBus.getDefault().post(SetEnvironmentEvent("LOCALHOST")) }
        EventBus.getDefault().register(this)
    }

    @Subscribe
    fun onEvent(event: TimestampedEvent) {
        events.add(event)
    }

    /** Posts a request as a screen does. */
    fun post(event: TimestampedEvent) = EventBus.getDefault().post(event)

    /** The next event of this type, idling the main looper while waiting. */
    fun <T> await(type: Class<T>, seconds: Int = 30): T {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            val event = events.poll(50, java.util.concurrent.TimeUnit.MILLISECONDS) ?: continue
            if (type.isInstance(event)) return type.cast(event)
        }
        fail("No " + type.simpleName + " within $seconds s")
        throw AssertionError()
    }

    /** Runs a block on a worker thread (Room refuses the main thread). */
    fun <T> background(block: () -> T): T = Executors.newSingleThreadExecutor().submit(Callable { block() }).get()

    fun stop() {
        EventBus.getDefault().unregister(this)
        server.stop()
    }
}
