/*
 * Wraps the CompositeForm whose ODM is reported as invalid, as an IdentifiedEvent.
 */
package app.event

import form.field.CompositeForm

data class InvalidODMEvent(
	val form: CompositeForm
) : IdentifiedEvent()
