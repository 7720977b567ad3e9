/*
 * Builds the low-storage warning and returns the dialog configured but not shown.
 */
package com.qualedex.aquila.controller.form

import android.app.Activity
import app.resources.RichMessageDialog
import com.qualedex.aquila.R

object FormDialogs {

    /**
     * Warns that the device is short of free storage, so forms may not be saved. The caller sets
     * the positive action, then creates and shows the dialog.
     */
    fun createLowStorageDialog(activity: Activity): RichMessageDialog {
        val dialog = RichMessageDialog(activity)
        dialog.setTitle(R.string.low_storage_title)
        dialog.setMessage(R.string.low_storage_message)
        // Only a positive button label is set; no negative button is configured here.
        dialog.setPositiveText(R.string.ok)
        return dialog
    }
}
