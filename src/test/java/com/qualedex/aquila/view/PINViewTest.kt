/*
 * Checks that a PIN view from its inflated binding collects typed digits into one PIN and reports
 * it to its listener.
 */
package com.qualedex.aquila.view

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.PinEntryBinding2
import com.qualedex.aquila.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PINViewTest {

    // Four digits typed into the PIN field of the PIN login layout reach its listener as the PIN.
    @Test
    fun typedPinReachesTheListener() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        // Inflated with a parent for layout parameters but not attached to it, so keys are
        // dispatched to the view directly.
        val pinView = PinEntryBinding2.inflate(LayoutInflater.from(context), FrameLayout(context), false).pinView
        val entered = mutableListOf<String>()
        pinView.setOnPINEnteredListener { entered += it.pin }
        for (key in listOf(KeyEvent.KEYCODE_2, KeyEvent.KEYCODE_0, KeyEvent.KEYCODE_2, KeyEvent.KEYCODE_6)) {
            // Each digit is sent as a down then an up event, as a real key press would be.
            pinView.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, key))
            pinView.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, key))
        }
        // A one-element list means the listener fired exactly once, with all four digits in typing
        // order.
        assertEquals(listOf("2026"), entered)
    }
}
