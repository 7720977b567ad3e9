/*
 * Drives the home screen's menu under Robolectric. Each test signs in through the shared SignedIn
 * session, waits for the study list to sync, clicks the menu button and builds MenuActivity from
 * the intent the home screen started. Dialogs are found by tag in the menu activity's fragment
 * manager, and each lookup first idles until that fragment has a view, so dialog, shown and
 * menuButtons only work after openMenu. The session is stopped after every test, and
 * changePassword hands signIn an edited copy of the server seed instead of the default file.
 */
package com.qualedex.aquila.controller.menu

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.ui.binding.ImageListBinding
import app.ui.binding.ListPanelBinding2
import app.ui.binding.MainContentBinding
import app.ui.binding.MainMenuBinding
import app.ui.binding.ScannerPanelBinding
import app.ui.binding.SignupFormBinding
import app.ui.binding.TextInputFormBinding
import app.ui.binding.WebContentBinding
import app.ui.binding.WebViewPanelBinding
import app.user.UserRegistry
import com.google.gson.JsonParser
import com.qualedex.aquila.R
import com.qualedex.aquila.controller.AboutFragment
import com.qualedex.aquila.controller.FormScreens
import com.qualedex.aquila.controller.HelpActivity
import com.qualedex.aquila.controller.MainActivity
import com.qualedex.aquila.controller.SignedIn
import com.qualedex.aquila.controller.formlist.FormListFragment
import com.qualedex.aquila.controller.login.Screens
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.Paths
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/** The entries of the menu that the home screen's menu button opens, for alice after a sync. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class MenuEntriesTest {
    private val session = SignedIn()
    /**
     * Both are lateinit: reading home before signIn, or menu before openMenu, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var home: ActivityController<MainActivity>
    private lateinit var menu: ActivityController<MenuActivity>

    /**
     * The order matters because each step needs the one before: start the session from the seed
     * (the default file unless a test passes its own), log in, open the home screen, then wait for
     * the study list to sync.
     */
    private fun signIn(seed: Path = Paths.get("stubs/studyserver/seed.json")) {
        session.start(seed = seed)
        session.logIn()
        home = session.home()
        session.syncedStudyList(home)
    }

    @After
    fun stop() = session.stop()

    private fun openMenu() {
        home.get().findViewById<View>(R.id.resDivider).performClick()
        // Robolectric does not launch started activities, so the test builds the menu itself.
        // nextStartedActivity pops the intent the click just queued, which means a second openMenu
        // needs a second click first.
        menu = Robolectric.buildActivity(MenuActivity::class.java, shadowOf(home.get()).nextStartedActivity).setup()
        SignedIn.idleUntil { dialog("MenuFragment")?.view != null }
    }

    /**
     * Returns null while no fragment with that tag is attached, which is the state the idle loops
     * poll on.
     */
    private fun dialog(tag: String) = menu.get().supportFragmentManager.findFragmentByTag(tag) as DialogFragment?

    private fun shown(tag: String): View {
        // requireView throws while the fragment has no view, so this waits for the view before
        // reading it.
        SignedIn.idleUntil { dialog(tag)?.view != null }
        return dialog(tag)!!.requireView()
    }

    /**
     * Binds again on every call, so clicks made after another dialog closes use the menu
     * fragment's current view.
     */
    private fun menuButtons() = MainMenuBinding.bind(shown("MenuFragment"))

    // About shows the app, database and device versions and opens the privacy policy and terms of
    // use of the study's privacy version; my account info lists the account and its study and
    // site; the home screen's help button shows the study list's help page.
    @Test
    fun aboutAccountInfoAndHelp() {
        signIn()
        openMenu()
        // The entries in display order. The buttons used below map as follows: primaryButton opens
        // About, secondButton account info, thirdButton change password, fourthButton the PIN
        // entry.
        assertEquals(listOf("About", "Log out", "My account info", "Change password", "Set a PIN", "Training mode"),
            FormScreens.texts(shown("MenuFragment")))
        menuButtons().primaryButton.performClick()
        val about = MainContentBinding.bind(shown("AboutFragment"))
        assertEquals(listOf("Aquila Version 2024.2.1 (1067-Build date)", "a9b8c7d6e5f40312", "MitosisDBVersion/22"), FormScreens.texts(about.root))
        // The study's privacy version is looked up in the background; the pages wait for it.
        SignedIn.idleUntil { (dialog("AboutFragment") as AboutFragment).versionSuffix != "" }
        // Each round waits until About is visible again, clicks the panel, and closes the page
        // through its icon. The result pairs the page title with the URL its web view loaded.
        val pages = listOf("PrivacyPolicyFragment" to about.topPanel, "TermsOfUseFragment" to about.bottomPanel).map { (tag, panel) ->
            SignedIn.idleUntil { dialog("AboutFragment")?.isVisible == true }
            panel.performClick()
            val section = WebContentBinding.bind(shown(tag))
            section.iconView.performClick()
            section.titleView.text.toString() + ": " + shadowOf(section.webView).lastLoadedUrl
        }
        assertEquals(listOf("Privacy policy: file:///android_asset/info/privacy-v2.html",
            "Terms of use: file:///android_asset/info/tou-v2.html"), pages)
        // About is left through its image view before the next menu button is clicked on the
        // rebound menu view.
        MainContentBinding.bind(shown("AboutFragment")).imageView.performClick()

        menuButtons().secondButton.performClick()
        val account = ImageListBinding.bind(shown("MyAccountInfoFragment")).itemList
        // The adapter is attached only once the account data has loaded. Each row is built through
        // getView and reduced to its texts: the account row first, then the study-and-site row.
        SignedIn.idleUntil { account.adapter != null }
        assertEquals(listOf(listOf("100200300", "a11ce000-0000-4000-8000-000000000001"), listOf("SDS-001", "Sleep Diary Study", "101", "Riverside Sleep Clinic")),
            (0 until account.adapter.count).map { FormScreens.texts(account.adapter.getView(it, null, account)) })

        // Back on the home screen, the scanner panel's close image acts as the help button. It
        // starts HelpActivity, which is built here from the popped intent.
        ScannerPanelBinding.bind(home.get().findViewById<ViewGroup>(android.R.id.content).getChildAt(0)).closeImage.performClick()
        val help = Robolectric.buildActivity(HelpActivity::class.java, shadowOf(home.get()).nextStartedActivity).setup()
        val page = WebViewPanelBinding.bind(help.get().findViewById<ViewGroup>(android.R.id.content).getChildAt(0)).webView
        assertEquals("file:///android_asset/help/SubjectTasksController.html", shadowOf(page).lastLoadedUrl)
    }

    // With no PIN the entry sets one (typed twice); then it reads "Change PIN", asks for the current
    // PIN and sets a new one, which is the PIN the registry checks.
    @Test
    fun setThenResetThePin() {
        signIn()
        openMenu()
        // The fourth entry's label follows whether a PIN is stored: "Set a PIN" before, "Change
        // PIN" after.
        assertEquals("Set a PIN", menuButtons().fourthButton.text.toString())
        menuButtons().fourthButton.performClick()
        shown("ResetPINFragment")
        // The PIN is typed twice. Only the second entry brings up the saved dialog, which
        // dialogAfter returns as text.
        Screens.typePin(menu.get(), "1357")
        assertTrue(Screens.dialogAfter { Screens.typePin(menu.get(), "1357") }.contains("Your PIN is saved."))
        Screens.clickDialogButton("OK")
        // Confirming finishes the menu activity, so the next openMenu builds a fresh one.
        assertTrue(menu.get().isFinishing)

        openMenu()
        assertEquals("Change PIN", menuButtons().fourthButton.text.toString())
        menuButtons().fourthButton.performClick()
        // With a PIN stored, the current PIN is validated first. The wait holds until
        // ValidatePINFragment is gone and ResetPINFragment has a view, where the new PIN is typed
        // twice.
        shown("ValidatePINFragment")
        Screens.typePin(menu.get(), "1357")
        SignedIn.idleUntil { dialog("ResetPINFragment")?.view != null && dialog("ValidatePINFragment") == null }
        Screens.typePin(menu.get(), "2468")
        assertTrue(Screens.dialogAfter { Screens.typePin(menu.get(), "2468") }.contains("Your PIN is saved."))
        // A new registry over the app reads the stored PIN. The check therefore proves the new PIN
        // replaced the old one, not just that the screen reported it.
        val registry = UserRegistry(session.app)
        assertTrue(registry.checkPassword("alice@example.com", "2468") && !registry.checkPassword("alice@example.com", "1357"))
    }

    // With a study of the e-mail registration flow open (its site so configured here), change password asks for the current password, then
    // the new one twice; the server takes it and the screen says so.
    @Test
    fun changePassword() {
        // Parses the default seed and sets the first site's REGISTRATION_FLOW configuration to
        // email. first throws if that site has no such entry.
        val seed = JsonParser.parseString(Files.readString(Paths.get("stubs/studyserver/seed.json"))).asJsonObject
        seed.getAsJsonArray("sites")[0].asJsonObject.getAsJsonArray("configurations").map { it.asJsonObject }
            .first { it["config_oid"].asString == "REGISTRATION_FLOW" }.addProperty("value", "email")
        // signIn takes a path, so the edited seed is written to a temporary file.
        signIn(Files.writeString(Files.createTempFile("seed", ".json"), seed.toString()))
        // Clicks the study at list position 1 and waits for its form list in the right panel
        // before checking that the password entry is enabled.
        ListPanelBinding2.bind(session.syncedStudyList(home).requireView()).itemList.performItemClick(null, 1, 1)
        SignedIn.idleUntil { home.get().supportFragmentManager.findFragmentById(R.id.main_right_panel_container) is FormListFragment }
        openMenu()
        assertTrue(menuButtons().thirdButton.isEnabled)
        menuButtons().thirdButton.performClick()
        val previous = TextInputFormBinding.bind(shown("PreviousPasswordFragment"))
        previous.inputEditText.setText("Sunrise#2026")
        previous.submitButton.performClick()
        val reset = SignupFormBinding.bind(shown("ResetPasswordFragment"))
        // The signup binding is reused for the reset form: its emailInput field takes the new
        // password and passwordInput its repeat.
        reset.emailInput.setText("Moonrise#2027")
        reset.passwordInput.setText("Moonrise#2027")
        assertTrue(Screens.dialogAfter { reset.submitButton.performClick() }.contains("Your password is changed."))
        // Reads the user's stored password back from the session's server, proving the change
        // reached it.
        assertEquals("Moonrise#2027", session.server.user("alice@example.com")["password"].asString)
    }
}
