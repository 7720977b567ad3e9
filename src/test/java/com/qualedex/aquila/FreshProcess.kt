/*
 * Makes each Robolectric test begin as a new device process would. It nulls the static singleton
 * fields App.onCreate fills, routes uncaught crashes into the test, and wraps Robolectric's lazy
 * application supplier so the fields are cleared again under the EventBus class lock just before
 * App is built. It also stores a default notification sound and registers it with
 * ShadowMediaPlayer so it can be played. start() must run in @Before, before anything touches the
 * application.
 */
package com.qualedex.aquila

import android.app.Application
import android.provider.Settings
import com.google.common.base.Supplier
import org.greenrobot.eventbus.EventBus
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/**
 * Robolectric creates a new App for every test in one JVM; a device creates it once per process.
 * Before each test the once-per-process singletons that App.onCreate builds are cleared, as a new
 * process would have them, and the device gets a default notification sound (App gives its
 * notification channel that sound). Use with @LazyApplication(LazyLoad.ON), so App starts after.
 * They are cleared again just before App is made: a thread left running by an earlier test may
 * have made one of them meanwhile (EventBus.getDefault(), and App then can't install its bus).
 */
object FreshProcess {
    /**
     * Pairs of class name and static field. Each field must exist and be static, or
     * clearSingletons throws.
     */
    private val singletons = listOf(
        "org.greenrobot.eventbus.EventBus" to "defaultInstance",
        "com.qualedex.aquila.AppController" to "instance",
        "com.qualedex.aquila.FormReminder" to "sharedInstance",
        "app.diagnostics.DiagnosticMonitor" to "instance",
        "com.qualedex.mitosis.database.AquilaDB" to "Instance",
        "repository.EventStore" to "instance",
        "com.qualedex.aquila.FormPusher" to "instance",
        "com.qualedex.aquila.UserController" to "instance",
        "app.telemetry.LoggingAgent" to "current",
    )

    /**
     * Call once per test, before the lazy application is first asked for.
     */
    fun start() {
        clearSingletons()
        // A device's process starts with the platform's crash handler, which App's log manager
        // hands on to; here the crash fails the test.
        Thread.setDefaultUncaughtExceptionHandler { _, crash -> throw crash }
        // Robolectric's private static supplier; it may be null, and then no wrapping is done.
        @Suppress("UNCHECKED_CAST")
        val makeApp = RuntimeEnvironment::class.java.getDeclaredField("applicationSupplier")
            .apply { isAccessible = true }.get(null) as Supplier<Application>?
        // Holding the bus's class lock (which EventBus.getDefault() takes to make the default bus)
        // until App is made: such a thread then waits for App's bus.
        if (makeApp != null) RuntimeEnvironment.setApplicationSupplier {
            // Clearing and building under the same lock means no other thread can create a default
            // bus between the two steps.
            synchronized(EventBus::class.java) { clearSingletons(); makeApp.get() }
        }
        // The URI is stored for all users through the system settings table.
        val sound = "content://media/internal/audio/media/1"
        Settings.System.putString(null, Settings.System.NOTIFICATION_SOUND, sound)
        // MediaInfo gives a 1000 ms duration and no preparation delay, so playing the sound
        // completes.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(sound), ShadowMediaPlayer.MediaInfo(1000, 0))
    }

    private fun clearSingletons() {
        for ((className, fieldName) in singletons) {
            // Passing null as the target only works because these fields are static.
            Class.forName(className).getDeclaredField(fieldName).apply { isAccessible = true }.set(null, null)
        }
    }
}
