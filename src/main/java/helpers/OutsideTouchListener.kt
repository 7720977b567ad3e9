/*
 * Acts only on ACTION_DOWN, so a drag or a lift does not repeat the call, and asks the input
 * method manager to hide the keyboard of the touched view's window.
 */
package helpers

import android.app.Activity
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Set on a dialog's content view: a touch that no input field takes hides the soft keyboard. The
 * touch is not consumed.
 */
class OutsideTouchListener(private val activity: Activity) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            val inputManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.hideSoftInputFromWindow(v.windowToken, 0)
        }
        return false
    }
}
