package app.review.helpers

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import app.controller.EventBusFacade
import app.event.EditStartedEvent
import app.event.FormOpenedEvent

class LoadingDialog(activity: Activity) : Dialog(activity) {

    /**
     * Bound to the constructing thread's looper, so the timeout runs there, not necessarily on the
     * main thread.
     */
    private val handler = Handler()
    private val dismissTimeout = Runnable {
        dismissIfAlive(this, activity)
    }

    /**
     * Cancels the automatic dismissal and dismisses the dialog from the main thread.
     */
    fun dismissSafely() {
        // Removed first so the five-minute timeout cannot run a second dismissal after this one.
        handler.removeCallbacks(dismissTimeout)

        Handler(Looper.getMainLooper()).post {
            dismissOnMainThread(this)
        }
    }

    override fun onStart() {
        super.onStart()
        // Automatically dismiss the loading dialog if it's still present after 5 minutes
        handler.postDelayed(dismissTimeout, 300_000)
    }

    override fun show() {
        EventBusFacade.post(FormOpenedEvent())
        super.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.qualedex.aquila.R.layout.loading_content)
        //Removes dialog shadow
        window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    companion object {
        private fun dismissIfAlive(dialog: LoadingDialog, activity: Activity) {
            // Skips dismissal when the dialog is already hidden or the activity is finishing or
            // destroyed.
            if (dialog.isShowing && !activity.isFinishing && !activity.isDestroyed) {
                dialog.dismiss()
            }
        }

        private fun dismissOnMainThread(dialog: LoadingDialog) {
            dialog.dismiss()
        }
    }

    // Consume all touches so the user cannot dismiss the dialog.
    override fun onTouchEvent(event: MotionEvent): Boolean = true

    override fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        // The listener is ignored; only the automatic dismissal is cancelled.
        handler.removeCallbacks(dismissTimeout)
    }

    override fun dismiss() {
        // Posted on every call, even when the dialog is already hidden, because
        // dismissOnMainThread does not check isShowing.
        EventBusFacade.post(EditStartedEvent())
        super.dismiss()
    }
}
