/*
 * Drives the home screen end to end through the session helper SignedIn and the FormScreens
 * utilities: listing and drawing studies, switching between two studies, the idle and clock
 * timeout, the menu's about and log out, and caregiver training mode. SignedIn is started and
 * stopped around each test, and its server can be swapped for one built from an edited seed.
 * Screens that would start other activities are checked through the started intents, then built
 * with Robolectric and their results handed back by hand. Private timer fields are set by
 * reflection to simulate elapsed time.
 */
package com.qualedex.aquila.controller

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.controller.EventBusFacade
import app.event.LogOutCompletedEvent
import app.ui.binding.GroupedListBinding
import app.ui.binding.ListPanelBinding2
import app.ui.binding.MainContentBinding
import app.ui.binding.MainMenuBinding
import app.ui.binding.TabbedPagerBinding
import com.qualedex.aquila.AppController
import com.qualedex.aquila.R
import com.qualedex.aquila.TimeoutManager
import com.qualedex.aquila.UserController
import com.qualedex.aquila.controller.form.FormActivity
import com.qualedex.aquila.controller.formlist.FormListFragment
import com.qualedex.aquila.controller.menu.MenuActivity
import com.qualedex.aquila.controller.trainingmode.TrainingModePanelActivity
import com.google.gson.JsonParser
import com.qualedex.mitosis.utilities.getEpochWithTimezone
import java.io.File
import java.nio.file.Files
import java.nio.file.Paths
import java.util.Calendar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowDialog
import studyserver.StudyServer

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class HomeScreenTest {
    /**
     * Holds the server and login state used by every test; its server is replaced in
     * switchesBetweenTwoStudies.
     */
    private val session = SignedIn()

    @Before
    fun start() { session.start() }

    @After
    fun stop() = session.stop()

    // After login and a sync from the status bar, the home screen's entry animation leaves the
    // study list and the menu control drawn, and the menu and help within a tap; alice's own
    // (patient) study lists its patient forms.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun listsStudiesAndOpensTheChosenFormList() {
        session.logIn()
        val main = session.home()
        // The study list once the sync has filled it.
        val studies = session.syncedStudyList(main)
        FormScreens.idle(1000)
        val root = main.get().window.decorView
        // Draws the whole window once; the checks below read pixels out of this one picture.
        val shot = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
        // Counts distinct colours inside a view's window rectangle. An undrawn or flat-filled area
        // gives 1, so more than 1 means something was painted there.
        val colours = { view: View ->
            val at = IntArray(2).also { view.getLocationInWindow(it) }
            IntArray(view.width * view.height).also { shot.getPixels(it, 0, view.width, at[0], at[1], view.width, view.height) }.distinct().size
        }
        assertTrue("the study list is drawn", colours(main.get().findViewById(R.id.main_right_panel_container)) > 1)
        val menu = main.get().findViewById<TextView>(R.id.resDivider)
        assertEquals("Menu", menu.text.toString())
        assertTrue("the menu control is drawn", colours(menu) > 1)

        tap(menu)
        assertEquals(MenuActivity::class.java.name, shadowOf(main.get()).nextStartedActivity.component!!.className)
        // After the menu tap, this view's tap is expected to start HelpActivity.
        tap(main.get().findViewById(R.id.resCloseImage))
        assertEquals(HelpActivity::class.java.name, shadowOf(main.get()).nextStartedActivity.component!!.className)

        // The patient enrollment, as in FormScreens.home.
        val own = studies.subjects.indexOfFirst { it.enrollment.caregiverId == null }
        ListPanelBinding2.bind(studies.requireView()).itemList.performItemClick(null, own, own.toLong())
        FormScreens.idle(1500)
        assertTrue(FormScreens.formRows(main.get()).containsKey("Pain Report"))
    }

    /** A finger's tap at the middle of the view, through the window as a touch reaches it. */
    private fun tap(view: View) {
        // Down and up go through the root view at the view's centre, so touch dispatch decides who
        // handles it, not performClick.
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            // Both events use time 0 and no meta state.
            view.rootView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0))
        SignedIn.idleUntil { true }
    }

    // With the caregiver's subject in a second study (and its training done), choosing the first
    // study opens its form list, whose title drops down the other study; choosing that switches
    // the form list to it, and back.
    @Test
    fun switchesBetweenTwoStudies() {
        val seed = JsonParser.parseString(String(Files.readAllBytes(Paths.get("stubs/studyserver/seed.json")))).asJsonObject
        // A deep copy, so editing its uuid and name leaves the original study unchanged.
        val study = seed.getAsJsonArray("studies")[0].asJsonObject.deepCopy()
        study.addProperty("uuid", "5f0c7a1e-3b2d-4c6e-9a1f-2d8b7c6e5a02")
        study.addProperty("name", "Pain Study (PROD)")
        seed.getAsJsonArray("studies").add(study)
        // The copied site gets its own ids and points at the new study, so the new study has a
        // site.
        val site = seed.getAsJsonArray("sites")[0].asJsonObject.deepCopy()
        site.addProperty("uuid", "7a2e9c4b-1d3f-4e5a-8b6c-0f1e2d3c4b03")
        site.addProperty("study_environment_site_uuid", "c3d4e5f6-a7b8-4c9d-8e0f-1a2b3c4d5e04")
        site.addProperty("study_uuid", "5f0c7a1e-3b2d-4c6e-9a1f-2d8b7c6e5a02")
        seed.getAsJsonArray("sites").add(site)
        // The second subject, the caregiver's, moves to the new study and site.
        seed.getAsJsonArray("subjects")[1].asJsonObject.apply {
            addProperty("study_uuid", "5f0c7a1e-3b2d-4c6e-9a1f-2d8b7c6e5a02")
            addProperty("site_uuid", "7a2e9c4b-1d3f-4e5a-8b6c-0f1e2d3c4b03")
        }
        // Training is marked done, so choosing that enrollment does not open training mode.
        seed.getAsJsonArray("enrollments").first { it.asJsonObject.get("uuid").asString == CAREGIVER }
            .asJsonObject.addProperty("training_completed_at", "2026-12-02T08:10:00")
        val file = File.createTempFile("seed", ".json").apply { deleteOnExit(); writeText(seed.toString()) }
        // The running server is replaced; the property below points the app at the new port before
        // login.
        session.server.stop()
        session.server = StudyServer.start(0, file.toPath())
        System.setProperty("aquila.localhost", "localhost:" + session.server.port())

        session.logIn()
        val main = session.home()
        val panel = { main.get().supportFragmentManager.findFragmentById(R.id.main_right_panel_container) }
        val list = ListPanelBinding2.bind(session.syncedStudyList(main).requireView()).itemList
        // Row texts are read from freshly inflated row views, compared as a set so order does not
        // matter.
        val rows = (0 until list.adapter.count).map {
            list.adapter.getView(it, null, list).findViewById<TextView>(R.id.item_text).text.toString()
        }
        assertEquals(setOf("Sleep Diary Study (PROD)", "Pain Study (PROD)"), rows.toSet())
        val first = rows.indexOf("Sleep Diary Study (PROD)")
        list.performItemClick(null, first, first.toLong())
        SignedIn.idleUntil { (panel() as? FormListFragment)?.view != null }
        val formList = { GroupedListBinding.bind(panel()!!.requireView()) }
        SignedIn.idleUntil { formList().labelText.text == "Sleep Diary Study (PROD)" }

        // The form list's footer opens the drop-down of other studies; exactly one is expected.
        formList().footerView.performClick()
        SignedIn.idleUntil { formList().recyclerView.childCount == 1 }
        val other = formList().recyclerView.getChildAt(0).findViewById<TextView>(R.id.item)
        assertEquals("Pain Study (PROD)", other.text.toString())
        other.performClick()
        SignedIn.idleUntil { formList().labelText.text == "Pain Study (PROD)" }
        // There alice is the caregiver: the subject's patient form is not hers to fill in.
        FormScreens.idle(1500)
        val shown = FormScreens.texts(panel()!!.requireView())
        // The string form of shown is the failure message.
        assertTrue(shown.toString(), shown.contains("No forms to fill in right now") && !shown.contains("Pain Report"))

        formList().footerView.performClick()
        SignedIn.idleUntil { formList().recyclerView.childCount == 1 }
        formList().recyclerView.getChildAt(0).findViewById<TextView>(R.id.item).performClick()
        SignedIn.idleUntil { formList().labelText.text == "Sleep Diary Study (PROD)" }
        FormScreens.idle(1500)
        // Back on the patient study, its forms return and the empty message is gone.
        assertTrue(FormScreens.formRows(main.get()).containsKey("Pain Report"))
        assertFalse(FormScreens.texts(panel()!!.requireView()).contains("No forms to fill in right now"))
    }

    /** The time of the last touch the session's timer counts from, as if the clock had moved. */
    private fun lastActivity(millisFromNow: Long) {
        // AppController's private timer, read by reflection.
        val timer = AppController::class.java.getDeclaredField("visibilityTracker")
            .apply { isAccessible = true }.get(AppController.get()) as TimeoutManager
        // Sets the last activity to now plus millisFromNow, on the same timezone-adjusted clock.
        // For example, −240,000 means 4 minutes ago; +3,600,000 puts it an hour ahead, as if the
        // clock had moved back.
        TimeoutManager::class.java.getDeclaredField("lastActivityTime").apply { isAccessible = true }
            .set(timer, Calendar.getInstance().getEpochWithTimezone() + millisFromNow)
    }

    // When the home screen's timer fires, a session touched 4 minutes ago goes on; one idle for over
    // 5 minutes ends, and so does one whose clock was set back. The home screen closes and the
    // logout is kept for the login screen as a timeout.
    @Test
    fun idleOrClockSetBackEndsTheSession() {
        session.logIn()
        var home = session.home()
        // At 4 minutes the session lives on: still logged in and no logout event.
        lastActivity(-240_000)
        EventBusFacade.post(TimeoutManager.TimeoutEvent())
        SignedIn.idleUntil { true }
        assertTrue(UserController.getInstance().hasPendingRequest())
        assertNull(EventBusFacade.getStickyEvent(LogOutCompletedEvent::class.java))

        // 301,000 ms is 5 minutes and 1 second, just past the limit.
        lastActivity(-301_000)
        EventBusFacade.post(TimeoutManager.TimeoutEvent())
        SignedIn.idleUntil { home.get().isFinishing }
        assertFalse(UserController.getInstance().hasPendingRequest())
        // The sticky logout event records that it was a timeout.
        assertTrue(EventBusFacade.getStickyEvent(LogOutCompletedEvent::class.java)!!.timedOut)

        // A new login and home screen for the clock-set-back case.
        session.logIn()
        home = session.home()
        lastActivity(3_600_000)
        EventBusFacade.post(TimeoutManager.TimeoutEvent())
        SignedIn.idleUntil { home.get().isFinishing }
        assertFalse(UserController.getInstance().hasPendingRequest())
    }

    // The home screen's menu button opens the menu; "about" shows the app and database versions;
    // "log out" returns to the home screen, whose dialog's Log out button ends the session (not as
    // a timeout).
    @Test
    fun aboutAndLogOutFromTheMenu() {
        session.logIn()
        val home = session.home()
        // The menu button is pressed only once the right panel holds a fragment.
        SignedIn.idleUntil { home.get().supportFragmentManager.findFragmentById(R.id.main_right_panel_container) != null }
        home.get().findViewById<android.view.View>(R.id.resDivider).performClick()
        // The menu activity is built from the intent the home screen tried to start.
        val menuIntent = shadowOf(home.get()).nextStartedActivity
        val menu = Robolectric.buildActivity(MenuActivity::class.java, menuIntent).setup()
        // Menu screens are dialog fragments looked up by tag; null until shown.
        val fragment = { tag: String -> menu.get().supportFragmentManager.findFragmentByTag(tag) as DialogFragment? }
        SignedIn.idleUntil { fragment("MenuFragment")?.view != null }
        // The primary button opens the about page.
        MainMenuBinding.bind(fragment("MenuFragment")!!.requireView()).primaryButton.performClick()
        SignedIn.idleUntil { fragment("AboutFragment")?.view != null }
        val about = MainContentBinding.bind(fragment("AboutFragment")!!.requireView())
        assertTrue(about.footerView.text.toString().contains("22"))
        // The about page's image returns to the menu.
        about.imageView.performClick()
        SignedIn.idleUntil { fragment("MenuFragment")?.view != null }

        // The first button closes the menu with a result.
        MainMenuBinding.bind(fragment("MenuFragment")!!.requireView()).firstButton.performClick()
        assertTrue(menu.get().isFinishing)
        // Passing the menu's result back makes the home screen show its log-out dialog.
        shadowOf(home.get()).receiveResult(menuIntent, shadowOf(menu.get()).resultCode, shadowOf(menu.get()).resultIntent)
        SignedIn.idleUntil { ShadowDialog.getLatestDialog() != null }
        val logOut = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.NEGATIVE_BUTTON)
        assertEquals("Log out", logOut.text.toString())
        logOut.performClick()
        SignedIn.idleUntil { !UserController.getInstance().hasPendingRequest() }
        // Logging out from the dialog is recorded as not timed out.
        assertFalse(EventBusFacade.getStickyEvent(LogOutCompletedEvent::class.java)!!.timedOut)
    }

    // Alice's caregiver enrollment still waits for training: choosing it opens training mode; past
    // the three tutorial pages the practice form opens under its own title and asks its question.
    @Test
    fun tutorialPagesPracticeFormThankYouThenTrainingComplete() {
        session.logIn()
        val home = session.home()
        val studies = session.syncedStudyList(home)
        val list = ListPanelBinding2.bind(studies.requireView()).itemList
        list.performItemClick(null, 0, 0)
        SignedIn.idleUntil { shadowOf(home.get()).peekNextStartedActivity() != null }

        val tutorial = Robolectric.buildActivity(TrainingModePanelActivity::class.java,
            shadowOf(home.get()).nextStartedActivity).setup()
        // The pager layout is the first child of the activity's content view.
        val pages = TabbedPagerBinding.bind(tutorial.get().findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0))
        val titles = ArrayList<String>()
        // For each of three pages, records the visible page's texts, then presses next.
        repeat(3) {
            SignedIn.idleUntil { true }
            titles.add(FormScreens.texts(pages.viewPager.getChildAt(pages.viewPager.currentItem)).toString())
            pages.secondLabel.performClick()
            FormScreens.idle(600)
        }
        // Three distinct text sets show that each press moved to a new page.
        assertEquals(titles.toString(), 3, titles.distinct().size)
        // After the third page the tutorial closes itself and starts the practice form.
        SignedIn.idleUntil { tutorial.get().isFinishing }

        val formIntent = shadowOf(home.get()).nextStartedActivity
        val form = Robolectric.buildActivity(FormActivity::class.java, formIntent).setup()
        FormScreens.idleUntil("the practice form") { form.get().getCurrentForm()?.isTrainingForm() == true }
        FormScreens.idle(500)
        assertTrue(FormScreens.texts(form.get().window.decorView).contains("Practice form"))
        val root = form.get().window.decorView
        val press = { id: Int -> root.findViewById<android.view.View>(id).performClick(); FormScreens.idle(1500) }
        assertTrue(FormScreens.texts(root).contains("How many hours did you sleep?"))

        // Answered, the review lists the answer; completing it shows the thank-you page, and
        // dismissing that tells the server the caregiver's training is complete.
        FormScreens.find(root, android.widget.EditText::class.java).single().setText("8")
        press(R.id.formForwardButton)
        // The review page has no input fields.
        assertTrue(FormScreens.find(root, android.widget.EditText::class.java).isEmpty())
        assertTrue(FormScreens.texts(root).toString(), FormScreens.texts(root).containsAll(listOf("How many hours did you sleep?", "8")))
        press(R.id.formSubmitButton)
        assertTrue(FormScreens.texts(root).toString(), FormScreens.texts(root).contains(form.get().getString(R.string.training_mode_thank_you)))
        // The server is told nothing until the thank-you page is dismissed.
        assertTrue(session.server.enrollment(CAREGIVER)!!.get("training_completed_at").isJsonNull)
        press(R.id.formForwardButton)
        SignedIn.idleUntil { form.get().isFinishing }
        assertTrue(session.server.enrollment(CAREGIVER)!!.get("training_completed_at").asString.isNotEmpty())
        // Handed the form screen's result, the home screen shows the trained enrollment's form list.
        shadowOf(home.get()).receiveResult(formIntent, shadowOf(form.get()).resultCode, shadowOf(form.get()).resultIntent)
        val panel = { home.get().supportFragmentManager.findFragmentById(R.id.main_right_panel_container) }
        SignedIn.idleUntil { panel() is FormListFragment }
        assertEquals(studies.subjects[0].enrollment.id, panel()!!.requireArguments().getInt("enrollmentID"))
        // Her caregiver study lists the caregiver's forms: none in the seed, not the patient's Pain Report.
        FormScreens.idle(1500)
        val shown = FormScreens.texts(panel()!!.requireView())
        assertTrue(shown.toString(), shown.contains("No forms to fill in right now") && !shown.contains("Pain Report"))
    }

    companion object {
        /**
         * The caregiver enrollment's uuid in the seed, used to edit it there and read it back from
         * the server.
         */
        const val CAREGIVER = "e0000000-0000-4000-8000-000000000004"
    }
}
