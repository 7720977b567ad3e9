/*
 * Holds the results of one form list load in mutable fields, and exposes them again through
 * read-only aliases that return those fields.
 */
package app.formlist

import form.field.CompositeForm

/**
 * One load of the form list: the subject's due and upcoming forms and the medication diaries.
 */
class FormListData {
    var medicationsAvailable: Boolean = false
    var medications: List<CompositeForm> = emptyList()
    var medicationCount: Int = 0
    var dueForms: List<CompositeForm> = emptyList()
    var upcomingForms: List<CompositeForm> = emptyList()
    var conditions: List<*> = emptyList<Any>()

    // The names the form list screen reads this load by.
    val isActive: Boolean get() = medicationsAvailable
    val count: Int get() = medicationCount
    val visibleItems: List<CompositeForm> get() = dueForms
    val pendingItems: List<CompositeForm> get() = upcomingForms
    /**
     * selectedItems returns medications. Every alias reads its field on each access, so later
     * assignments show through.
     */
    val selectedItems: List<CompositeForm> get() = medications
}
