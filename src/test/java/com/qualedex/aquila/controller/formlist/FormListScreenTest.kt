package com.qualedex.aquila.controller.formlist

import com.qualedex.aquila.controller.FormScreenTest
import com.qualedex.aquila.controller.FormScreens
import com.qualedex.aquila.controller.form.FormActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class FormListScreenTest : FormScreenTest() {
    // After login the list shows today's scheduled diary with its closing time and the anytime
    // form; tapping the diary opens it on its first question.
    @Test
    fun listShowsScheduledAndAnytimeFormsAndTapOpensOne() {
        val main = FormScreens.home().get()
        val rows = FormScreens.formRows(main)
        assertEquals(setOf("Morning Sleep Diary", "Pain Report"), rows.keys)
        assertTrue(rows.toString(), rows.getValue("Morning Sleep Diary").any { it.startsWith("Closes in") })
        assertEquals(listOf("Pain Report"), rows.getValue("Pain Report"))

        val form = FormScreens.openForm(main, "Morning Sleep Diary").get()
        assertEquals("Morning Sleep Diary", form.getCurrentForm()?.getDisplayName())
        assertTrue(FormScreens.texts(form.window.decorView).contains("1 Hours slept"))
    }
}
