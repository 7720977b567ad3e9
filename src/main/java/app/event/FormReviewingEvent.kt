/*
 * Signals that a form is being reviewed, with a flag for whether it has XFB conditions.
 */
package app.event

import form.field.CompositeForm

data class FormReviewingEvent(val form:CompositeForm, val doesFormHaveXFBConditions:Boolean):IdentifiedEvent()
