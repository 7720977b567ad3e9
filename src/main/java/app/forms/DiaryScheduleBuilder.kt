/*
 * Computes the daily open times of a repeating diary form, turns them into stored form instances
 * and builds a label for a diary's day. listScheduledOpenTimes walks back from the current day in
 * 24-hour steps. It keeps the times that have already opened, are younger than the template's
 * hoursAvailable and lie inside the schedule's openAt/closeAt bounds. getDynamicListDiaries
 * fetches or creates one form per such time, then passes currentDate plus or minus hoursAvailable
 * to deleteFormsBetween. Calendars are set and formatted in UTC throughout.
 */
package app.forms

import app.model.DateComparison
import app.model.DynamicListFormTemplate
import app.model.DynamicListSchedule
import app.repository.DynamicListFormTemplateRepository
import app.repository.DynamicListScheduleRepository
import app.repository.FormAssignmentRepository
import app.repository.FormRepository
import app.repository.FormRepository2
import app.util.convert.Mitosis
import com.qualedex.mitosis.utilities.FormSubmissionUtil
import com.qualedex.mitosis.utilities.getUTCTimeFromLocalTime
import form.field.CompositeForm
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class DiaryScheduleBuilder {

    /**
     * Returns open times newest first. With hoursAvailable 48, openHour 9 and a current time of
     * 14:00, it yields today 09:00 and yesterday 09:00. The day before at 09:00 is past the cutoff
     * and ends the loop. A hoursAvailable of 0 or less gives an empty list, because any candidate
     * later than the cutoff has not opened yet.
     */
    fun listScheduledOpenTimes(
        dynamicListFormTemplate: DynamicListFormTemplate,
        dynamicListSchedule: DynamicListSchedule,
        currentTime: Calendar
    ): ArrayList<Calendar> {

        val maxOpenTime = getUTCTimeFromLocalTime(currentTime.copyCalendar())
        maxOpenTime.add(Calendar.HOUR, -dynamicListFormTemplate.hoursAvailable)

        val openTime = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        openTime.timeInMillis = currentTime.timeInMillis
        getUTCTimeFromLocalTime(openTime)

        // These are set on a UTC calendar, so openHour and openMinute are read as UTC clock time
        // on currentTime's UTC day.
        openTime[Calendar.HOUR_OF_DAY] = dynamicListFormTemplate.openHour
        openTime[Calendar.MINUTE] = dynamicListFormTemplate.openMinute
        openTime[Calendar.SECOND] = 0
        openTime[Calendar.MILLISECOND] = 0

        // A null bound leaves that side of the schedule unlimited.
        val minOpenTime = dynamicListSchedule.openAt
        val maxCloseTime = dynamicListSchedule.closeAt

        val dateList = ArrayList<Calendar>()
        // The comparison is strict, so a time exactly hoursAvailable hours old is excluded.
        while (openTime > maxOpenTime) {
            if (openTime >= getUTCTimeFromLocalTime(currentTime.copyCalendar())) {
                // this is a diary that has not opened yet. Skip it.
            } else if ((minOpenTime == null || openTime >= minOpenTime) &&
                    (maxCloseTime == null || openTime <= maxCloseTime)
            ) {
                // openTime keeps moving back below, so the list must not hold that instance
                // itself.
                dateList.add(openTime.copyCalendar())
            }
            openTime.add(Calendar.HOUR, -24)
        }
        return dateList
    }

    /**
     * Returns one form per open time, newest first; a time whose form still can't be read after
     * creation is dropped. A missing template, assignment or schedule logs a warning and returns
     * an empty list before any form is created or deleted.
     */
    fun getDynamicListDiaries(
        formId: Int,
        currentDate: Calendar,
        displayLocale: Locale = localeFor(true, false),
    ): List<CompositeForm> {
        val dynamicListFormTemplateRepository = DynamicListFormTemplateRepository.getInstance()
        val dynamicListScheduleRepository = DynamicListScheduleRepository.getInstance()
        val formAssignmentRepository = FormAssignmentRepository.getInstance()
        val formRepository = FormRepository.getInstance()
        val formRepository2 = FormRepository2.getInstance()

        val dynamicListForm =
            dynamicListFormTemplateRepository.getTemplateByFormId(formId)

        val formTemplateId = dynamicListForm?.formTemplateId
        val formAssignment = formAssignmentRepository.findAssignment(formId, formTemplateId)

        val assignmentId = formAssignment?.id
        val dynamicListSchedule = dynamicListScheduleRepository.getSchedule(assignmentId)
        if (dynamicListForm == null || formAssignment == null || dynamicListSchedule == null) {
            Mitosis.logWarning(
                "CompositeFormRepository",
                "Subject does not have an associated DynamicListFormTemplate, " +
                        "DynamicList FormAssignment and DynamicListSchedule"
            )
            return emptyList()
        }

        val diaries = mutableListOf<CompositeForm>()
        val scheduledOpenTimes = DiaryScheduleBuilder().listScheduledOpenTimes(
            dynamicListForm,
            dynamicListSchedule,
            currentDate
        )

        val formSubmissionUtil = FormSubmissionUtil()
        for (openTime in scheduledOpenTimes) {
            // Check if an instance of this form exists, if not, create one
            var form = formRepository.getFormOpenedAt(formId, openTime, displayLocale)
            if (form == null) {
                // The new instance stays open for hoursAvailable hours; for example, 09:00 plus 24
                // closes at 09:00 the next day.
                val closeTime = openTime.copyCalendar()
                closeTime.add(Calendar.HOUR, dynamicListForm.hoursAvailable)
                formSubmissionUtil.createFormInstance(
                    dynamicListForm.formTemplateId,
                    formAssignment.id,
                    formId,
                    openTime,
                    closeTime,
                    visible = true
                )
                form = formRepository.getFormOpenedAt(formId, openTime, displayLocale)
            }

            if (form != null) {
                diaries.add(form)
            }
        }

        // Delete dynamic list forms within hoursAvailable of the current date
        val deleteAfter = currentDate.copyCalendar()
        // With hoursAvailable 24 and currentDate at 12:00, the window runs from 12:00 the day
        // before to 12:00 the day after. It is applied only after the diaries list is built.
        deleteAfter.add(Calendar.HOUR, -dynamicListForm.hoursAvailable)
        val deleteBefore = currentDate.copyCalendar()
        deleteBefore.add(Calendar.HOUR, dynamicListForm.hoursAvailable)
        formRepository2.deleteFormsBetween(deleteAfter, deleteBefore)

        return diaries
    }

    /**
     * Gives a full weekday name followed by the locale's short date, both in UTC. With DayBefore,
     * an open time of Tuesday 00:30 UTC is labelled with Monday. A null displayFormat counts as
     * SameDay.
     */
    fun formatDiaryDayLabel(
        dynamicListFormTemplate: DynamicListFormTemplate,
        diaryOpenDate: Calendar,
    ): String {
        val diaryDate = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        diaryDate.timeInMillis = diaryOpenDate.timeInMillis

        if ((dynamicListFormTemplate.displayFormat ?: DateComparison.SameDay) ==
            DateComparison.DayBefore) {

            diaryDate.add(Calendar.HOUR, -24)
        };

        // Weekday names follow the app's resolved locale, while the date part uses the system date
        // format for the app context.
        val formatDayOfWeek =
            SimpleDateFormat("EEEE", localeFor(false,false))
        formatDayOfWeek.timeZone = TimeZone.getTimeZone("UTC")

        val formatLocaleDate = android.text.format.DateFormat.getDateFormat(Mitosis.appContext)
        formatLocaleDate.timeZone = TimeZone.getTimeZone("UTC")

        return formatDayOfWeek.format(diaryDate.time) + " " +
                formatLocaleDate.format(diaryDate.time)
    }
}
