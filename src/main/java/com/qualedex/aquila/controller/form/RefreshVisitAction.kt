/*
 * Callback that sets the event's next form as the activity's current form without launching it.
 */
package com.qualedex.aquila.controller.form

import app.event.NextFormEvent

internal class RefreshVisitAction(private val activity: FormActivity, private val event: NextFormEvent) : () -> Unit {
    override fun invoke() {
        activity.setCurrentForm(event.nextForm)
    }
}
