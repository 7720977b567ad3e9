/*
 * parseNextForm never changes the OID; the flag is an exact, case-sensitive comparison with the
 * training-mode constant. createNextFormDialog only sets up a RichMessageDialog from resource ids
 * and returns it unshown, so the caller decides when to show it.
 */
package utils

import android.app.Activity
import app.resources.RichMessageDialog
import app.resources.StringResourceIds

/**
 * Reads the OID of the form that follows a submitted one. The first value is true for the
 * training-mode form, which the user leaves rather than opens from here; the second is the OID.
 */
fun parseNextForm(oid: String): Pair<Boolean, String> = Pair(oid == "_MEDIDATA_TRAINING_MODE_FORM", oid)

/**
 * Asks whether to close the form screen now that the next form is waiting.
 */
fun createNextFormDialog(activity: Activity): RichMessageDialog {
    val dialog = RichMessageDialog(activity)
    dialog.setTitle(StringResourceIds.nextFormTitle)
    dialog.setMessage(StringResourceIds.nextFormMessage)
    dialog.setTextAlignment(5)
    dialog.setPositiveText(StringResourceIds.confirmLabel)
    dialog.setNegativeText(StringResourceIds.dismissLabel)
    return dialog
}
