/*
 * The setters only record resource ids and the click action. create builds a non-cancelable
 * AlertDialog themed by iconStyle and keeps it, and show reuses that kept dialog or creates one
 * first.
 */
package core

import android.content.Context
import androidx.appcompat.app.AlertDialog

/**
 * Builds an alert dialog with a title, a message and one positive button, from string resources.
 */
class AlertDialogBuilder(private val context: Context) {
    private var iconStyle = 0
    private var title = 0
    private var message = 0
    private var positiveText = 0
    private var positive: (() -> Unit)? = null
    private var dialog: AlertDialog? = null

    fun setIconStyle(style: Int) {
        iconStyle = style
    }

    fun setTitle(titleRes: Int) {
        title = titleRes
    }

    fun setMessageRes(messageRes: Int) {
        message = messageRes
    }

    fun setPositiveTextRes(textRes: Int) {
        positiveText = textRes
    }

    fun onPositive(action: () -> Unit) {
        positive = action
    }

    /**
     * Back presses and outside touches cannot dismiss it; with a null positive action the button
     * just closes the dialog.
     */
    fun create(): AlertDialog =
        AlertDialog.Builder(context, iconStyle)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(positiveText) { _, _ -> positive?.invoke() }
            .create()
            .also { dialog = it }

    /**
     * Once a dialog is kept, later setter calls do not change what show displays.
     */
    fun show() {
        (dialog ?: create()).show()
    }
}
