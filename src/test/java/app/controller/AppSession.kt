/*
 * Each session starts a fresh process, takes the Robolectric application and subscribes itself to
 * the default EventBus. Every TimestampedEvent posted afterwards, the test's own requests
 * included, then lands in one queue. await drains that queue while idling the main looper, and
 * logInAndLoad chains login and download through it. Tests must call stop to unsubscribe.
 */
package app.controller

import android.os.Looper
import android.provider.Settings
import app.event.LoadDataCompletedEvent
import app.event.LoadDataEvent
import app.event.LoginCompletedEvent
import app.event.LoginRequestEvent
import app.event.TimestampedEvent
import com.qualedex.aquila.App
import com.qualedex.aquila.FreshProcess
import com.qualedex.mitosis.database.AquilaDB
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.fail
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A booted App, with every event the bus carries kept for await(). */
open class AppSession {
    val app: App
    private val events = LinkedBlockingQueue<TimestampedEvent>()

    init {
        FreshProcess.start()
        app = RuntimeEnvironment.getApplication() as App
        // A fixed ANDROID_ID makes every session report the same device id.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5e55104000000001")
        EventBus.getDefault().register(this)
    }

    @Subscribe
    fun onEvent(event: TimestampedEvent) {
        events.add(event)
    }

    /** Posts a request as a screen does. */
    fun post(event: TimestampedEvent) = EventBus.getDefault().post(event)

    /** The next event of this type, idling the main looper while waiting. */
    fun <T> await(type: Class<T>, seconds: Int = 30, match: (T) -> Boolean = { true }): T {
        // seconds is converted to milliseconds as a Long, so the deadline cannot overflow Int.
        val end = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < end) {
            // Idling lets work queued on the main thread run before each 50 ms poll.
            shadowOf(Looper.getMainLooper()).idle()
            val event = events.poll(50, TimeUnit.MILLISECONDS) ?: continue
            // Events that do not match are taken off the queue and lost, so a later await cannot
            // see them.
            if (type.isInstance(event) && match(type.cast(event))) return type.cast(event)
        }
        fail("No " + type.simpleName + " within $seconds s")
        // fail already throws; this line only satisfies the return type.
        throw AssertionError()
    }

    /** Logs in as the login screen does, then downloads the user's data; the download's completed event. */
    fun logInAndLoad(name: String, password: String): LoadDataCompletedEvent {
        post(LoginRequestEvent(name, password))
        // The download uses the user id from the login's completed event.
        post(LoadDataEvent(await(LoginCompletedEvent::class.java).userID, true))
        // Waits up to 60 s and skips completed events whose request did not ask for user data.
        return await(LoadDataCompletedEvent::class.java, 60) { it.request.downloadUserData }
    }

    /** Runs a block on a worker thread (Room refuses the main thread). */
    fun <T> background(block: () -> T): T = Executors.newSingleThreadExecutor().submit(Callable { block() }).get()

    /** The rows of a query, columns joined by "|". */
    fun rows(sql: String): List<String> = background {
        // Each row joins every column as text, with null shown as empty, so a row of 1, null and x
        // becomes 1||x.
        AquilaDB.getInstance().openHelper.readableDatabase.query(sql).use { c ->
            generateSequence { if (c.moveToNext()) (0 until c.columnCount).joinToString("|") { c.getString(it) ?: "" } else null }.toList()
        }
    }

    open fun stop() {
        EventBus.getDefault().unregister(this)
    }
}
