package com.qualedex.aquila.controller

import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import app.cipher.CipherResult
import app.controller.EventBusFacade
import app.event.LoadDataCompletedEvent
import com.google.gson.JsonParser
import com.qualedex.aquila.App
import com.qualedex.aquila.FormPusher
import com.qualedex.aquila.UserController
import com.qualedex.aquila.R
import com.qualedex.aquila.controller.form.FormActivity
import com.qualedex.aquila.controller.form.ScaleFields
import com.qualedex.aquila.controller.formlist.FormListFragment
import com.qualedex.aquila.controller.signature.SignatureActivity
import app.resources.ResourceIds
import app.ui.binding.ListPanelBinding2
import org.robolectric.shadows.ShadowDialog
import com.qualedex.aquila.controller.login.Screens
import java.io.File
import java.nio.file.Files
import java.nio.file.Paths
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import studyserver.StudyServer

/**
 * A test on the form screens: a fresh process (no user logged in, no form open) and the stand-in
 * server around each test.
 */
abstract class FormScreenTest {
    protected lateinit var server: StudyServer

    @org.junit.Before
    fun freshProcess() {
        Screens.freshProcess()
        com.qualedex.aquila.FormController.getInstance().clearSession()
        server = FormScreens.startServer()
    }

    @org.junit.After
    fun stopServer() = server.stop()

    /** Clicks the view with this id under root and lets the screen settle. */
    protected fun press(root: View, id: Int) {
        root.findViewById<View>(id).performClick()
        FormScreens.idle(1500)
    }
}

/**
 * The way to the form screens in tests: the stand-in study server on a free port, alice logged in
 * through UserController, her studies and forms loaded as the form list asks for them, then the
 * home screen (MainActivity), which shows her one subject's form list.
 */
object FormScreens {
    private const val DAY = 86400000L

    /**
     * The stand-in's seed with the diary schedule placed around now: one diary a day, open
     * for a day and closing 1.5 hours from now, started three days ago. [change] alters the seed further;
     * [port] 0 takes a free one.
     */
    fun startServer(port: Int = 0, change: (com.google.gson.JsonObject) -> Unit = {}): StudyServer {
        val seed = JsonParser.parseString(String(Files.readAllBytes(Paths.get("stubs/studyserver/seed.json")))).asJsonObject
        val day = SimpleDateFormat("dd MMM yyyy", Locale.US)
        val points = seed.getAsJsonArray("subjects")[0].asJsonObject.getAsJsonArray("data_points")
        points[0].asJsonObject.addProperty("value", day.format(Date(System.currentTimeMillis() - 3 * DAY)))
        points[1].asJsonObject.addProperty("value", day.format(Date(System.currentTimeMillis() + 20 * DAY)))
        val schedule = seed.getAsJsonArray("studies")[0].asJsonObject.getAsJsonArray("forms")[0].asJsonObject
            .getAsJsonArray("schedules")[0].asJsonObject
        // Opened 22.5 hours ago, so the open diary closes in 1.5 hours whatever the time of day.
        schedule.addProperty("time_of_day", SimpleDateFormat("HH:mm", Locale.US).format(Date(System.currentTimeMillis() - 45 * 1800000L)))
        schedule.addProperty("form_duration", "1d")
        change(seed)
        val file = File.createTempFile("seed", ".json")
        file.deleteOnExit()
        file.writeText(seed.toString())
        val server = StudyServer.start(port, file.toPath())
        System.setProperty("aquila.localhost", "localhost:" + server.port())
        return server
    }

    fun idle(millis: Long = 1000) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            // the main looper's clock goes on with real time, so delayed posts run too
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    fun idleUntil(what: String, check: () -> Boolean) {
        val end = System.currentTimeMillis() + 20000
        while (!check()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            idle(20)
        }
    }

    /** Logs alice (or the given user) in on the LOCALHOST environment and loads her data. */
    fun logIn(login: String = "alice@example.com", password: String = "Sunrise#2026") {
        val app = RuntimeEnvironment.getApplication() as App
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "abc123")
        Screens.useLocalServer(app)
        UserController.getInstance().logIn(login, password)
        idleUntil("login") { EventBusFacade.getStickyEvent(LoadDataCompletedEvent::class.java) != null }
        FormPusher.getInstance().startDownload(true)
        idleUntil("forms") { EventBusFacade.getStickyEvent(LoadDataCompletedEvent::class.java)?.request?.downloadUserData == true }
    }

    /**
     * Logs alice (or the given user) in as logIn does, opens the home screen and, where it lists
     * several studies, chooses her own (patient) one.
     */
    fun home(login: String = "alice@example.com", password: String = "Sunrise#2026"): ActivityController<MainActivity> {
        logIn(login, password)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        idleUntil("the studies") { panel(main.get()) is FormListFragment || (panel(main.get()) as? StudyListFragment)?.subjects?.isEmpty() == false }
        (panel(main.get()) as? StudyListFragment)?.let { studies ->
            val own = studies.subjects.indexOfFirst { it.enrollment.caregiverId == null }
            ListPanelBinding2.bind(studies.requireView()).itemList.performItemClick(null, own, own.toLong())
        }
        idle(1500)
        return main
    }

    fun panel(main: MainActivity) = main.supportFragmentManager.findFragmentById(R.id.main_right_panel_container)

    /** Answers the diary open on [root] (7.5 hours, the wake-up time offered, a touch on the sleep quality scale): its review. */
    fun answerDiary(root: View) {
        find(root, android.widget.EditText::class.java).single().setText("7.5")
        idle(1500)
        for (id in listOf(R.id.formForwardButton, R.id.date_picker_subtitle, R.id.formForwardButton)) {
            Screens.press(root.findViewById(id))
            idle(1500)
        }
        ScaleFields.touchScale(root, 0.7f)
        Screens.press(root.findViewById(R.id.formForwardButton))
        idle(1500)
    }

    /** Fills in the open diary on the form list (answerDiary), signs it with alice's password and confirms it. */
    fun submitDiary(main: MainActivity) {
        val form = openForm(main, "Morning Sleep Diary").get()
        val root = form.window.decorView
        answerDiary(root)
        Screens.press(root.findViewById(R.id.formSubmitButton))
        idle(1500)
        val started = shadowOf(form).nextStartedActivityForResult
        val signature = Robolectric.buildActivity(SignatureActivity::class.java, started.intent).setup().get()
        idle(1500)
        val dialog = signature.supportFragmentManager.fragments.single() as androidx.fragment.app.DialogFragment
        find(dialog.dialog!!.window!!.decorView, android.widget.EditText::class.java).single().setText("Sunrise#2026")
        dialog.dialog!!.findViewById<View>(R.id.input_status).performClick()
        shadowOf(form).receiveResult(started.intent, shadowOf(signature).resultCode, shadowOf(signature).resultIntent)
        idle(1500)
        ShadowDialog.getLatestDialog().findViewById<View>(ResourceIds.POSITIVE_BUTTON).performClick()
    }

    /** The visible texts under a view, in layout order. */
    fun texts(v: View, out: MutableList<String> = ArrayList()): List<String> {
        if (v.visibility != View.VISIBLE) return out
        if (v is TextView && v.text.isNotEmpty()) out.add(v.text.toString())
        if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), out)
        return out
    }

    fun <T : View> find(v: View, type: Class<T>, out: MutableList<T> = ArrayList()): List<T> {
        if (type.isInstance(v)) out.add(type.cast(v))
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), type, out)
        return out
    }

    /** The form list's rows: each form row's texts, keyed by the form's name (once there are some). */
    fun formRows(main: MainActivity): Map<String, List<String>> {
        idleUntil("form list") { rows(main).isNotEmpty() }
        return rows(main)
    }

    private fun rows(main: MainActivity): Map<String, List<String>> {
        val list = find(main.window.decorView, ListView::class.java).firstOrNull { it.adapter is app.formlist.FormListAdapter }
            ?: return emptyMap()
        return (0 until list.adapter.count).mapNotNull { i ->
            (list.adapter.getItem(i) as? CipherResult)?.form?.let { it.getDisplayName() to texts(list.adapter.getView(i, null, list)) }
        }.toMap()
    }

    /**
     * Taps the form's row on the list and brings up the form screen it starts; [choice] is the
     * button to press in the dialog the tap brings up first (a started form asks resume or start over).
     */
    fun openForm(main: MainActivity, name: String, choice: Int? = null): ActivityController<FormActivity> {
        formRows(main)
        val list = find(main.window.decorView, ListView::class.java).first { it.adapter is app.formlist.FormListAdapter }
        val row = (0 until list.adapter.count).first { (list.adapter.getItem(it) as? CipherResult)?.form?.getDisplayName() == name }
        list.performItemClick(list.adapter.getView(row, null, list), row, row.toLong())
        idle(1000)
        choice?.let { ShadowDialog.getLatestDialog().findViewById<View>(it).performClick(); idle(1000) }
        val started = shadowOf(main).nextStartedActivity
        val form = Robolectric.buildActivity(FormActivity::class.java, started).setup()
        idleUntil("the form") { form.get().getCurrentForm() != null }
        idle(500)
        return form
    }
}
