/*
 * Serves as the positive-button callback of the success dialog: it dismisses the dialog, sets
 * RESULT_OK with a result intent carrying the event's new password, then finishes the recovery
 * activity.
 */
package com.qualedex.aquila.controller.recoverpassword

import android.app.Activity
import app.event.ResetPasswordFragmentFinishedEvent
import app.resources.RichMessageDialog

internal class DismissAndReturnAction(
    private val dialog: RichMessageDialog,
    private val activity: RecoverAccountActivity,
    private val event: ResetPasswordFragmentFinishedEvent
) : () -> Unit {

    override fun invoke() {
        dismissAndReturnResult()
    }
    internal fun dismissAndReturnResult() {
        dialog.dismiss()
        activity.setResult(Activity.RESULT_OK, RecoverAccountActivity.createResultIntent(activity, event.newPassword))
        activity.closeActivity()
    }
}
