/*
 * Signals that the given composite form has moved forward to its next field.
 */
package app.event

import form.field.CompositeForm

data class FormFieldChangedToNextEvent(val form:CompositeForm):IdentifiedEvent()
