/*
 * Decides whether a form has custom notification data by querying three template stores: the
 * any-time templates, the schedule templates and the template service. Matches are then checked
 * against the notification form assignment repository. Each store is fetched once per instance
 * from its repository's getInstance(). Lookups are keyed by submitter type, form index or
 * definition ID, and form status. Whether a result list is empty, or what its first element holds,
 * drives the Boolean answers. getTranslation separately resolves a localized string for a column
 * key and language.
 */
package app.forms

import app.model.NotificationFormCompletionTemplate
import app.repository.FieldColumn
import app.repository.FormRepository2
import app.repository.FormTemplateRepository
import app.repository.LocalizedStringRepository
import app.repository.NotificationAnyTimeFormTemplateRepository
import app.repository.NotificationFormAssignmentRepository
import app.repository.NotificationScheduleTemplateRepository
import app.repository.NotificationTemplateService
import app.util.convert.Mitosis
import form.field.CompositeForm
import java.util.Locale

class FormDataLookup
{
    private val eventStore = FormRepository2.getInstance()
    private val dataPointStore = FormTemplateRepository.getInstance()
    private val itemStore = NotificationTemplateService.getInstance()
    private val answerStore = NotificationAnyTimeFormTemplateRepository.getInstance()
    private val queryStore = NotificationScheduleTemplateRepository.getInstance()
    private var statusStore = NotificationFormAssignmentRepository.getInstance()

    // Passes its first argument straight to isCustomNotificationAssigned; isFormPresent supplies
    // the form status there, while findActiveItem supplies the form ID.
    private fun matchesConfig(i: Int, oid: String) = statusStore.isCustomNotificationAssigned(i, oid)

    fun getEvents(submitterType: Int, formDefinitionIndex: Int, formStatus: Int) = answerStore.findSchedules(
            submitterType,
            formDefinitionIndex,
            formStatus
    )

    // Only the first entry of each list is checked against the assignments.
    fun isFormPresent(cf: CompositeForm): Boolean
    {
        // Stores are tried in the order any-time, schedule, template service, and the method
        // returns true at the first assigned match. Empty lists are skipped, and false results
        // only when no store matches.
        getEvents(cf.submitterTypeValue, cf.formIndex, cf.formStatus).firstOrNull()?.let {
            if (matchesConfig(cf.formStatus, it.customNotificationFormOID))
                return true
        }
        getQueries(cf.submitterTypeValue, cf.formIndex, cf.formStatus).firstOrNull()?.let {
            if (matchesConfig(cf.formStatus, it.customNotificationFormOID))
                return true
        }
        itemStore.listNotifications(cf.submitterTypeValue, cf.formIndex, cf.formStatus).firstOrNull()?.let {
            if (matchesConfig(cf.formStatus, it.customNotificationFormOID))
                return true
        }
        return false
    }

    fun hasEventData(submitterType: Int, formDefinitionIndex: Int, formStatus: Int) = getEvents(submitterType, formDefinitionIndex, formStatus).isNotEmpty()

    fun getQueries(submitterType: Int, formDefinitionIndex: Int, formStatus: Int) = queryStore.getNotificationSchedules(submitterType, formDefinitionIndex, formStatus)

    fun hasQueryData(submitterType: Int, formDefinitionIndex: Int, formStatus: Int) = getQueries(submitterType, formDefinitionIndex, formStatus).isNotEmpty()

    fun findActiveItem(studyConfigurationVersionId: Int, formId: Int): NotificationFormCompletionTemplate?
    {
        val formStatusId = eventStore.countForms(studyConfigurationVersionId, formId)
        val formTemplate = dataPointStore.findFormTemplate(formStatusId)
        // createNotification receives the template's own ID and configuration version together
        // with the form ID.
        val item = itemStore.createNotification(formTemplate!!.id, formTemplate.studyConfigurationVersionId, formId)
        // The notification is returned only when it exists and is assigned for this form ID;
        // otherwise the caller gets null.
        val result = item != null && matchesConfig(formId, item.customNotificationFormOID)

        return if (result) item else null
    }

    fun hasItemData(submitterType: Int, formDefinitionId: Int, formStatusId: Int) = itemStore.listNotifications(submitterType, formDefinitionId, formStatusId).isNotEmpty()

    fun hasCustomForm(formId: Int, customNotificationFormOID: String): Boolean
    {
        // The checks short-circuit in the order any-time, schedule, template service, so later
        // stores are not queried once one reports the form enabled.
        if (answerStore.isCustomNotificationEnabled(customNotificationFormOID, formId) ||
                queryStore.isCustomNotificationEnabled(customNotificationFormOID, formId) ||
                itemStore.hasCustomNotification(customNotificationFormOID, formId)

        )
            return true
        return false
    }

    // The default locale is computed on each call, and a missing entry resolves to an empty string
    // rather than null.
    fun getTranslation(key: FieldColumn, languageOid: Int, locale: Locale = localeFor(true)): String
    {
        val value = LocalizedStringRepository.FACTORY.instance.findByKey(key, languageOid, Mitosis.helpers.localeCode(locale))
        return value?.value ?: ""
    }
}
