package com.qualedex.aquila.controller.login

import android.view.View
import android.widget.TextView
import com.qualedex.aquila.App
import com.qualedex.aquila.R
import com.qualedex.aquila.controller.recoverpassword.RecoverAccountActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class RecoverAccountTest {
    @get:Rule
    val standIn = Screens.StandInServer()

    // Job 6 (by e-mail): "Forgot password?" on the login screen opens account recovery with the
    // typed user name; on a device that never signed this user in, the server is asked to send the
    // recovery e-mail and the screen says so.
    @Test
    fun recoverAnAccountByEmail() {
        val app = RuntimeEnvironment.getApplication() as App
        Screens.useLocalServer(app)
        val screen = Screens.launch(app) as LoginActivity
        screen.findViewById<TextView>(R.id.editFormEmailInput).text = "alice@example.com"
        screen.findViewById<View>(R.id.editFormNameLabel).performClick()
        val recover = Screens.next(screen) as RecoverAccountActivity
        Screens.waitUntil { ShadowDialog.getLatestDialog()?.findViewById<TextView?>(R.id.loginInput) != null }
        val form = ShadowDialog.getLatestDialog()
        assertEquals("alice@example.com", form.findViewById<TextView>(R.id.loginInput).text.toString())
        val sent = Screens.dialogAfter { form.findViewById<View>(R.id.loginLabel5).performClick() }
        assertTrue(sent.toString(), sent.contains("Recover account success"))
        assertEquals(listOf("alice@example.com"), standIn.server.recoveryRequests())
    }
}
