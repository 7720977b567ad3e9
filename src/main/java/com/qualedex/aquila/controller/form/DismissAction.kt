/*
 * Callback that dismisses the given dialog when invoked and does nothing else.
 */
package com.qualedex.aquila.controller.form

import app.resources.RichMessageDialog

internal class DismissAction(private val dialog: RichMessageDialog) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
    }
}
