/*
 * Wraps a completed CompositeForm in a data event extending IdentifiedEvent.
 */
package app.event

import form.field.CompositeForm

data class FormCompletedEvent(val form: CompositeForm) : IdentifiedEvent() {

}
