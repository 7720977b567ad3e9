/*
 * Wraps a CompositeForm whose field is being edited, as an IdentifiedEvent.
 */
package app.event

import form.field.CompositeForm

data class FormEditingFieldEvent(val form: CompositeForm) : IdentifiedEvent()
