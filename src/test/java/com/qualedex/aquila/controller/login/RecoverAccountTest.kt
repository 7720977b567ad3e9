/*
 * Covers account recovery started from the login form's forgot-password link, against a local
 * StudyServer. On one path the server is asked to send a recovery e-mail. On the other, for a user
 * who has logged in on this device before, RecoverAccountActivity goes through the security
 * question and a new password, and its dialog fragments are found by tag. The new password must
 * reach the server, and the activity's result is handed back to the login screen by hand, which
 * then logs in.
 */
package com.qualedex.aquila.controller.login

import android.view.View
import android.widget.TextView
import com.qualedex.aquila.App
import com.qualedex.aquila.R
import com.qualedex.aquila.UserController
import com.qualedex.aquila.controller.MainActivity
import app.resources.ResourceIds
import org.robolectric.Shadows.shadowOf
import com.qualedex.aquila.controller.recoverpassword.RecoverAccountActivity
import androidx.fragment.app.DialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class RecoverAccountTest {
    @get:Rule
    val standIn = Screens.StandInServer()

    // Job 6 (by e-mail): "Forgot password?" on the login screen opens account recovery with the
    // typed user name; on a device that never signed this user in, the server is asked to send the
    // recovery e-mail and the screen says so.
    @Test
    fun recoverAnAccountByEmail() {
        val app = RuntimeEnvironment.getApplication() as App
        Screens.useLocalServer(app)
        val screen = Screens.launch(app) as LoginActivity
        // The user name typed here is what the recovery screen must carry over into its own input.
        screen.findViewById<TextView>(R.id.editFormEmailInput).text = "alice@example.com"
        screen.findViewById<View>(R.id.editFormNameLabel).performClick()
        val recover = Screens.next(screen) as RecoverAccountActivity
        Screens.waitUntil { ShadowDialog.getLatestDialog()?.findViewById<TextView?>(R.id.loginInput) != null }
        val form = ShadowDialog.getLatestDialog()
        assertEquals("alice@example.com", form.findViewById<TextView>(R.id.loginInput).text.toString())
        // loginLabel5 on the recovery dialog sends the request; the server records each user name
        // it was asked for, here exactly one.
        val sent = Screens.dialogAfter { form.findViewById<View>(R.id.loginLabel5).performClick() }
        assertTrue(sent.toString(), sent.contains("We have sent you an e-mail with a link to reset your password."))
        assertEquals(listOf("alice@example.com"), standIn.server.recoveryRequests())
    }

    // Job 6 (security question): a user who signed in on this device before is asked her security
    // question; a wrong answer shows a notice, the right one leads to a new password; the result
    // reaches the login screen, which logs in with it.
    @Test
    fun recoverAnAccountWithTheSecurityQuestion() {
        val app = RuntimeEnvironment.getApplication() as App
        // A password login with the PIN offer declined makes this device know the user, and
        // started takes the main screen's intent off that screen before logging out.
        Screens.started(Screens.logInAndAnswerPinOffer(app, "Not now"))
        UserController.getInstance().logOut(false)

        val screen = Screens.launch(app) as LoginActivity
        screen.findViewById<TextView>(R.id.editFormEmailInput).text = "alice@example.com"
        screen.findViewById<View>(R.id.editFormNameLabel).performClick()
        // The intent is kept and the activity is built from it here, rather than with
        // Screens.next, so that its result can later be delivered as the answer to this very
        // request.
        val request = Screens.started(screen)
        val recover = Robolectric.buildActivity(RecoverAccountActivity::class.java, request).setup().get()
        fun dialog(tag: String) = (recover.supportFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.dialog
        Screens.waitUntil { dialog("RecoverAccountFragment")?.isShowing == true }
        dialog("RecoverAccountFragment")!!.findViewById<View>(R.id.loginLabel5).performClick()
        Screens.waitUntil { dialog("SecurityQuestionFragment")?.findViewById<TextView>(ResourceIds.resMessageText)?.text?.isNotEmpty() == true }
        val question = dialog("SecurityQuestionFragment")!!
        // For this seeded user Rover is wrong and Biscuit is right; the hint text becoming shown
        // is the sign that the wrong answer was handled.
        question.findViewById<TextView>(ResourceIds.resInputField).text = "Rover"
        Screens.press(question.findViewById(ResourceIds.resSubmitButton))
        Screens.waitUntil { question.findViewById<View>(ResourceIds.resHintText).isShown }
        val shown = Screens.texts(question.window!!.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("What was the name of your first pet?", "The answer is not correct", "Submit", "Cancel")))
        question.findViewById<TextView>(ResourceIds.resInputField).text = "Biscuit"
        Screens.press(question.findViewById(ResourceIds.resSubmitButton))
        Screens.waitUntil { dialog("ResetPasswordFragment")?.isShowing == true }
        val reset = dialog("ResetPasswordFragment")!!
        // Both fields of the reset form get the same new password.
        reset.findViewById<TextView>(ResourceIds.signupEmailInput).text = "Moonrise#2027"
        reset.findViewById<TextView>(ResourceIds.signupPasswordInput).text = "Moonrise#2027"
        val done = Screens.dialogAfter { reset.findViewById<View>(ResourceIds.signupSubmitButton).performClick() }
        assertEquals("Moonrise#2027", standIn.server.user("alice@example.com")["password"].asString)
        // The last text of the confirmation dialog is used as the label of the button that closes
        // it, after which the recovery activity must be finishing.
        Screens.clickDialogButton(done.last())
        assertTrue(recover.isFinishing)

        // The recovery activity's result code and intent are handed to the login screen as the
        // result of the kept request, and the login screen must then start the main screen.
        shadowOf(screen).receiveResult(request, shadowOf(recover).resultCode, shadowOf(recover).resultIntent)
        assertEquals(MainActivity::class.java.name, Screens.started(screen).component!!.className)
    }
}
