/*
 * Runs the sleep diary through review, signature and submission on top of FormScreenTest, which
 * supplies the server and the press helper. Each test opens the form from the home screen, answers
 * it, presses Submit and builds SignatureActivity from the intent the form activity started for
 * result. The signature's result code and intent are then handed back by hand through
 * receiveResult, and only that brings up the form screen's confirmation dialog. The sign,
 * pinDialog and returnResult helpers hold that hand-off for the PIN test. The demo test logs in
 * with other credentials and uses a different form.
 */
package com.qualedex.aquila.controller.review

import android.view.View
import android.widget.EditText
import app.forms.TestScenario
import app.resources.ResourceIds
import app.user.UserRegistry
import com.qualedex.aquila.R
import com.qualedex.aquila.controller.FormScreenTest
import com.qualedex.aquila.controller.FormScreens
import com.qualedex.aquila.controller.MainActivity
import com.qualedex.aquila.controller.form.FormActivity
import com.qualedex.aquila.controller.form.ScaleFields
import com.qualedex.aquila.controller.login.Screens
import com.qualedex.aquila.controller.signature.PasswordSignatureFragment
import com.qualedex.aquila.controller.signature.PinSignatureFragment
import com.qualedex.aquila.controller.signature.SignatureActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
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
class ReviewAndSignatureTest : FormScreenTest() {
    // The review lists the answers; Submit asks for the password, a wrong one is refused, the
    // right one closes the signature screen with the result the form screen confirms the
    // submission on (3, as an auto-advance signature). Confirmed, the form is written as .avro,
    // sent to the server and leaves the list.
    @Test
    fun reviewShowsAnswersAndPasswordSignatureRefusesAWrongPasswordThenSignsAndSubmits() {
        val main = FormScreens.home().get()
        val activity = diaryOnReview(main)
        val root = activity.window.decorView
        // The review is the last fragment. Its rows are flattened into one list of texts, so the
        // check passes whichever row a text lands in.
        val review = ScaleFields.reviewRows(activity.supportFragmentManager.fragments.last().requireView()).flatMap { FormScreens.texts(it) }
        assertTrue(review.toString(), review.containsAll(listOf("1 Hours slept", "7.5", "3 Wake-up time", "4 Sleep quality")))

        press(root, R.id.formSubmitButton)
        // Robolectric does not launch the started activity. The request is popped here and its
        // intent builds the signature screen.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(SignatureActivity::class.java.name, started.intent.component?.className)
        val signature = Robolectric.buildActivity(SignatureActivity::class.java, started.intent).setup().get()
        // The password dialog appears only after idling. The signature activity must then hold
        // exactly one fragment, or single throws.
        FormScreens.idle(1500)
        val dialog = (signature.supportFragmentManager.fragments.single() as PasswordSignatureFragment).dialog!!.window!!.decorView
        val password = FormScreens.find(dialog, EditText::class.java).single()
        assertTrue(FormScreens.texts(dialog).toString(), FormScreens.texts(dialog).contains("I confirm these answers are mine."))

        password.setText("Wrong#2026")
        // Pressing input_status submits the typed password. A wrong one leaves the screen open
        // with an error text.
        press(dialog, R.id.input_status)
        assertTrue(FormScreens.texts(dialog).contains("Incorrect password"))
        assertTrue(!signature.isFinishing)

        password.setText("Sunrise#2026")
        press(dialog, R.id.input_status)
        assertTrue(signature.isFinishing)
        assertEquals(3, shadowOf(signature).resultCode)

        // The result has to be delivered explicitly: receiveResult passes the request intent, the
        // signature's result code and its result intent back to the form activity.
        shadowOf(activity).receiveResult(started.intent, shadowOf(signature).resultCode, shadowOf(signature).resultIntent)
        FormScreens.idle(1500)
        // The newest dialog is the confirmation that the delivered result opened.
        val confirm = ShadowDialog.getLatestDialog()
        assertTrue(confirm.isShowing)
        assertTrue(confirm.findViewById<View>(ResourceIds.POSITIVE_BUTTON).isShown)

        // Confirming submits the form: its .avro file is written and pushed to the server.
        confirm.findViewById<View>(ResourceIds.POSITIVE_BUTTON).performClick()
        // The upload runs asynchronously, so the test idles until the server has recorded a form.
        FormScreens.idleUntil("the upload") { server.receivedForms().isNotEmpty() }
        val upload = server.receivedForms().single()
        assertEquals("0b1c2d3e-4f50-4a61-9b72-8c93d4e5f611", upload.subjectUuid())
        assertEquals("Obj", String(upload.body(), 0, 3)) // an Avro data file
        // Sent, the form is done: its file is gone and the list no longer offers it.
        FormScreens.idleUntil("the list without the diary") { "Morning Sleep Diary" !in FormScreens.formRows(main) }
        // Checked after the list wait, which gives the file deletion time to happen; no .avro file
        // may remain in filesDir.
        assertTrue(activity.filesDir.list()!!.none { it.endsWith(".avro") })
    }

    // A user with a PIN signs with it. Cancelling the PIN dialog closes the signature screen with
    // the result the form screen ignores (1): nothing is submitted. Signing again, a wrong PIN is
    // refused; the right one closes it with the result the form screen confirms the submission on
    // (3), and confirmed, the form reaches the server.
    @Test
    fun cancelLeavesTheFormUnsubmittedWrongPinIsRefusedRightPinSubmits() {
        val main = FormScreens.home().get()
        // alice sets the PIN 1357, as the PIN offer after her login stores it
        UserRegistry(main).updateLoggedInUser("alice@example.com", "1357")
        val activity = diaryOnReview(main)

        val cancelled = sign(activity)
        // The PIN dialog's input icon cancels the signature.
        pinDialog(cancelled).findViewById<View>(R.id.pinInputIcon).performClick()
        FormScreens.idle(500)
        assertTrue(cancelled.isFinishing)
        assertEquals(1, shadowOf(cancelled).resultCode)
        // Keeps the newest dialog from before the result is delivered. The identity check
        // afterwards proves the cancel result opened no new dialog.
        val shown = ShadowDialog.getLatestDialog()
        returnResult(activity, cancelled)
        assertTrue(ShadowDialog.getLatestDialog() === shown)
        assertFalse(activity.isFinishing)
        assertTrue(server.receivedForms().isEmpty())

        val signature = sign(activity)
        // The wrong PIN is checked asynchronously, so the test waits for the error text rather
        // than asserting right away.
        Screens.typePin(signature, "2468")
        FormScreens.idleUntil("the wrong PIN refused") { FormScreens.texts(pinDialog(signature)).contains("Incorrect PIN") }
        assertFalse(signature.isFinishing)
        FormScreens.idle(1000)
        Screens.typePin(signature, "1357")
        FormScreens.idleUntil("the signature") { signature.isFinishing }
        assertEquals(3, shadowOf(signature).resultCode)

        returnResult(activity, signature)
        // Confirms on the dialog returnResult left showing.
        ShadowDialog.getLatestDialog().findViewById<View>(ResourceIds.POSITIVE_BUTTON).performClick()
        FormScreens.idleUntil("the upload") { server.receivedForms().isNotEmpty() }
        assertEquals("0b1c2d3e-4f50-4a61-9b72-8c93d4e5f611", server.receivedForms().single().subjectUuid())
    }

    // Demo mode: the Daily Diary's review lists its pain question with the answer, not another
    // form's questions.
    @Test
    fun demoReviewListsTheReviewedFormsAnswers() {
        // Logs in with the demo scenario's credentials instead of the default home login.
        val (name, password) = TestScenario.Demo.getCredentials()
        val activity = FormScreens.openForm(FormScreens.home(name, password).get(), "Daily Diary").get()
        val root = activity.window.decorView
        // The Daily Diary's page has a single text field here, or single throws. 6 is its answer,
        // and one forward press brings up the review.
        FormScreens.find(root, EditText::class.java).single().setText("6")
        press(root, R.id.formForwardButton)
        val review = FormScreens.texts(root)
        assertTrue(review.toString(), review.containsAll(listOf("How bad was your pain today, from 0 (no pain) to 10 (worst pain)?", "6")))
        // The absent question proves the review lists only this form's questions.
        assertFalse(review.toString(), "What happened?" in review)
    }

    /** The diary opened from the list, answered (FormScreens.answerDiary) and on its review. */
    private fun diaryOnReview(main: MainActivity): FormActivity {
        val activity = FormScreens.openForm(main, "Morning Sleep Diary").get()
        FormScreens.answerDiary(activity.window.decorView)
        return activity
    }

    /** Presses Submit on the review and brings up the signature screen it starts, showing the PIN dialog. */
    private fun sign(activity: FormActivity): SignatureActivity {
        press(activity.window.decorView, R.id.formSubmitButton)
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(SignatureActivity::class.java.name, started.intent.component?.className)
        val signature = Robolectric.buildActivity(SignatureActivity::class.java, started.intent).setup().get()
        // Waits until the only fragment on the signature screen is a PinSignatureFragment, then
        // idles a further half second for its dialog.
        FormScreens.idleUntil("the PIN dialog") { signature.supportFragmentManager.fragments.singleOrNull() is PinSignatureFragment }
        FormScreens.idle(500)
        return signature
    }

    /**
     * Throws if more than one fragment is attached, or if the fragment has no dialog or window.
     */
    private fun pinDialog(signature: SignatureActivity): View =
        (signature.supportFragmentManager.fragments.single() as PinSignatureFragment).dialog!!.window!!.decorView

    /**
     * receiveResult needs the request intent to find the pending request. The signature screen was
     * built from the started intent, and that intent is used here.
     */
    private fun returnResult(activity: FormActivity, signature: SignatureActivity) {
        shadowOf(activity).receiveResult(signature.intent, shadowOf(signature).resultCode, shadowOf(signature).resultIntent)
        FormScreens.idle(1500)
    }
}
