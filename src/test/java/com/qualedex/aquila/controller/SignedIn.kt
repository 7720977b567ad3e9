/*
 * Test helper that brings a process up against a local study server, then drives sign-in and the
 * home screen. start must run first. It resets the process, starts the server, publishes its port
 * through a system property, fixes the device id, and can point the app at that server. logIn,
 * home and syncedStudyList rely on the app and server it sets, and stop ends the server. idleUntil
 * pumps the main looper so that results posted back to it get delivered.
 */
package com.qualedex.aquila.controller

import android.content.Intent
import android.os.Looper
import android.provider.Settings
import app.event.LoginCompletedEvent
import app.ui.binding.ImageButtonRowBinding
import com.qualedex.aquila.App
import com.qualedex.aquila.controller.login.Screens
import com.qualedex.aquila.FreshProcess
import com.qualedex.aquila.R
import com.qualedex.aquila.UserController
import java.nio.file.Path
import java.nio.file.Paths
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import studyserver.StudyServer

/**
 * A fresh process with the stand-in study server running and the app pointed at it (the
 * LOCALHOST environment, stored as the settings screen stores it); `logIn` signs a user in the
 * way the login screen does, and `home` opens the home screen as the login screen opens it.
 */
class SignedIn {
    lateinit var server: StudyServer
    lateinit var app: App

    fun start(pointAtServer: Boolean = true, seed: Path = Paths.get("stubs/studyserver/seed.json")): SignedIn {
        FreshProcess.start()
        // Port 0 leaves the choice of port to the server, and the port actually used is read back
        // with port() on the next line.
        server = StudyServer.start(0, seed)
        // This must follow the server start, because the port is only known once the server is up.
        System.setProperty("aquila.localhost", "localhost:" + server.port())
        app = RuntimeEnvironment.getApplication() as App
        // A fixed ANDROID_ID gives every run the same device id.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a9b8c7d6e5f40312")
        // Passing false skips useLocalServer, which leaves the environment setting as it is.
        if (pointAtServer) Screens.useLocalServer(app)
        return this
    }

    fun logIn(login: String = "alice@example.com", password: String = "Sunrise#2026") {
        // Clearing the sticky event first keeps a result from an earlier login from satisfying the
        // wait below.
        EventBus.getDefault().removeStickyEvent(LoginCompletedEvent::class.java)
        UserController.getInstance().logIn(login, password)
        // The wait ends on either a completed login or a request still pending, so logIn can
        // return before the login has finished.
        idleUntil { EventBus.getDefault().getStickyEvent(LoginCompletedEvent::class.java) != null || UserController.getInstance().hasPendingRequest() }
    }

    /** The controller follows the screen when it is recreated (a subject's locale is applied). */
    fun home(): ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java,
        Intent(app, MainActivity::class.java).putExtra("OnActivityResultRequestCode", 100)).setup()

    /** Syncs from the home screen's status bar and waits until the study list shows both of alice's subjects. */
    fun syncedStudyList(main: ActivityController<MainActivity>): StudyListFragment {
        // A lambda, so each call looks the fragment up again after the panel is replaced.
        val panel = { main.get().supportFragmentManager.findFragmentById(R.id.main_right_panel_container) }
        idleUntil { panel() is StudyListFragment }
        // requireView throws unless the status bar fragment already has its view, so the panel
        // wait above comes first.
        val statusBar = main.get().supportFragmentManager.findFragmentById(R.id.resLeftPanel)!!
        ImageButtonRowBinding.bind(statusBar.requireView()).actionButton.performClick()
        // The count of two fits the default seed and user; with another seed or login the wait
        // ends by timing out.
        idleUntil { (panel() as? StudyListFragment)?.subjects?.size == 2 }
        return panel() as StudyListFragment
    }

    fun stop() = server.stop()

    companion object {
        /** Runs the main looper until the condition holds (background work posts back to it). */
        fun idleUntil(timeoutMillis: Long = 60000, condition: () -> Boolean) {
            // The deadline uses wall-clock time, because the sleep below lets other threads run in
            // real time while the looper is idle.
            val end = System.currentTimeMillis() + timeoutMillis
            while (!condition()) {
                // Fails the test instead of looping forever; with the default 60000 ms and 20 ms
                // sleeps that is at most about 3000 rounds.
                assertTrue("timed out", System.currentTimeMillis() < end)
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            // One last idle runs whatever was posted while the condition became true, so callers
            // see the views updated.
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
