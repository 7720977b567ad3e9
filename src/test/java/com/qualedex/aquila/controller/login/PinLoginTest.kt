package com.qualedex.aquila.controller.login

import com.qualedex.aquila.App
import com.qualedex.aquila.R
import com.qualedex.aquila.UserController
import com.qualedex.aquila.controller.MainActivity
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

    // Job 3: after a password login the PIN offer is taken and a PIN set and confirmed; after
    // logging out, the next launch opens PIN login, and that PIN logs in.
    @Test
    fun setAPinAndLogInWithIt() {
        val app = RuntimeEnvironment.getApplication() as App
        Screens.useLocalServer(app)
        val screen = Screens.launch(app) as LoginActivity
        Screens.dialogAfter { Screens.logIn(screen, "alice@example.com", "Sunrise#2026") }
        Screens.clickDialogButton("Set PIN")
        Screens.waitUntil { screen.supportFragmentManager.findFragmentByTag("EnterPinFragmentTag") is EnterPINFragment }
        Screens.typePin(screen, "1357")
        Screens.waitUntil { screen.supportFragmentManager.findFragmentByTag("EnterPinFragmentTag") is ConfirmPINFragment }
        val saved = Screens.dialogAfter { Screens.typePin(screen, "1357") }
        assertTrue(saved.toString(), saved.contains("Pin saved"))
        Screens.clickDialogButton("OK")
        assertEquals(MainActivity::class.java.name, Screens.started(screen).component!!.className)
        UserController.getInstance().logOut(false)

        val next = Screens.launch(app) as LoginActivity
        Screens.waitUntil { next.supportFragmentManager.findFragmentById(R.id.fragment_container) is LoginWithPinFragment }
        Screens.typePin(next, "1357")
        assertEquals(MainActivity::class.java.name, Screens.started(next).component!!.className)
    }
}
