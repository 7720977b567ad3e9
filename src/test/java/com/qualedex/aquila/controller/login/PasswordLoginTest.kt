/*
 * Exercises password login on the login form against a local StudyServer: a wrong password, a
 * right one followed by the PIN offer, and the lockout after repeated failures. JUnit runs the
 * rule before start(), so the fresh process and the server already exist when start() points the
 * client at the server and launches. Each test therefore begins on the login form with the
 * server's seeded account.
 */
package com.qualedex.aquila.controller.login

import android.view.View
import com.qualedex.aquila.App
import com.qualedex.aquila.R
import com.qualedex.aquila.controller.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class PasswordLoginTest {
    @get:Rule
    val standIn = Screens.StandInServer()
    private lateinit var screen: LoginActivity

    @Before
    fun start() {
        val app = RuntimeEnvironment.getApplication() as App
        Screens.useLocalServer(app)
        screen = Screens.launch(app) as LoginActivity
    }

    // A wrong password shows the error and the attempts left; the right one logs in and,
    // the PIN offer declined, opens the main screen.
    @Test
    fun logInWithUserNameAndPassword() {
        // For the seeded user, Sunrise#2025 is refused and Sunrise#2026 accepted; after one
        // failure the server reports two attempts left.
        val warning = Screens.dialogAfter { Screens.logIn(screen, "alice@example.com", "Sunrise#2025") }
        assertTrue(warning.toString(), warning.containsAll(listOf("Wrong password", "You have 2 attempts left.")))
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.editFormErrorText).visibility)

        val offer = Screens.dialogAfter { Screens.logIn(screen, "alice@example.com", "Sunrise#2026") }
        assertTrue(offer.toString(), offer.contains("Not now"))
        Screens.clickDialogButton("Not now")
        assertEquals(MainActivity::class.java.name, Screens.started(screen).component!!.className)
    }

    // The third wrong password locks the account, and the screen says so.
    @Test
    fun aLockedOutAccountSaysSo() {
        Screens.dialogAfter { Screens.logIn(screen, "alice@example.com", "a") }
        Screens.dialogAfter { Screens.logIn(screen, "alice@example.com", "b") }
        val locked = Screens.dialogAfter { Screens.logIn(screen, "alice@example.com", "c") }
        assertTrue(locked.toString(), locked.contains("Account locked"))
        // Besides the dialog, the server's own record for the user must now carry a locked_until
        // entry.
        assertTrue(standIn.server.user("alice@example.com").has("locked_until"))
    }
}
