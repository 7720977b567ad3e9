/*
 * Checks when an answered form may be submitted by moving its close and open times around the
 * current time and validating after each move. The form is answered once on a background thread
 * and reused, so each setCloseAt or setOpenAt replaces the previous setting.
 */
package com.qualedex.mitosis.utilities

import app.forms.FormFixtures
import app.model.User
import com.qualedex.aquila.FormController
import com.qualedex.aquila.FreshProcess
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class FormSubmissionUtilTest {

    @Before
    fun freshProcess() {
        FreshProcess.start()
        // Cleared after the fresh process starts, so the session holds nothing when the form is
        // answered.
        FormController.getInstance().clearSession()
    }

    // An answered form is accepted while its window is open and for 15 minutes after it closes;
    // later, or before it opens, it is refused.
    @Test
    fun acceptsAFormUntilFifteenMinutesAfterItCloses() {
        val subject = FormFixtures.subjectWithForms()
        val results = FormFixtures.background {
            val form = FormFixtures.answerDueDiary(subject, User(id = 5, userName = "alice@example.com"), "8", "Slept well")
            fun minutesFromNow(minutes: Int) = Calendar.getInstance().getUTCTimeFromLocalTime().apply { add(Calendar.MINUTE, minutes) }
            // Close times are 60 minutes ahead, 10 minutes ago and 20 minutes ago: the second is
            // inside the 15-minute grace, the third past it.
            listOf(60, -10, -20).map { minutes ->
                form.setCloseAt(minutesFromNow(minutes))
                FormSubmissionUtil().validateForm(form)
            } + run {
                form.setCloseAt(minutesFromNow(60))
                // Open is 30 minutes ahead with close 60 ahead: the window hasn't started, so the
                // form is refused.
                form.setOpenAt(minutesFromNow(30))
                FormSubmissionUtil().validateForm(form)
            }
        }
        assertEquals(listOf(true, true, false, false), results)
    }
}
