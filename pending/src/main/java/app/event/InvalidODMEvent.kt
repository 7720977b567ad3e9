package app.event

import form.field.CompositeForm

/**
 * Carries the CompositeForm that this ODM event refers to.
 */
internal data class InvalidODMEvent(
	val form: CompositeForm
) : IdentifiedEvent()
