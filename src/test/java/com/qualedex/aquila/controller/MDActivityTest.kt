/*
 * Checks that an empty subclass of MDActivity, built by Robolectric and brought to resumed after a
 * fresh process is started, resolves colorPrimary from its theme to the same color as the app's
 * colorPrimary resource.
 */
package com.qualedex.aquila.controller

import android.util.TypedValue
import com.qualedex.aquila.FreshProcess
import com.qualedex.aquila.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class MDActivityTest {

    class Screen : MDActivity()

    @Before
    fun freshProcess() = FreshProcess.start()

    // A screen on the app's base activity starts, resumed, in the app's theme.
    @Test
    fun startsWithTheAppTheme() {
        val screen = Robolectric.buildActivity(Screen::class.java).setup().get()
        /**
         * With resolveRefs true the attribute is followed through any color reference, so data
         * holds the final ARGB int to compare with getColor.
         */
        val primary = TypedValue().also { screen.theme.resolveAttribute(R.attr.colorPrimary, it, true) }
        assertEquals(screen.getColor(R.color.colorPrimary), primary.data)
    }
}
