/*
 * Applies a branching action's SHOW or HIDE effect to the fields and forms it targets. execute
 * parses the action's delay and interval into values later added as seconds, then applyVisibility
 * resolves targets through splitTargets, writes the new visibility through FieldRepository and
 * FormRepository2, optionally moves a form's openAt and closeAt, and reports which forms became
 * active. Problems and schedule overrides are appended to the optional CheckExceptionList rather
 * than thrown, and nothing is recorded when that list is null.
 */
package app.conditions

import app.form.content.CheckExceptionList
import app.forms.CalendarUtil
import app.forms.FormScheduleCalculator
import app.model.BranchingAction
import app.repository.ConditionResolver
import app.repository.FieldRepository
import app.repository.FormRepository2
import app.util.convert.Mitosis
import com.qualedex.mitosis.utilities.getUTCTimeFromLocalTime
import form.field.ItemSource
import app.conditions.result.ErrorDetails
import app.conditions.result.ConditionLogInfo
import java.util.Calendar

object ActionExecutor {

    /**
     * Returns the ids of target forms that end up visible and were either hidden before or had
     * their open time moved; field targets never appear in the result. A missing target or an
     * empty target set is recorded in exceptions and skipped, so a partial target list still
     * applies to the rest.
     */
    private fun applyVisibility(
        action: BranchingAction,
        delayAndInterval: Pair<Int?, Int?>,
        value: Any?,
        folderPath: String,
        visible: Boolean,
        sourceIndex: Int,
        minIndex: Int?,
        maxIndex: Int?,
        exceptions: CheckExceptionList?
    ): ArrayList<Int> {
        val activatedForms = ArrayList<Int>()

        val targets = splitTargets(action.targetIdentifierId, folderPath, sourceIndex, minIndex, maxIndex)
        val fieldTargets = targets.first
        val formTargets = targets.second

        // Both lists empty means the resolver found nothing for this identifier, folder path and
        // index range, so nothing is changed.
        if (fieldTargets.isNullOrEmpty() && formTargets.isNullOrEmpty()) {
            exceptions?.addException(
                ErrorDetails("No targets found for action ${action.uniqueControlIdentifier}", ConditionLogInfo.fromAction(action))
            )
            return activatedForms
        }

        fieldTargets?.forEach {
            val repo = FieldRepository.getInstance()
            val field = repo.findFieldById(it.fieldId)
            if (field == null) {
                exceptions?.addException(
                    ErrorDetails(
                        "Cannot find target field with id ${it.fieldId}",
                        ConditionLogInfo.fromSource(it)
                    )
                )
                // Returning from the lambda only skips this field; the remaining targets are still
                // updated.
                return@forEach // continue
            }
            val updatedField = field.copy(xfbEvaluatedVisibility = visible)
            repo.update(updatedField)
        }

        // A base date exists only when value is a Pair and there are forms to schedule; any other
        // value leaves the delay and interval counting from the current time further down.
        val offsetFieldValue: Calendar? =
            if (formTargets.isNullOrEmpty() || value !is Pair<*,*>) {
                null
            } else {
                ConditionProcessor.toCalendar(value)
            }

        formTargets?.forEach {
            val formRepo = FormRepository2.getInstance()
            var form = formRepo.findFormById(it.formId)
            if (form == null) {
                exceptions?.addException(
                    ErrorDetails(
                        "Cannot find target form with id ${it.formId}",
                        ConditionLogInfo.fromSource(it)
                    )
                )
                return@forEach //continue
            }
            val previousVisibility = form.visible
            val previousOpenAt = form.openAt

            var baseDate: Calendar? = if (offsetFieldValue != null) {
                CalendarUtil.copyCalendar(offsetFieldValue)
            } else {
                null
            }

            // Delay and interval are both added as seconds. Example: base 10:00, delay 3600 and
            // interval 7200 give openAt 11:00 and closeAt 13:00, because endDate starts from
            // baseDate after the delay was added to it.
            val offsetDelay: Int? = delayAndInterval.first
            if (offsetDelay != null) {
                // Logged even when the override succeeds, so the exceptions list also carries
                // informational entries.
                exceptions?.addException(
                    ErrorDetails(
                        "XFB Overriding OpenAt for form ${it.oid}",
                        ConditionLogInfo.fromSource(it) + ConditionLogInfo.fromAction(action)
                    )
                )
                if (baseDate == null) {
                    exceptions?.addException(
                        ErrorDetails(
                            "XFB base date not found for form ${it.oid}",
                            ConditionLogInfo.fromSource(it) + ConditionLogInfo.fromAction(action)
                        )
                    )
                    // Without a base value the delay counts from the current time in the default
                    // time zone.
                    baseDate = Calendar.getInstance()
                }
                baseDate?.add(Calendar.SECOND, offsetDelay)
                if (baseDate != null) {
                    // openAt and closeAt are stored after conversion from local time to UTC.
                    val utcOffset = getUTCTimeFromLocalTime(CalendarUtil.copyCalendar(baseDate))
                    form = form.copy(openAt = utcOffset)
                }
            }
            val interval: Int? = delayAndInterval.second
            if (interval != null) {
                // When no delay was set, baseDate is still the raw base value, so the close time
                // is base plus interval; with no base value at all it becomes now plus interval.
                var endDate: Calendar? = if (baseDate != null) {
                    CalendarUtil.copyCalendar(baseDate)
                } else {
                    null
                }
                if (endDate == null) {
                    exceptions?.addException(
                        ErrorDetails(
                            "XFB base date not found for form ${it.oid}",
                            ConditionLogInfo.fromSource(it) + ConditionLogInfo.fromAction(action)
                        )
                    )
                    endDate = Calendar.getInstance()
                }
                endDate?.add(Calendar.SECOND, interval)
                if (endDate != null) {
                    val utcClose = getUTCTimeFromLocalTime(CalendarUtil.copyCalendar(endDate))
                    form = form.copy(closeAt = utcClose)
                }
            }

            // Visibility is set on the already rescheduled copy so one update persists openAt,
            // closeAt and visible together.
            val formToPersist_ = form.copy(visible = visible)

            formRepo.update(formToPersist_)

            // True when the open time differs from the one before this action; two null times
            // compare equal.
            val samedate = formToPersist_.openAt?.time != previousOpenAt?.time

            // A shown form counts as activated only if it was hidden before or was rescheduled, so
            // re-showing a visible form with the same openAt reports nothing. A form that goes
            // from visible to hidden is also passed to Mitosis.helpers.removeForm.
            if (visible && (previousVisibility != visible || samedate)) {
                activatedForms.add(formToPersist_.id)
            } else if (previousVisibility != visible && !visible) {
                //hide mitosis form
                Mitosis.helpers.removeForm(formToPersist_.id)
            }
        }

        return activatedForms
    }

    /**
     * Any target that is not a FieldSource goes into the second list, so it holds every other
     * ItemSource kind the resolver returns.
     */
    private fun splitTargets(
        targetIdentifierId: Int,
        folderPath: String,
        sourceIndex: Int,
        minIndex: Int?,
        maxIndex: Int?
    ): Pair<List<ItemSource.FieldSource>, List<ItemSource.FormSource>> { //returns list of xfbfields and xfbForms
        val targetIdentifierList = ConditionResolver.getInstance().findTargets(targetIdentifierId, folderPath, sourceIndex, minIndex, maxIndex)

        val fieldTargets = ArrayList<ItemSource>()
        val formTargets = ArrayList<ItemSource>()

        for (target_ in targetIdentifierList) {
            if (target_ is ItemSource.FieldSource) {
                fieldTargets.add(target_)
            } else {
                formTargets.add(target_)
            }
        }

        val targetTuple = Pair(fieldTargets, formTargets)
        return Pair(
            targetTuple.first as List<ItemSource.FieldSource>,
            targetTuple.second as List<ItemSource.FormSource>
        )
    }

    /**
     * Each of delay and interval is parsed only when present; a null stays null so applyVisibility
     * leaves that schedule bound unchanged.
     */
    private fun extractTargetIds(action: BranchingAction): Pair<Int?, Int?> {
        val delayDur: Int? = if (action.delay != null) FormScheduleCalculator().parseDuration(action.delay) else null
        val interDur: Int? = if (action.interval != null) FormScheduleCalculator().parseDuration(action.interval) else null

        return Pair(delayDur, interDur)
    }

    /**
     * Only SHOW returns the activated form ids; HIDE and unsupported types return an empty list,
     * the latter after recording the unknown type in exceptions.
     */
    fun execute(
        action: BranchingAction,
        value: Any?,
        folderPath: String,
        sourceIndex: Int,
        minIndex: Int?,
        maxIndex: Int?,
        exceptions: CheckExceptionList?,
    ): ArrayList<Int>  { //returns list of xfbforms

        val activatedForms = ArrayList<Int>()

        val delayAndInterval = extractTargetIds(action)

        when(action.typeBranching) {
            BranchingAction.BranchingType.SHOW -> {
                //def show
                val activatedForms = applyVisibility(action, delayAndInterval, value, folderPath, true, sourceIndex, minIndex, maxIndex, exceptions)
                return activatedForms
            }
            BranchingAction.BranchingType.HIDE -> {
                //def hide
                applyVisibility(action, delayAndInterval, value, folderPath, false, sourceIndex, minIndex, maxIndex, exceptions)
            }
            else -> {
                exceptions?.addException(
                    ErrorDetails("Unsupported action type ${action.typeBranching}", ConditionLogInfo.fromAction(action))
                )
            }
        }
        return activatedForms
    }
}
