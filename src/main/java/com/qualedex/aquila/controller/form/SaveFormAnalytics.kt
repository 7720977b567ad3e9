/*
 * When invoked, posts an analytics event that describes the invalid form carried by the event. It
 * then posts a quit event for that same form on a separate event bus.
 */
package com.qualedex.aquila.controller.form

import analytics.events.EventDispatcher
import app.analytics.OdmFormInvalidPopUpClosedOutside
import app.controller.EventBusFacade
import app.event.FormQuitEvent
import app.event.InvalidODMEvent
import com.qualedex.mitosis.utilities.convertCalendarToString

internal class SaveFormAnalytics(private val event: InvalidODMEvent) : () -> Unit {
    override fun invoke() {
        // Builds the same ten fields as OpenFormWithLogging's event, and each missing date becomes
        // an empty string.
        EventDispatcher.getInstance().post(
                OdmFormInvalidPopUpClosedOutside(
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

        // The quit event goes through the event bus, not the analytics dispatcher, and is posted
        // only after the analytics post.
        EventBusFacade.getInstance().post(FormQuitEvent(event.form))
    }
}
