/*
 * Shared driver for the login and registration tests: it starts the app the way the launcher does
 * and brings up each activity the previous one starts. It also presses buttons, types PINs and
 * reads back the visible texts of screens and dialogs. Nearly every step is paired with waitUntil,
 * which runs the main looper and polls in real time so that work on other threads, such as calls
 * to the StudyServer, can finish. Dialogs are tracked through ShadowDialog's latest dialog, so
 * dialogAfter must wrap the action that opens one before its buttons are clicked.
 */
package com.qualedex.aquila.controller.login

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import app.resources.ResourceIds
import app.controller.EventBusFacade
import app.event.ClientState
import app.resources.EnvironmentPrefs
import com.qualedex.aquila.App
import com.qualedex.aquila.FreshProcess
import com.qualedex.aquila.R
import com.qualedex.aquila.controller.SplashActivity
import com.qualedex.aquila.controller.login.nopii.*
import com.qualedex.aquila.view.PINView
import java.nio.file.Paths
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import studyserver.StudyServer

/** Starts the app as a user does, against the stand-in study server, and reads what its screens show. */
object Screens {

    /** A fresh process (FreshProcess), where no user is logged in yet. */
    fun freshProcess() = FreshProcess.start()

    /** The stand-in server for one test, in a fresh process. */
    class StandInServer : ExternalResource() {
        // This is set in before(), and reading it before then throws.
        lateinit var server: StudyServer
        // Runs before each test: a fresh process first, then a server whose port the app learns
        // through a system property.
        override fun before() {
            freshProcess()
            server = startServer()
        }
        override fun after() = server.stop()
    }

    fun startServer(): StudyServer {
        // Port 0 lets the server pick any free port, so the real port is read back from
        // server.port() for the property.
        val server = StudyServer.start(0, Paths.get("stubs/studyserver/seed.json"))
        System.setProperty("aquila.localhost", "localhost:" + server.port())
        return server
    }

    /** Selects the LOCALHOST environment, as the advanced settings do, and waits until the client uses it. */
    fun useLocalServer(app: App) {
        EnvironmentPrefs.setEnvironment(app, "LOCALHOST")
        // The wait ends only once the sticky ClientState's URL has host localhost, so no later
        // step runs against another environment.
        waitUntil { EventBusFacade.getStickyEvent(ClientState::class.java)?.url?.host == "localhost" }
    }

    /** The launcher activity, then the screen it starts. */
    fun launch(app: App): Activity {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // setup() creates, starts and resumes the splash activity, and next then brings up the
        // screen it starts.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        return next(splash)
    }

    /** Waits for [from] to start an activity of this app (skipping the system's, as the permission request), and brings it up. */
    fun next(from: Activity): Activity {
        val intent = started(from)
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** Waits for [from] to start an activity of this app and returns its intent. */
    fun started(from: Activity): Intent {
        var intent: Intent? = null
        waitUntil {
            // Each nextStartedActivity call removes one intent, so the loop throws away intents of
            // other packages until one of this app's turns up or none is left. Each intent is
            // returned only once, so a second call waits for a new start.
            do intent = shadowOf(from).nextStartedActivity while (intent != null && intent!!.component?.packageName != from.packageName)
            intent != null
        }
        return intent!!
    }

    /**
     * Polls [condition] after letting the main looper run its due tasks, sleeping 20 ms between
     * tries so background threads progress. After the timeout, 15 seconds by default, it fails
     * with the latest dialog's texts in the message.
     */
    fun waitUntil(timeoutMillis: Long = 15000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out; dialog: " + dialogTexts() }
            Thread.sleep(20)
        }
    }

    /** The texts of the shown views under [view], in layout order. */
    fun texts(view: View): List<String> = when {
        // A view that is not VISIBLE hides its whole subtree: a GONE layout holding "OK" and
        // "Cancel" yields nothing, while a visible one yields ["OK", "Cancel"] in child order.
        // Blank texts are dropped.
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    /** The texts of the dialog shown last. */
    fun dialogTexts(): List<String> = ShadowDialog.getLatestDialog()?.window?.decorView?.let { texts(it) } ?: emptyList()

    /** Waits for a dialog with texts, other than the one shown last before [action], and returns its texts. */
    fun dialogAfter(action: () -> Unit): List<String> {
        val before = ShadowDialog.getLatestDialog()
        action()
        // Comparing identity with the dialog from before the action keeps an already shown dialog
        // from counting, and requiring texts waits until the new dialog has content to read.
        waitUntil { ShadowDialog.getLatestDialog().let { it !== before && it.isShowing } && dialogTexts().isNotEmpty() }
        return dialogTexts()
    }

    /** Types the user name and password into the login form and presses its button. */
    fun logIn(screen: Activity, username: String, password: String) {
        screen.findViewById<TextView>(R.id.editFormEmailInput).text = username
        screen.findViewById<TextView>(R.id.editFormNameInput).text = password
        screen.findViewById<View>(R.id.editFormSaveButton).performClick()
    }

    /** The screen shown in the login screen's fragment container. */
    fun shown(screen: LoginActivity) = screen.supportFragmentManager.findFragmentById(R.id.fragment_container)

    /** On the login form, "register" opens the activation code screen; [code] is typed and submitted. */
    fun submitActivationCode(screen: LoginActivity, code: String) {
        // The method works from the login form, where the code input is absent and
        // editFormSecondText opens it, and also from a screen that already shows the input.
        if (screen.findViewById<View?>(R.id.editTextFormInput) == null) {
            screen.findViewById<View>(R.id.editFormSecondText).performClick()
            waitUntil { screen.findViewById<View?>(R.id.editTextFormInput) != null }
        }
        screen.findViewById<TextView>(R.id.editTextFormInput).text = code
        press(screen.findViewById(R.id.editTextFormActionButton))
    }

    /** Presses [button] as a user can: only when it is enabled. */
    fun press(button: View) {
        // performClick runs listeners even on disabled views, so failing here keeps a test from
        // making clicks a user could not make.
        check(button.isEnabled) { "pressed a disabled button" }
        button.performClick()
    }

    /** From the device-activated screen through the study details and the welcome screen to the privacy policy. */
    fun toPrivacyPolicy(screen: LoginActivity) {
        waitUntil { shown(screen) is DeviceActivatedFragment }
        screen.findViewById<View>(ResourceIds.studyDetailsAction).performClick()
        waitUntil { shown(screen) is WelcomeScreenFragment }
        screen.findViewById<View>(R.id.action_button).performClick()
        waitUntil { shown(screen) is PrivacyPolicyFragment }
    }

    /**
     * Accepts the privacy policy, sets and confirms [pin], registers the security question of [row] with [answer]: the
     * thank-you screen. Returns the questions the list showed.
     */
    fun acceptAndRegister(screen: LoginActivity, pin: String, answer: String, row: Int = 0): List<String> {
        // The privacy policy's first button opens a dialog, and its Accept leads to setting the
        // PIN.
        dialogAfter { screen.findViewById<View>(ResourceIds.webPageFirstButton).performClick() }
        clickDialogButton("Accept")
        waitUntil { shown(screen) is SetPINNoPIIFragment }
        typePin(screen, pin)
        waitUntil { shown(screen) is ConfirmPINNoPIIFragment }
        typePin(screen, pin)
        waitUntil { shown(screen) is RegisterSecurityQuestionFragment }
        val list = screen.findViewById<ListView>(ResourceIds.resOptionsList)
        // Every row must be attached as a child before the texts are read and row [row] is
        // clicked, since getChildAt only reaches attached rows; [row] must be below that count.
        waitUntil { list.adapter.count > 0 && list.childCount == list.adapter.count }
        val questions = texts(list)
        list.performItemClick(list.getChildAt(row), row, 0)
        screen.findViewById<TextView>(ResourceIds.resTextInput).text = answer
        press(screen.findViewById(ResourceIds.resPrimaryButton))
        waitUntil { shown(screen) is ThankYouFragment }
        return questions
    }

    /** Launches the app against the stand-in server, logs alice in with her password and answers the PIN offer with [answer]. */
    fun logInAndAnswerPinOffer(app: App, answer: String): LoginActivity {
        useLocalServer(app)
        val screen = launch(app) as LoginActivity
        dialogAfter { logIn(screen, "alice@example.com", "Sunrise#2026") }
        clickDialogButton(answer)
        return screen
    }

    /** Clicks the button of the dialog shown last that reads [label]. */
    fun clickDialogButton(label: String) {
        // Matches the first TextView in depth-first order whose text equals [label], ignoring
        // case; a missing label fails with a null-pointer exception.
        find(ShadowDialog.getLatestDialog().window!!.decorView) { it is TextView && it.text.toString().equals(label, true) }!!.performClick()
    }

    /** Clicks the button of the dialog shown last that has the id [id]. */
    fun clickDialogButton(id: Int) {
        ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()
    }

    /** Types [pin] into the PIN field shown, on the screen or in a dialog. */
    fun typePin(screen: Activity, pin: String) {
        // The activity's own window is searched first, then each showing dialog, and the first
        // shown PINView gets the PIN; firstNotNullOf throws if there is none.
        val windows = listOf(screen.window) + ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!! }
        (windows.firstNotNullOf { find(it.decorView) { view -> view is PINView && view.isShown } } as PINView).setText(pin)
    }

    /**
     * The search is depth-first in child order and tests a view before its children, so the first
     * match reached wins, the root included.
     */
    fun find(view: View, match: (View) -> Boolean): View? = when {
        match(view) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), match) }
        else -> null
    }
}
