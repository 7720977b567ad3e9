/*
 * Signals that the responses held by the given composite form were invalidated.
 */
package app.event

import form.field.CompositeForm

data class FormResponsesInvalidatedEvent(val form:CompositeForm):IdentifiedEvent()
