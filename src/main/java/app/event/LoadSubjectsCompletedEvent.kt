/*
 * Carries loaded subject IDs; the list is nullable and untyped, so readers must null-check and
 * cast.
 */
package app.event

data class LoadSubjectsCompletedEvent(val subjectIDs:List<*>?):IdentifiedEvent()
