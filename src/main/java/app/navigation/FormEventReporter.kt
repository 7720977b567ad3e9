/*
 * Bridges FormManager callbacks to the app event bus. Each callback builds one matching event
 * object, copies any form, subject or study id into it, and posts it through EventBusFacade. The
 * class keeps no state, so callbacks can arrive in any order and each post stands alone.
 */
package app.navigation

import app.controller.EventBusFacade
import app.event.BabbageMigrationFailedEvent
import app.event.CustomerSelectedEvent
import app.event.FormBecameVisibleEvent
import app.event.FormRemovedEvent
import app.event.FormVisibilityHiddenEvent
import app.event.FormVisibilityShownEvent
import app.event.FormWillBeChangedEvent
import app.event.FormWillBeRemovedEvent
import app.event.FormsMadeVisibleEvent
import app.event.PageChangedEvent
import app.event.StudyConfigurationUpdatedEvent
import app.event.SubjectWillBeRemovedEvent
import app.forms.FormManager
import app.network.ApiError

internal class FormEventReporter : FormManager {
    override fun onFormRemoved() = EventBusFacade.post(FormRemovedEvent())

    override fun onFormVisibilityShown(formId: Int) = EventBusFacade.post(FormVisibilityShownEvent(formId))
    override fun onFormWillBeRemoved(formId: Int) = EventBusFacade.post(FormWillBeRemovedEvent(formId))
    override fun onPageChanged() = EventBusFacade.post(PageChangedEvent())
    /**
     * The ApiError travels inside BabbageMigrationFailedEvent rather than being thrown, so a
     * failed migration reaches listeners as an ordinary event.
     */
    override fun onMigrationFailed(exception: ApiError) = EventBusFacade.post(BabbageMigrationFailedEvent(exception))
    override fun onCustomerSelected() = EventBusFacade.post(CustomerSelectedEvent())
    override fun onFormBecameVisible(formId: Int) = EventBusFacade.post(FormBecameVisibleEvent(formId))
    override fun onStudyConfigurationUpdated(studyId: Int) = EventBusFacade.post(StudyConfigurationUpdatedEvent(studyId))
    /**
     * All ids go out in a single event, not one event per form.
     */
    override fun onFormsMadeVisible(formIDs: List<Int>) = EventBusFacade.post(FormsMadeVisibleEvent(formIDs))
    override fun onFormWillBeChanged(formId: Int) = EventBusFacade.post(FormWillBeChangedEvent(formId))
    override fun onFormVisibilityHiddn(formId: Int) = EventBusFacade.post(FormVisibilityHiddenEvent(formId))
    override fun onSubjectWillBeRemoved(subjectId: Int) = EventBusFacade.post(SubjectWillBeRemovedEvent(subjectId))
}
