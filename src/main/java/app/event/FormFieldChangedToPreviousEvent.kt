/*
 * Signals that the given composite form has moved back to its previous field.
 */
package app.event

import form.field.CompositeForm

data class FormFieldChangedToPreviousEvent(val form:CompositeForm):IdentifiedEvent()
