/*
 * Covers PIN login: setting a PIN after a password login and using it on the next launch, and the
 * lockout after five wrong PINs. The first test goes through the server. The second stores a user
 * and PIN straight in the UserRegistry and never points the client at the server, though the rule
 * still gives both tests a fresh process and a running server.
 */
package com.qualedex.aquila.controller.login

import android.widget.TextView
import com.qualedex.aquila.App
import com.qualedex.aquila.R
import com.qualedex.aquila.UserController
import com.qualedex.aquila.controller.MainActivity
import com.qualedex.aquila.view.PINView
import app.user.UserRegistry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class PinLoginTest {
    @get:Rule
    val standIn = Screens.StandInServer()

    // After a password login the PIN offer is taken and a PIN set and confirmed; after
    // logging out, the next launch opens PIN login, and that PIN logs in.
    @Test
    fun setAPinAndLogInWithIt() {
        val app = RuntimeEnvironment.getApplication() as App
        val screen = Screens.logInAndAnswerPinOffer(app, "Set PIN")
        // The fragment under this tag is the enter step first and the confirm step once the first
        // PIN is typed, so the waits tell the two apart by type.
        Screens.waitUntil { screen.supportFragmentManager.findFragmentByTag("EnterPinFragmentTag") is EnterPINFragment }
        Screens.typePin(screen, "1357")
        Screens.waitUntil { screen.supportFragmentManager.findFragmentByTag("EnterPinFragmentTag") is ConfirmPINFragment }
        val saved = Screens.dialogAfter { Screens.typePin(screen, "1357") }
        assertTrue(saved.toString(), saved.contains("Your PIN is saved. Next time you can log in with it."))
        Screens.clickDialogButton("OK")
        assertEquals(MainActivity::class.java.name, Screens.started(screen).component!!.className)
        UserController.getInstance().logOut(false)

        // After logging out, a new launch builds a new login screen, whose PIN login must accept
        // the PIN just confirmed.
        val next = Screens.launch(app) as LoginActivity
        Screens.waitUntil { next.supportFragmentManager.findFragmentById(R.id.fragment_container) is LoginWithPinFragment }
        Screens.typePin(next, "1357")
        assertEquals(MainActivity::class.java.name, Screens.started(next).component!!.className)
    }

    // Each wrong PIN is cleared, says so and keeps the PIN screen; the fifth drops the
    // stored PIN and leads to the login form, and the next launch no longer offers PIN login.
    @Test
    fun fiveWrongPinsLockThePinLogin() {
        val app = RuntimeEnvironment.getApplication() as App
        UserRegistry(app).updateLoggedInUser("alice@example.com", "1357")
        val screen = Screens.launch(app) as LoginActivity
        // It reads the container's fragment anew on each call, so the waits and asserts see each
        // screen change.
        fun shown() = screen.supportFragmentManager.findFragmentById(R.id.fragment_container)
        Screens.waitUntil { shown() is LoginWithPinFragment }
        val pinView = screen.findViewById<PINView>(R.id.pinView)
        repeat(4) {
            Screens.typePin(screen, "0000")
            // An emptied PIN field shows that an attempt was handled; checking the fragment before
            // that could pass before the PIN was even checked.
            Screens.waitUntil { pinView.text.isNullOrEmpty() }
            assertTrue(shown() is LoginWithPinFragment)
            assertEquals("Incorrect PIN", screen.findViewById<TextView>(R.id.tvMessage).text.toString())
        }
        Screens.typePin(screen, "0000")
        Screens.waitUntil { shown() is LoginFragment }
        // A second launch shows that the stored PIN was dropped, and not only that the screen
        // switched.
        assertTrue((Screens.launch(app) as LoginActivity).supportFragmentManager.findFragmentById(R.id.fragment_container) is LoginFragment)
    }
}
