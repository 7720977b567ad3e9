/*
 * Starts the manifest's Application in a fresh process and checks what its start sets up. That
 * covers the high-importance notification channel, the event-bus subscribers and singletons,
 * logging of errors into the EventStore, and republishing of environment preference changes.
 * Another test checks every entry of the generated subscriber index against the @Subscribe
 * annotation of its method. The last test lays out files before the lazily created application
 * starts, so the start's move of .avro files can be checked.
 */
package com.qualedex.aquila

import android.app.NotificationManager
import android.preference.PreferenceManager
import app.controller.EventBusFacade
import app.device.AppInfo
import app.event.ErrorEvent
import app.event.LoggingEvent
import app.event.SetEnvironmentEvent
import app.util.convert.Mitosis
import java.io.File
import java.io.IOException
import java.lang.reflect.Method
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.SubscriberMethod
import org.greenrobot.eventbus.meta.SubscriberInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import repository.EventStore

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class AppStartTest {

    @Before
    fun freshProcess() = FreshProcess.start()

    // The Application from the manifest runs onCreate to its end and wires its core.
    @Test
    fun appStartsAndWiresItsCore() {
        val app = RuntimeEnvironment.getApplication() as App
        val channel = app.getSystemService(NotificationManager::class.java)
            .getNotificationChannel("com.qualedex.patient_cloud_notifications_high")
        assertEquals(NotificationManager.IMPORTANCE_HIGH, channel.importance)
        // A subscriber for LoggingEvent is registered during the start.
        assertTrue(EventBus.getDefault().hasSubscriberForEvent(LoggingEvent::class.java))
        assertNotNull(Mitosis.helpers.getInstance())
        // getInstance and requireInstance give back the same object.
        assertSame(Mitosis.helpers.getInstance(), Mitosis.helpers.requireInstance())
        assertNotNull(AppController.get())
        assertTrue(EventBus.getDefault().isRegistered(FormPusher.getInstance()))
        assertTrue(EventBus.getDefault().isRegistered(FormReminder.getInstance()))

        // An error posted on the bus reaches LoggingEventSubscriber, which stores it as a log event.
        EventBusFacade.post(ErrorEvent("AppStartTest", "disk full", IOException("disk full")))
        val store = EventStore.getInstance()
        // Polls up to 100 times, 100 ms apart, and stops at the first match. If it never matches,
        // stored is null and the !! below fails.
        val stored = (1..100).firstNotNullOfOrNull {
            Thread.sleep(100)
            // Each query runs on another thread and not on the test's own.
            Executors.newSingleThreadExecutor().submit(Callable {
                store.eventTypes().flatMap { store.eventsOfType(it) }.firstOrNull { it.name == "AppStartTest" }
            }).get()
        }
        assertTrue(stored!!.eventAttributes.contains("disk full"))
        // Robolectric calls app.onTerminate() after the test, which shuts these down again.
    }

    // Every entry of the subscriber index names a method its class declares for that event type,
    // with the thread mode, priority and stickiness of the method's own @Subscribe.
    @Test
    fun subscriberIndexEntriesReachTheirMethods() {
        // Reads the private static map of the generated index, from subscriber class to
        // SubscriberInfo.
        @Suppress("UNCHECKED_CAST")
        val entries = AquilaSubscriberIndex::class.java.getDeclaredField("infoByClass")
            .apply { isAccessible = true }.get(null) as Map<Class<*>, SubscriberInfo>
        for (entry in entries.values) for (indexed in entry.subscriberMethods) {
            // SubscriberMethod keeps what the index says in package-private fields.
            val (method, eventType, mode, priority, sticky) = listOf("method", "eventType", "threadMode", "priority", "sticky")
                .map { SubscriberMethod::class.java.getDeclaredField(it).apply { isAccessible = true }.get(indexed) }
            // Null when the method carries no @Subscribe. Its three values are then null and the
            // comparison fails.
            val declared = (method as Method).getAnnotation(Subscribe::class.java)
            // Names the class, method and event type in the assertion message.
            val where = "${entry.subscriberClass.name}.${method.name}(${(eventType as Class<*>).simpleName})"
            assertEquals(where, listOf(declared?.threadMode, declared?.priority, declared?.sticky), listOf(mode, priority, sticky))
        }
    }

    // A change of the environment preference is published again and reaches the logging agent.
    @Test
    fun environmentChangeIsPublishedAgain() {
        val app = RuntimeEnvironment.getApplication() as App
        val published = mutableListOf<String>()
        val subscriber = object {
            // Records each published environment value.
            @Subscribe fun onEvent(event: SetEnvironmentEvent) { published += event.environment }
        }
        EventBus.getDefault().register(subscriber)
        // The preferences hold their listeners only weakly.
        System.gc()
        // commit writes at once, so the change is heard before the subscriber is unregistered.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString(app.getString(R.string.environmentPrefKey), "sandbox").commit()
        EventBus.getDefault().unregister(subscriber)
        // The value "sandbox" is published once, in upper case.
        assertEquals(listOf("SANDBOX"), published)
        assertEquals("SANDBOX", AppInfo.environment)
    }

    // The start moves the .avro files of the no-backup directory into the files directory, and
    // stops at the first that cannot be copied: it and those after it stay for the next start.
    @Test
    fun avroFilesMoveUntilTheFirstFailure() {
        // The data directory is laid out before the application exists. LazyLoad.ON puts off its
        // creation until getApplication is called below.
        val dataDir = RuntimeEnvironment.getTempDirectory().createIfNotExists("com.qualedex.aquila-dataDir").toFile()
        val noBackup = File(dataDir, "no_backup").apply { mkdirs() }
        for (name in listOf("a", "b", "c")) File(noBackup, "$name.avro").writeText(name)
        // A directory in place of files/b.avro makes that copy fail.
        File(dataDir, "files/b.avro").mkdirs() // a directory in the way: this copy fails
        // The expected result is built from the listing order, since the move follows the
        // directory's order of files.
        val order = noBackup.list { _, name -> name.endsWith(".avro") }!!.toList()

        // The first getApplication creates the app, and its start does the move.
        val app = RuntimeEnvironment.getApplication() as App
        assertEquals(noBackup.canonicalFile, app.noBackupFilesDir.canonicalFile)
        // The files listed before b.avro, e.g. [c.avro, a.avro] for the order c, a, b.
        val moved = order.takeWhile { it != "b.avro" }
        assertEquals(order - moved.toSet(), noBackup.list()!!.sorted())
        // Each moved file kept its content, the first letter of its name: a.avro holds "a".
        assertEquals(moved.map { it.take(1) }, moved.map { File(app.filesDir, it).readText() })
    }
}
