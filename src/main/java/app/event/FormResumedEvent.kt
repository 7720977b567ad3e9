/*
 * Signals that the given composite form has resumed.
 */
package app.event

import form.field.CompositeForm

data class FormResumedEvent(val form:CompositeForm):IdentifiedEvent()
