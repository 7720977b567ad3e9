/*
 * Signals that the given composite form has started, carrying its autoAdvance flag.
 */
package app.event

import form.field.CompositeForm

data class FormStartedEvent(val form:CompositeForm,val autoAdvance:Boolean):IdentifiedEvent()
