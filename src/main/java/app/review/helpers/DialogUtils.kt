package app.review.helpers

import android.app.Activity
import android.os.Handler
import android.os.Looper

/**
 * Shows a loading dialog on the main thread and returns it.
 */
fun Activity.showLoadingDialog(): LoadingDialog {
    val dialog = LoadingDialog(this)
    // Always posted, so the dialog appears later; a later dismissSafely post still runs after this
    // one.
    Handler(Looper.getMainLooper()).post {
        showDialogNow(dialog)
    }
    return dialog
}

private fun showDialogNow(dialog: LoadingDialog) {
    dialog.create()
    dialog.show()
}
