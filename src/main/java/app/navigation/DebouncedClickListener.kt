/*
 * Suppresses clicks that arrive within intervalMillis of the previous click on the same view; a
 * WeakHashMap keeps the times per view.
 */
package app.navigation

import android.os.SystemClock
import android.view.View
import java.util.WeakHashMap
import kotlin.math.abs

abstract class DebouncedClickListener(private val intervalMillis: Long) : View.OnClickListener {
    private val lastClickTimes = WeakHashMap<View, Long>()

    override fun onClick(clickedView: View) {
        val lastClick = lastClickTimes[clickedView]
        val currentTime = SystemClock.uptimeMillis()

        // The time is stored even for suppressed clicks: at 300ms, clicks at 0, 200 and 450 fire
        // only the first.
        lastClickTimes[clickedView] = currentTime

        if (lastClick == null || abs(currentTime - lastClick) > intervalMillis) {
            onDebouncedClick(clickedView)
        }
    }

    abstract fun onDebouncedClick(v: View)
}
