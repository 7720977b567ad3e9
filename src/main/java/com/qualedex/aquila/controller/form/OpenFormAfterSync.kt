/*
 * Callback that launches the event's next form for the user with the activity's current page and
 * section labels. It then sets that form as current inside the launch callback.
 */
package com.qualedex.aquila.controller.form

import app.event.NextFormEvent
import app.model.User
import app.navigation.launchForm

internal class OpenFormAfterSync(private val activity: FormActivity, private val event: NextFormEvent, private val user: User) : () -> Unit {
    override fun invoke() {
        // Differs from SyncFormAndOpen only in passing false as the third launch argument.
        activity.launchForm(activity.scope, event.nextForm, false, user, true, activity.getPageLabel(), activity.getSectionLabel()) {
            activity.setCurrentForm(event.nextForm)
        }
    }
}
