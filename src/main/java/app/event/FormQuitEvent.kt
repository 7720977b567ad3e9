/*
 * Signals that a form was quit; formId calls the form's getFormRowId on every access.
 */
package app.event

import form.field.CompositeForm

data class FormQuitEvent(val form:CompositeForm):IdentifiedEvent() {
    val formId get() = form.getFormRowId()
}
