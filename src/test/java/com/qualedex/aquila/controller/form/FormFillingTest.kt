/*
 * Robolectric tests, built on FormScreenTest's setup, that open forms from the home screen by
 * title and drive them with the forward, back and X buttons. They read each page as its list of
 * visible texts. They cover a numeric answer's range check, a hidden question being skipped, a
 * scale answered by touch, and a closed scheduled form that starts again empty.
 */
package com.qualedex.aquila.controller.form

import android.widget.EditText
import com.qualedex.aquila.R
import com.qualedex.aquila.controller.FormScreenTest
import com.qualedex.aquila.controller.FormScreens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class FormFillingTest : FormScreenTest() {
    // The diary's first question refuses a number outside its hard range with the range message,
    // takes a valid one, skips the hidden second question, and Back shows the answer kept.
    @Test
    fun numberOutOfRangeIsRefusedValidOneMovesOnPastTheHiddenQuestionAndBackKeepsIt() {
        val activity = FormScreens.openForm(FormScreens.home().get(), "Morning Sleep Diary").get()
        // A lambda, so each assertion reads the texts shown after the presses below have replaced
        // the page.
        val screen = { FormScreens.texts(activity.window.decorView) }
        assertTrue(screen().contains("1 Hours slept"))

        // 30 lies outside the 0 to 24 range that the message names, so forward must keep question
        // 1 on screen.
        FormScreens.find(activity.window.decorView, EditText::class.java).single().setText("30")
        press(activity.window.decorView, R.id.formForwardButton)
        assertTrue(screen().toString(), screen().contains("Out of range. Enter a value between 0 and 24"))
        assertTrue(screen().contains("1 Hours slept"))

        FormScreens.find(activity.window.decorView, EditText::class.java).single().setText("7.5")
        press(activity.window.decorView, R.id.formForwardButton)
        // Forward from question 1 must land on question 3, and no text containing Reason may be
        // shown.
        assertTrue(screen().toString(), screen().contains("3 Wake-up time"))
        assertFalse(screen().any { it.contains("Reason") })

        press(activity.window.decorView, R.id.formBackButton)
        assertTrue(screen().toString(), screen().containsAll(listOf("1 Hours slept", "7.5")))
        // The box itself is checked as well, not just the page's texts.
        assertEquals("7.5", FormScreens.find(activity.window.decorView, EditText::class.java).single().text.toString())
    }

    // The anytime Pain Report opens on its pain scale; a touch answers it and the next question follows.
    @Test
    fun thePainReportAsksForThePainScoreOnItsScale() {
        val root = FormScreens.openForm(FormScreens.home().get(), "Pain Report").get().window.decorView
        assertTrue(FormScreens.texts(root).toString(), FormScreens.texts(root).containsAll(listOf("1 Pain", "How bad is your pain right now?")))
        // The assertion ties a touch at position 0.4 to the value 40.0.
        assertEquals(40.0, ScaleFields.touchScale(root, 0.4f).scaleValue)
        press(root, R.id.formForwardButton)
        assertTrue(FormScreens.texts(root).toString(), FormScreens.texts(root).contains("2 Stool type"))
    }

    // A scheduled form cannot resume (it has a close time), so once closed it opens again at its
    // first question, empty, without asking to resume.
    @Test
    fun aClosedScheduledFormStartsOverWhenTappedAgain() {
        val main = FormScreens.home().get()
        val activity = FormScreens.openForm(main, "Morning Sleep Diary").get()
        FormScreens.find(activity.window.decorView, EditText::class.java).single().setText("7.5")
        press(activity.window.decorView, R.id.formForwardButton)
        // X on a started form asks before closing; the positive button confirms, and the idle lets
        // the close finish before the form is opened again.
        press(activity.window.decorView, R.id.xButton)
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.POSITIVE_BUTTON).performClick()
        FormScreens.idle(1000)

        // No dialog button is passed to openForm here, because this form must open without the
        // resume question.
        val again = FormScreens.openForm(main, "Morning Sleep Diary").get()
        assertTrue(FormScreens.texts(again.window.decorView).contains("1 Hours slept"))
        // An empty box shows that the 7.5 entered before was dropped.
        assertEquals("", FormScreens.find(again.window.decorView, EditText::class.java).single().text.toString())
    }
}
