package com.qualedex.aquila.controller.formlist

import android.content.Intent
import android.widget.ListView
import app.cipher.CipherResult
import app.controller.EventBusFacade
import app.event.LoadDataEvent
import app.formlist.FormListAdapter
import app.util.convert.LocaleSettings
import com.qualedex.aquila.FormReminder
import com.qualedex.aquila.R
import com.qualedex.aquila.UserController
import com.qualedex.aquila.controller.FormScreenTest
import com.qualedex.aquila.controller.MainActivity
import com.qualedex.aquila.controller.FormScreens
import com.qualedex.aquila.controller.form.FormActivity
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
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
class FormListScreenTest : FormScreenTest() {
    // After login the list shows today's scheduled diary with its closing time and the anytime
    // form, each once; tapping the diary opens it on its first question.
    @Test
    fun listShowsScheduledAndAnytimeFormsAndTapOpensOne() {
        // The Pain Report comes first, so the diary's template id (2) is not alice's subject id (1).
        server.stop()
        server = FormScreens.startServer { seed -> seed.getAsJsonArray("studies")[0].asJsonObject.getAsJsonArray("forms").let { it.add(it.remove(0)) } }
        val main = FormScreens.home().get()
        val rows = FormScreens.formRows(main)
        assertEquals(listOf("Morning Sleep Diary", "Pain Report"), names(main))
        assertTrue(rows.toString(), rows.getValue("Morning Sleep Diary").any { it.startsWith("Closes in") })
        assertEquals(listOf("Pain Report"), rows.getValue("Pain Report"))

        val form = FormScreens.openForm(main, "Morning Sleep Diary").get()
        assertEquals("Morning Sleep Diary", form.getCurrentForm()?.getDisplayName())
        assertTrue(FormScreens.texts(form.window.decorView).contains("1 Hours slept"))
    }

    // With alice signed in, a tapped reminder brings the screen she was on (the form list) to the
    // front instead of the login. The notification names only the user, not the form.
    @Test
    fun tappedReminderWithASessionBringsTheListBack() {
        val main = FormScreens.home().get()
        val shadow = shadowOf(main)
        while (shadow.nextStartedActivity != null) { }
        val tap = Intent().putExtra("FormReminder.Key.User.ID", UserController.getInstance().currentUserId)
        FormReminder.NotificationClickReceiver().onReceive(main, tap)
        val started = shadow.nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component?.className)
        assertEquals(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, started.flags)
    }

    // A study that asks for a newer app than this one (2024.10.0 against 2024.2.1) is out of date:
    // after login the home screen says so and lists no study.
    @Test
    fun aStudyThatNeedsANewerAppIsOutOfDate() {
        server.stop()
        server = FormScreens.startServer { seed -> seed.getAsJsonArray("studies")[0].asJsonObject.addProperty("min_version", "2024.10.0") }
        FormScreens.logIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        FormScreens.idleUntil("a message") { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(FormScreens.texts(ShadowDialog.getLatestDialog().window!!.decorView).contains("Study out of date"))
        assertEquals(null, FormScreens.panel(main))
    }

    // Brought back after a change to a language that the forms lack (French), the form list asks
    // for the forms again.
    @Test
    fun aRestoredListInAnotherLanguageDownloadsTheFormsAgain() {
        val main = FormScreens.home().get()
        val list = FormScreens.panel(main) as FormListFragment
        val restored = FormListFragment().apply {
            arguments = list.arguments
            setInitialSavedState(main.supportFragmentManager.saveFragmentInstanceState(list))
        }
        LocaleSettings.language = "fr"
        // The server is gone, so the download that the list asks for stays a request.
        server.stop()
        EventBus.getDefault().removeStickyEvent(LoadDataEvent::class.java)
        main.supportFragmentManager.beginTransaction().replace(R.id.main_right_panel_container, restored).commitNow()
        FormScreens.idle(2000)
        assertEquals(true, EventBusFacade.getStickyEvent(LoadDataEvent::class.java)?.downloadUserData)
    }

    /** The names of the form list's rows, in order, one for each row. */
    private fun names(main: MainActivity) = FormScreens.find(main.window.decorView, ListView::class.java).first { it.adapter is FormListAdapter }
        .let { list -> (0 until list.adapter.count).mapNotNull { (list.adapter.getItem(it) as? CipherResult)?.form?.getDisplayName() } }
}
