/*
 * Carries the next composite form; it is not a data class, so instances compare by reference.
 */
package app.event

import form.field.CompositeForm

class NextFormEvent(val nextForm:CompositeForm):TimestampedEvent()
