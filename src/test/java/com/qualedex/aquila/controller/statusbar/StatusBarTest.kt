/*
 * Checks the status bar's pending-form count across a server outage, using FormScreenTest's server
 * and helpers. The bar is bound from the fragment in the home screen's left panel; its title text
 * carries the count and is GONE while nothing is pending. The server is stopped before the diary
 * is submitted and restarted on the same port before Sync is pressed.
 */
package com.qualedex.aquila.controller.statusbar

import android.view.View
import app.ui.binding.ImageButtonRowBinding
import com.qualedex.aquila.R
import com.qualedex.aquila.controller.FormScreenTest
import com.qualedex.aquila.controller.FormScreens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class StatusBarTest : FormScreenTest() {

    // With nothing pending the status bar shows no count; a diary submitted while the
    // server is down is pending: the bar counts it and its list shows it; with the server back,
    // Sync sends it and the count goes.
    @Test
    fun aFormSubmittedWhileTheServerIsDownIsPendingUntilSyncSendsIt() {
        val main = FormScreens.home().get()
        val bar = ImageButtonRowBinding.bind(main.supportFragmentManager.findFragmentById(R.id.resLeftPanel)!!.requireView())
        assertEquals(View.GONE, bar.titleText.visibility)

        // The port is kept so the restarted server listens at the address the app already uses.
        val port = server.port()
        server.stop()
        FormScreens.submitDiary(main)
        FormScreens.idleUntil("the pending count") { bar.titleText.isShown && bar.titleText.text.toString() == "1" }
        bar.titleText.performClick()
        FormScreens.idle(1500)
        val pending = FormScreens.texts(ShadowDialog.getLatestDialog().window!!.decorView)
        assertTrue(pending.toString(), "Morning Sleep Diary" in pending)

        // Reassigns server so the upload wait queries the new instance. The pending list dialog is
        // dismissed before Sync is pressed.
        server = FormScreens.startServer(port = port)
        ShadowDialog.getLatestDialog().dismiss()
        bar.actionButton.performClick()
        FormScreens.idleUntil("the upload") { server.receivedForms().isNotEmpty() }
        FormScreens.idleUntil("no pending count") { bar.titleText.visibility == View.GONE }
    }
}
