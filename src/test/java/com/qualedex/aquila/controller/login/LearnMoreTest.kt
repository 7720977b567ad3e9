/*
 * Walks from the login form into the learn-more screen and checks what repeated taps on its
 * version text do. They must reveal a hidden footer and enable the diagnostic monitor, and the
 * footer then opens advanced settings in the same container. No server is used, and each test runs
 * in a fresh process.
 */
package com.qualedex.aquila.controller.login

import android.view.View
import app.diagnostics.DiagnosticMonitor
import com.qualedex.aquila.App
import com.qualedex.aquila.R
import com.qualedex.aquila.controller.settings.AdvancedUserSettingsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class LearnMoreTest {

    @Before
    fun freshProcess() = Screens.freshProcess()

    // "Learn more" shows the app's details; ten taps on the version unlock diagnostics;
    // the settings entry opens the advanced settings.
    @Test
    fun learnMoreUnlocksDiagnosticsAndOpensAdvancedSettings() {
        val screen = Screens.launch(RuntimeEnvironment.getApplication() as App) as LoginActivity
        screen.findViewById<View>(R.id.editFormFirstText).performClick()
        Screens.waitUntil { screen.supportFragmentManager.findFragmentById(R.id.fragment_container) is LearnMoreFragment }
        val footer = screen.findViewById<View>(R.id.scrollableFormFooterFrame)
        // Checking that the footer is hidden first shows that the ten taps below are what reveal
        // it.
        assertEquals(View.GONE, footer.visibility)
        repeat(10) { screen.findViewById<View>(R.id.scrollableFormActionText).performClick() }
        assertEquals(View.VISIBLE, footer.visibility)
        assertTrue(DiagnosticMonitor.requireMonitor()!!.isEnabled())
        // The content frame inside the now visible footer is the settings entry, and it must
        // replace the learn-more screen in the fragment container.
        screen.findViewById<View>(R.id.scrollableFormContentFrame).performClick()
        Screens.waitUntil { screen.supportFragmentManager.findFragmentById(R.id.fragment_container) is AdvancedUserSettingsFragment }
    }
}
