/*
 * Callback that launches the event's next form with true as the third launch argument, using the
 * activity's page and section labels. It then sets that form as current inside the launch
 * callback.
 */
package com.qualedex.aquila.controller.form

import app.event.NextFormEvent
import app.model.User
import app.navigation.launchForm

internal class SyncFormAndOpen(private val activity: FormActivity, private val event: NextFormEvent, private val user: User) : () -> Unit {
    override fun invoke() {
        activity.launchForm(activity.scope, event.nextForm, true, user, true, activity.getPageLabel(), activity.getSectionLabel()) {
            activity.setCurrentForm(event.nextForm)
        }
    }
}
