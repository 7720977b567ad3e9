package com.qualedex.aquila.controller.login

import android.view.View
import android.widget.ListView
import android.widget.TextView
import com.qualedex.aquila.App
import com.qualedex.aquila.R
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
    @get:Rule
    val standIn = Screens.StandInServer()
    private lateinit var screen: LoginActivity

    @Before
    fun start() {
        val app = RuntimeEnvironment.getApplication() as App
        Screens.useLocalServer(app)
        screen = Screens.launch(app) as LoginActivity
    }

    private fun shown() = screen.supportFragmentManager.findFragmentById(R.id.fragment_container)

    // Job 4: an unknown code shows its error; a good one leads through the study details, the
    // welcome screen, the privacy policy (declined: the support contact; then accepted), PIN and
    // security question to the thank-you screen, and the server has the subject registered.
    @Test
    fun activateTheDevice() {
        screen.findViewById<View>(R.id.editFormSecondText).performClick()
        Screens.waitUntil { screen.findViewById<View?>(R.id.editTextFormInput) != null }
        val unknown = Screens.dialogAfter {
            screen.findViewById<TextView>(R.id.editTextFormInput).text = "ZZZZ9999"
            screen.findViewById<View>(R.id.editTextFormActionButton).performClick()
        }
        assertTrue(unknown.toString(), unknown.contains("Activation code not found"))
        Screens.clickDialogButton("OK")
        screen.findViewById<TextView>(R.id.editTextFormInput).text = "7K3M9Q2X"
        screen.findViewById<View>(R.id.editTextFormActionButton).performClick()
        step<DeviceActivatedFragment>()
        click(ResourceIds.studyDetailsAction)
        step<WelcomeScreenFragment>()
        click(R.id.action_button)
        step<PrivacyPolicyFragment>()
        Screens.dialogAfter { click(ResourceIds.webPageSecondButton) }
        Screens.clickDialogButton(ResourceIds.NEGATIVE_BUTTON)
        step<SupportTeamDetailsFragment>()
        click(ResourceIds.primary_button)
        step<PrivacyPolicyFragment>()
        Screens.dialogAfter { click(ResourceIds.webPageFirstButton) }
        Screens.clickDialogButton(ResourceIds.NEGATIVE_BUTTON)
        step<SetPINNoPIIFragment>()
        Screens.typePin(screen, "2468")
        step<ConfirmPINNoPIIFragment>()
        Screens.typePin(screen, "2468")
        step<RegisterSecurityQuestionFragment>()
        Screens.waitUntil { screen.findViewById<ListView>(ResourceIds.resOptionsList).adapter.count > 0 }
        screen.findViewById<ListView>(ResourceIds.resOptionsList).let { it.performItemClick(it.getChildAt(0), 0, 0) }
        screen.findViewById<TextView>(ResourceIds.resTextInput).text = "Rover"
        click(ResourceIds.resPrimaryButton)
        step<ThankYouFragment>()
        assertEquals("site_onboarded_and_registered", standIn.server.enrollment("e0000000-0000-4000-8000-000000000002")["state"].asString)
        assertEquals("used", standIn.server.activationCode("7K3M9Q2X")["state"].asString)
    }

    private inline fun <reified T> step() {
        Screens.waitUntil { shown() is T }
    }

    private fun click(id: Int) = screen.findViewById<View>(id).performClick()
}
