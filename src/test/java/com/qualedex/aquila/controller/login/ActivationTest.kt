package com.qualedex.aquila.controller.login

import android.view.View
import com.qualedex.aquila.App
import app.resources.ResourceIds
import com.qualedex.aquila.controller.login.nopii.*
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
class ActivationTest {
    /**
     * The annotation goes on the getter so JUnit finds the rule. The rule's server is read at the
     * end of the test.
     */
    @get:Rule
    val standIn = Screens.StandInServer()
    private lateinit var screen: LoginActivity

    @Before
    fun start() {
        val app = RuntimeEnvironment.getApplication() as App
        // Must run before the launch so that the first requests go to the local server.
        Screens.useLocalServer(app)
        screen = Screens.launch(app) as LoginActivity
    }

    // An unknown code shows its error; a good one (six characters, as Submit takes) leads
    // through the study details, the welcome screen, the privacy policy (declined: the support
    // contact; then accepted), PIN and security question (each row shows one; the last is chosen)
    // to the thank-you screen, and the server has the subject registered with that question.
    @Test
    fun activateTheDevice() {
        // dialogAfter runs the action and returns the texts of the dialog it raised.
        val unknown = Screens.dialogAfter { Screens.submitActivationCode(screen, "ZZZZ99") }
        assertTrue(unknown.toString(), unknown.contains("This activation code was not found. Please check it and try again."))
        Screens.clickDialogButton("OK")
        Screens.submitActivationCode(screen, "7K3M9Q")
        Screens.toPrivacyPolicy(screen)
        // The web page's second button declines the privacy policy, and its dialog is then
        // confirmed with Decline.
        Screens.dialogAfter { click(ResourceIds.webPageSecondButton) }
        Screens.clickDialogButton("Decline")
        step<SupportTeamDetailsFragment>()
        click(ResourceIds.primary_button)
        step<PrivacyPolicyFragment>()
        // Enters the PIN and security answer, picks the question in row 2, and returns the
        // question texts offered.
        val questions = Screens.acceptAndRegister(screen, "2468", "Rover", row = 2)
        assertEquals(listOf("What was the name of your first pet?", "In what city were you born?", "What was the make of your first car?"), questions)
        assertEquals(5, standIn.server.user("pc-101-002")["security_question_id"].asInt)
        assertEquals("site_onboarded_and_registered", standIn.server.enrollment("e0000000-0000-4000-8000-000000000002")["state"].asString)
        assertEquals("used", standIn.server.activationCode("7K3M9Q")["state"].asString)
    }

    /**
     * T is reified so that the is check runs at runtime. The wait lasts until the screen shown is
     * of that type.
     */
    private inline fun <reified T> step() {
        Screens.waitUntil { Screens.shown(screen) is T }
    }

    private fun click(id: Int) = screen.findViewById<View>(id).performClick()
}
