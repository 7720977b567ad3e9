/*
 * Listener interface for form, subject and study events. The four functions with bodies forward a
 * call to an abstract counterpart, so implementors supply only the abstract ones.
 */
package app.forms

import app.network.ApiError

/**
 * Receives the form, subject and study changes that the SDK's importers and network layer make.
 */
interface FormManager {
    fun onFormRemoved()

    fun onFormVisibilityShown(formId: Int)

    fun onFormWillBeRemoved(formId: Int)

    fun onPageChanged()

    fun onMigrationFailed(exception: ApiError)

    fun onCustomerSelected()

    fun onFormBecameVisible(formId: Int)

    fun onStudyConfigurationUpdated(studyId: Int)

    fun onFormsMadeVisible(formIDs: List<Int>)

    fun onFormWillBeChanged(formId: Int)

    fun onFormVisibilityHiddn(formId: Int)

    fun onSubjectWillBeRemoved(subjectId: Int)

    /**
     * This overload of the no-argument onFormRemoved takes an id and reaches onFormWillBeRemoved
     * instead.
     */
    fun onFormRemoved(formId: Int) = onFormWillBeRemoved(formId)

    fun onSubjectRemoved(subjectId: Int) = onSubjectWillBeRemoved(subjectId)

    fun onStudyChanged(studyId: Int) = onStudyConfigurationUpdated(studyId)

    fun handleError(exception: ApiError) = onMigrationFailed(exception)
}
