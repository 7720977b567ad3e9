/*
 * Signals that the given composite form has been paused.
 */
package app.event

import form.field.CompositeForm

data class FormPausedEvent(val form:CompositeForm):IdentifiedEvent()
