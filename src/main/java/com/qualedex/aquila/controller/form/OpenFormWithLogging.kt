/*
 * When invoked, posts an analytics event that describes the invalid form carried by the event. It
 * then launches that same form for the user and sets it as the activity's current form.
 */
package com.qualedex.aquila.controller.form

import analytics.events.EventDispatcher
import app.analytics.OdmFormInvalidPopUpClosedOkButton
import app.event.InvalidODMEvent
import app.navigation.launchForm
import app.model.User
import com.qualedex.mitosis.utilities.convertCalendarToString

internal class OpenFormWithLogging(private val event: InvalidODMEvent, private val activity: FormActivity, private val user: User) : () -> Unit {
    override fun invoke() {
        // Ten string fields are built from the form. Each missing date (pending signature,
        // signature state, start, close) becomes an empty string instead of null.
        EventDispatcher.getInstance().post(
                OdmFormInvalidPopUpClosedOkButton(
                        event.form.getFormNumber().toString(),
                        event.form.getFormOIDValue(),
                        event.form.getFormName(),
                        event.form.getPendingSignature()?.calendar?.convertCalendarToString() ?: "",
                        event.form.getSignatureState()?.calendar?.convertCalendarToString() ?: "",
                        event.form.getStartTime()?.convertCalendarToString() ?: "",
                        event.form.getCloseAt()?.convertCalendarToString() ?: "",
                        event.form.getSubjectVisitStatus().toString(),
                        event.form.getOid(),
                        event.form.getHash()))
        // Launches with empty page and section labels, unlike the next-form callbacks, which pass
        // the activity's labels. The analytics post always comes first.
        activity.launchForm(activity.scope, event.form, true, user, false, "", "") {
            activity.setCurrentForm(event.form)
        }
    }
}
