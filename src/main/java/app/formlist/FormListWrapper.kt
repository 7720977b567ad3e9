/*
 * Lets the adapter read the screen's lists through properties whose default getters each forward
 * to one abstract function. Implementors supply only the functions, and the adapter reads only the
 * properties.
 */
package app.formlist

import form.field.CompositeForm

/**
 * What the form list adapter shows: the screen hands over its live lists through this.
 */
interface FormListWrapper {
    fun isUserChanged(): Boolean

    fun canEditForms(): Boolean

    fun dropdownItems(): List<CompositeForm>

    fun archivedItems(): List<CompositeForm>

    fun visibleCount(): Int

    fun pendingItems(): List<CompositeForm>

    // The sections the adapter lays out, under the names the screen fills them by: due forms are
    // the scheduled rows, upcoming forms the anytime rows, and the medication diaries are shown
    // while the diary schedule is active.
    val scheduledForms: List<CompositeForm> get() = pendingItems()

    val anytimeForms: List<CompositeForm> get() = dropdownItems()

    val medications: List<CompositeForm> get() = archivedItems()

    val showMedications: Boolean get() = canEditForms()

    /**
     * medicationCount forwards to visibleCount(), and isLoading below forwards to isUserChanged().
     * Each access asks the implementor again, and nothing is cached.
     */
    val medicationCount: Int get() = visibleCount()

    // A new user's forms are still loading.
    val isLoading: Boolean get() = isUserChanged()
}
