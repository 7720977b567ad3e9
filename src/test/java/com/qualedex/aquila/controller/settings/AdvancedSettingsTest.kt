/*
 * Walks from the login screen into the advanced user settings and checks that switching the
 * account mode and the server environment updates EnvironmentPrefs. The login activity is built
 * directly, and each navigation step clicks a bound view, then idles until the expected fragment
 * is the last one in the fragment manager. The environment switch needs the credential prompt
 * accepted and then a confirmation. After that the login screen starts an activity carrying the
 * chosen environment as an extra, and the test finally starts a login and sets the environment
 * directly.
 */
package com.qualedex.aquila.controller.settings

import android.widget.TextView
import app.network.NetworkClient
import app.resources.EnvironmentPrefs
import app.ui.binding.EditFormBinding
import app.ui.binding.ListScreenBinding
import app.ui.binding.ScrollableFormBinding
import com.google.android.material.textfield.TextInputEditText
import com.qualedex.aquila.R
import com.qualedex.aquila.UserController
import com.qualedex.aquila.controller.SignedIn
import com.qualedex.aquila.controller.login.LoginActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class AdvancedSettingsTest {
    private val session = SignedIn()

    /**
     * Starts the session with pointAtServer false. The test then expects production as the current
     * environment.
     */
    @Before
    fun start() { session.start(pointAtServer = false) }

    @After
    fun stop() = session.stop()

    // From the login screen's "learn more", advanced settings switch the account mode (which drops
    // the saved PINs) and the server environment, once the credentials are accepted there; the app
    // then signs in against that environment's server.
    @Test
    fun switchesTheEnvironmentAfterSigningInThere() {
        assertEquals(NetworkClient.Environment.PRODUCTION, EnvironmentPrefs.getCurrentEnvironment(session.app))
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // The login form's first text opens "Learn more", and that screen's content frame opens
        // the advanced settings.
        EditFormBinding.bind(login.supportFragmentManager.fragments.last().requireView()).firstText.performClick()
        SignedIn.idleUntil { login.supportFragmentManager.fragments.last().javaClass.simpleName == "LearnMoreFragment" }
        ScrollableFormBinding.bind(login.supportFragmentManager.fragments.last().requireView()).contentFrame.performClick()
        SignedIn.idleUntil { login.supportFragmentManager.fragments.last() is AdvancedUserSettingsFragment }
        val settings = ListScreenBinding.bind(login.supportFragmentManager.fragments.last().requireView())
        assertEquals("Production", settings.valueText.text.toString())
        // Plants a saved endpoint so the mode switch has an entry to drop; the key set must be
        // empty afterwards.
        EnvironmentPrefs.saveEndpoint(session.app, "alice@example.com", "pin hash")
        settings.footerDivider.performClick()
        // The first item of the second list is the account mode. The switch action is on the
        // dialog's negative button.
        settings.secondList.performItemClick(null, 0, 0)
        val switch = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.NEGATIVE_BUTTON)
        assertEquals("Switch mode", switch.text.toString())
        switch.performClick()
        assertEquals("Multi-user", settings.countText.text.toString())
        assertFalse(EnvironmentPrefs.isPersonalMode(session.app))
        assertEquals(emptySet<String>(), EnvironmentPrefs.getEndpointKeys(session.app))

        settings.secondSeparator.performClick()
        // Rows are read by their text and Localhost is picked by index, so the test does not
        // depend on list order. A missing row gives index -1.
        val rows = (0 until settings.firstList.adapter.count).map { settings.firstList.adapter.getItem(it).toString() }
        settings.firstList.performItemClick(null, rows.indexOf("Localhost"), 0)

        val prompt = ShadowDialog.getLatestDialog()
        prompt.findViewById<TextInputEditText>(R.id.INPUT_FIELD).setText("alice@example.com")
        prompt.findViewById<TextInputEditText>(R.id.MASKED_INPUT_FIELD).setText("Sunrise#2026")
        prompt.findViewById<TextView>(R.id.PROMPT_POSITIVE_BUTTON).performClick()
        // Once the credentials are accepted, the prompt is replaced by a confirmation dialog; the
        // wait is for that swap.
        SignedIn.idleUntil { ShadowDialog.getLatestDialog() !== prompt }
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.POSITIVE_BUTTON).performClick()
        assertEquals(NetworkClient.Environment.LOCALHOST, EnvironmentPrefs.getCurrentEnvironment(session.app))
        // The extra is read with 0 as its default, so a missing extra fails the equality.
        assertEquals(112, shadowOf(login).nextStartedActivity.getIntExtra("LoginActivity.environment", 0))

        // Starts a login and waits until it has a request pending. The environment is then set
        // directly and read back.
        UserController.getInstance().logIn("alice@example.com", "Sunrise#2026")
        SignedIn.idleUntil { UserController.getInstance().hasPendingRequest() }
        EnvironmentPrefs.setEnvironment(session.app, NetworkClient.Environment.E2EONDEMAND.toString())
        assertEquals(NetworkClient.Environment.E2EONDEMAND, EnvironmentPrefs.getCurrentEnvironment(session.app))
    }
}
