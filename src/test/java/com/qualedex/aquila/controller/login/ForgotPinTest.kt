/*
 * Drives the no-PII registration and then the forgot-PIN recovery end to end against a local
 * StudyServer, using the Screens helpers to launch screens, wait on them and read them. The rule
 * gives the test a fresh process and a running server, and useLocalServer must point the client at
 * that server before the first launch. The first launch activates and registers a device, so the
 * server knows its security answer. It then syncs once and logs out, and only a second launch
 * exercises the forgot-PIN path.
 */
package com.qualedex.aquila.controller.login

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.controller.EventBusFacade
import app.event.LoadDataCompletedEvent
import app.resources.ResourceIds
import app.ui.binding.ImageButtonRowBinding
import app.ui.binding.StudyDetailsFormBinding
import com.qualedex.aquila.App
import com.qualedex.aquila.R
import com.qualedex.aquila.UserController
import com.qualedex.aquila.controller.MainActivity
import com.qualedex.aquila.controller.login.nopii.ConfirmPINNoPIIFragment
import com.qualedex.aquila.controller.login.nopii.ForgotPINFragment
import com.qualedex.aquila.controller.login.nopii.SetPINNoPIIFragment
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
class ForgotPinTest {
    /**
     * JUnit runs this rule around the test: it starts a fresh process and the server before the
     * test and stops the server after it.
     */
    @get:Rule
    val standIn = Screens.StandInServer()

    // The device is activated and the home screen's sync loads the study; the next launch
    // opens the PIN login of the no-PII flow. "Forgot PIN?" asks the security question: a wrong
    // answer is refused, the right one leads to a new PIN, which logs in.
    @Test
    fun answerTheSecurityQuestionAndSetANewPin() {
        val app = RuntimeEnvironment.getApplication() as App
        Screens.useLocalServer(app)
        val screen = Screens.launch(app) as LoginActivity
        Screens.submitActivationCode(screen, "7K3M9Q")
        Screens.toPrivacyPolicy(screen)
        Screens.acceptAndRegister(screen, "2468", "Rover")
        // The thank-you screen's action leads on to the home activity, which Screens.next brings
        // up from the intent it starts.
        screen.findViewById<View>(ResourceIds.buttonRowAction).performClick()
        val home = Screens.next(screen) as AppCompatActivity
        Screens.waitUntil { home.supportFragmentManager.findFragmentById(R.id.resLeftPanel)?.view != null }
        ImageButtonRowBinding.bind(home.supportFragmentManager.findFragmentById(R.id.resLeftPanel)!!.requireView()).actionButton.performClick()
        // The test logs out only once the sticky load-completed event reports a request with
        // downloadUserData set, so the second launch starts from a synced device.
        Screens.waitUntil { EventBusFacade.getStickyEvent(LoadDataCompletedEvent::class.java)?.request?.downloadUserData == true }
        UserController.getInstance().logOut(false)

        val next = Screens.launch(app) as LoginActivity
        Screens.waitUntil { Screens.shown(next) is LoginWithPinFragment && next.findViewById<View?>(R.id.tvForgot) != null }
        assertTrue(Screens.texts(next).contains("Forgot PIN?"))
        next.findViewById<View>(R.id.tvForgot).performClick()
        // The question text arrives after the fragment is shown, so the wait is on a non-empty
        // labelThree rather than on the fragment alone.
        Screens.waitUntil { (Screens.shown(next) as? ForgotPINFragment)?.view?.let { StudyDetailsFormBinding.bind(it).labelThree.text.isNotEmpty() } == true }
        val form = StudyDetailsFormBinding.bind(Screens.shown(next)!!.requireView())
        assertEquals("What was the name of your first pet?", form.labelThree.text.toString())
        // Registration stored Rover as the answer, so Biscuit must be refused while the forgot-PIN
        // screen stays shown.
        form.nameInput.setText("Biscuit")
        Screens.press(form.saveButton)
        Screens.waitUntil { form.errorText.visibility == View.VISIBLE }
        assertTrue(Screens.texts(next).contains("The answer is not correct") && Screens.shown(next) is ForgotPINFragment)
        form.nameInput.setText("Rover")
        Screens.press(form.saveButton)
        Screens.waitUntil { Screens.shown(next) is SetPINNoPIIFragment }
        Screens.typePin(next, "1357")
        Screens.waitUntil { Screens.shown(next) is ConfirmPINNoPIIFragment }
        Screens.typePin(next, "1357")
        // started skips the login screen's started intents until it finds one of this app, which
        // must be the main screen after the new PIN is confirmed.
        assertEquals(MainActivity::class.java.name, Screens.started(next).component!!.className)
        Screens.waitUntil { UserController.getInstance().hasPendingRequest() }
    }
}
