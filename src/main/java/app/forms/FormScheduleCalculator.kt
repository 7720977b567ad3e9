/*
 * Builds the list of form start dates from a schedule and its template, and marks overdue forms as
 * missed. Start dates come from the schedule start plus the template's open offset, an optional
 * time of day, and either manual offsets or a repeating frequency. parseDuration turns the
 * templates' duration strings into seconds for all of these steps. markMissedForms reads forms,
 * enrollments, templates and fields from repository singletons, rewrites field responses and hands
 * each missed form to FormSubmissionUtil.
 */
package app.forms

import app.model.FormSchedule
import app.model.FormScheduleTemplate
import app.model.RespondentType
import app.model.User
import app.util.convert.Mitosis
import app.mapping.getRole
import app.repository.CompositeFieldFactory
import app.repository.EnrollmentRepository
import app.repository.FieldRepository
import app.repository.FormRepository
import app.repository.FormScheduleTemplateRepository
import com.qualedex.mitosis.utilities.FormSubmissionUtil
import com.qualedex.mitosis.utilities.MDDateTime
import java.util.Calendar
import java.util.Locale

class FormScheduleCalculator {
    /**
     * Short labels use the start folder and start repeat, long labels the end pair; the repeat is
     * shown one higher, so folder "V2" with repeat 0 gives "V2[1]", and an empty folder OID gives
     * "".
     */
    fun formLabel(formScheduleTemplate: FormScheduleTemplate, shortLabel: Boolean): String {
        val folderOID: String = if (shortLabel) formScheduleTemplate.startFolderOID else formScheduleTemplate.endFolderOID

        val instanceRepeat = (if (shortLabel) formScheduleTemplate.startInstanceRepeat else formScheduleTemplate.endInstanceRepeat) + 1

        val folderInstanceLabel = "$folderOID[$instanceRepeat]"

        return if (folderOID.isEmpty()) {
            ""
        } else { folderInstanceLabel }
    }

    /**
     * Empty when the schedule has no start date; otherwise the single first date, a repeating
     * series, or the first date followed by manual offsets.
     */
    fun scheduleStartDates(formSchedule: FormSchedule, formScheduleTemplate: FormScheduleTemplate): List<Calendar> {
        val scheduleStartDate = formSchedule.startDate ?: return emptyList()
        val fromDateCalendar = scheduleStartDate.copyCalendar() ?: return emptyList()

        val openOffsetDuration = formScheduleTemplate.openOffset
        val manualFormStartDates = formScheduleTemplate.manualSchedule
        val timeOfDay = formScheduleTemplate.timeOfDay

        // add open offset duration to form schedule start date
        val offsetDurationSeconds = parseDuration(openOffsetDuration)
        fromDateCalendar.add(Calendar.SECOND, offsetDurationSeconds)

        // result value, all start dates
        val formStartDateCalendars = mutableListOf<Calendar>()

        // set time of day to first start date
        if (timeOfDay.isNotBlank()) {
            // Only the time is replaced, so the day reached by the offset stays: a start at 10:15
            // with offset "1d" and time "09:00" gives the next day at 09:00:00.000.
            val (hours, minutes) = parseTimeOfDay(timeOfDay)
            fromDateCalendar.set(Calendar.HOUR_OF_DAY, hours)
            fromDateCalendar.set(Calendar.MINUTE, minutes)
            fromDateCalendar.set(Calendar.SECOND, 0)
            fromDateCalendar.set(Calendar.MILLISECOND, 0)
        }
        // A separate copy, because the repeating loop advances this calendar in place while the
        // single-date branch returns fromDateCalendar itself.
        val firstFormStartDate = fromDateCalendar.copyCalendar()

        //  return first start date if that's all we have
        if (manualFormStartDates.isNullOrBlank()) {

            // if there's form duration and frequency, expand those out too
            if (!formScheduleTemplate.formDuration.isNullOrBlank() &&
                !formScheduleTemplate.frequency.isNullOrBlank()) {
                if (!formScheduleTemplate.frequency.isNullOrBlank() &&
                    !formScheduleTemplate.scheduleDuration.isNullOrBlank()) {
                    val scheduleDurationSeconds = parseDuration(formScheduleTemplate.scheduleDuration)
                    val frequencySeconds = parseDuration(formScheduleTemplate.frequency)

                    // parse repeating schedule
                    // stop point for creating start dates = duration from schedule start time
                    val pushEndCalendar = firstFormStartDate.copyCalendar()
                    // The series stops strictly before first date plus scheduleDuration: "1w" with
                    // frequency "1d" yields seven dates, day 0 to day 6, and a duration parsing to
                    // 0 yields none.
                    pushEndCalendar.add(Calendar.SECOND, scheduleDurationSeconds)

                    // add first and repeating start dates
                    while (firstFormStartDate.compareTo(pushEndCalendar) < 0) {
                        formStartDateCalendars.add(firstFormStartDate.copyCalendar())
                        // A frequency of zero seconds would never advance the loop, so the series
                        // ends after the first date.
                        if (frequencySeconds <= 0) break
                        firstFormStartDate.add(Calendar.SECOND, frequencySeconds)
                    }

                    return formStartDateCalendars
                }
                // repeating schedule without schedule duration
                Mitosis.helpers.logException(
                    "getFormStartDates",
                    "form schedule template error",
                    Exception("formScheduleTemplateError")
                )
                // Reached when formDuration and frequency are set but scheduleDuration is blank;
                // the error is logged and no date is returned.
                return formStartDateCalendars
            } else {
                // return first start date
                formStartDateCalendars.add(fromDateCalendar)
                return formStartDateCalendars
            }
        } else {
            // return manual schedule, split comma separated string for offsets from first start date
            formStartDateCalendars.add(firstFormStartDate.copyCalendar())

            // Each comma-separated entry is an offset from the first date: "1d, 2d 12h" adds one
            // day and two and a half days after the first date; an entry parsing to 0 repeats the
            // first date.
            val repeatDates = manualFormStartDates.split(",")
            for (dateString: String in repeatDates) {
                val repeatDurationSeconds = parseDuration(dateString)
                val repeatCalendar = firstFormStartDate.copyCalendar()
                repeatCalendar.add(Calendar.SECOND, repeatDurationSeconds)
                formStartDateCalendars.add(repeatCalendar)
            }

            return formStartDateCalendars
        }
    }

    /**
     * Only a start strictly after the schedule end counts; a null start or a schedule without an
     * end date gives false.
     */
    fun isAfterEnd(formStartTime: Calendar?, formSchedule: FormSchedule): Boolean {
        val endCalendar = formSchedule.endDate ?: return false

        // formStartTime exists and is after endCalendar
        return formStartTime?.compareTo(endCalendar)?.let { it > 0 } == true
    }

    /**
     * Sums space-separated tokens by their first digits-plus-unit match: "1w 2d" is 604800 +
     * 172800 = 777600 seconds, "1h30m" counts only the 3600 of "1h", and "30s" or an empty string
     * adds nothing.
     */
    fun parseDuration(durationString: String): Int {
        val durations = durationString.split(" ")
        val match = Regex("(\\d+)([wdhm])")

        var totalSeconds = 0
        for (duration: String in durations) {
            val (_, durationValue, durationUnit) = match.find(duration, 0)?.groupValues?.takeIf { it.size == 3 } ?: continue
            val value = durationValue.toInt()
            val secondsEquivalent = when (durationUnit) {
                "m" -> {
                    // mins
                    value * 60
                }
                "w" -> {
                    // weeks
                    value * 60 * 60 * 24 * 7
                }
                "d" -> {
                    // days
                    value * 60 * 60 * 24
                }
                "h" -> {
                    // hours
                    value * 60 * 60
                }
                else -> {
                    0
                }
            }

            totalSeconds += secondsEquivalent
        }

        return totalSeconds
    }

    /**
     * Expects "HH:mm": "08:30" gives (8, 30); without a colon the same part is used twice, so "8"
     * gives (8, 8); non-numeric parts throw NumberFormatException.
     */
    fun parseTimeOfDay(timeOfDay: String): Pair<Int, Int> {
        val parts = timeOfDay.split(":")
        val hours = parts.first().toInt()
        val minutes = parts.last().toInt()

        return Pair(hours,minutes)
    }

    /* Marks any forms under schedule as missed and updates form response fields.
    *
    * The field matching the schedule template gets "FORMOID, MISSED" as source value,
    * all other fields of the form are locked.
    */
    fun markMissedForms(formSchedule: FormSchedule, currentTime: MDDateTime, user: User) {
        val formRepo = FormRepository.getInstance()
        val compositeFieldRepo = CompositeFieldFactory.getInstance()
        val enrollmentRepo = EnrollmentRepository.getInstance()
        val formScheduleTemplateRepo = FormScheduleTemplateRepository.getInstance()

        val forms = formRepo.getFormsByFolder(formSchedule.id)
        // Taken from the user's first enrollment; null when there is none.
        val activeRole: RespondentType? = enrollmentRepo.findEnrollments(user.id).firstOrNull()?.getRole()
        val formScheduleTemplate = formScheduleTemplateRepo.findScheduleTemplate(formSchedule.formScheduleTemplateId) ?: return

        // if a signature is pending from before form close, give a 15 minute grace period
        // after the signature before marking the form as missed
        for (form in forms) {
            // Forms already in a signature state, or not submittable by this role, are left alone.
            if (!form.hasSignatureState() && form.isSubmittableBy(activeRole)) {
                val formEndTime = form.startTime
                // A form whose startTime is after the schedule end is only unflagged, never marked
                // missed.
                val afterEnd = isAfterEnd(formEndTime, formSchedule)
                val timeBefore = FormSubmissionUtil().isTimeBefore(form.closeAt, currentTime)
                if (afterEnd) {
                    form.isFlagged = false
                } else if (!form.isLocked && timeBefore) {
                    val signPending = form.pendingSignature
                    var markFormAsMissed = false
                    if (signPending != null) {
                        val signaturePendingAt = signPending.calendar
                        // Calendar.before is false for a null closeAt, so such a form takes the
                        // else branch and is marked missed.
                        if (signaturePendingAt.before(form.closeAt)) {
                            // have something in the timeline, apply grace period checks
                            val timeDiff: Long? = form.closeAt?.timeInMillis?.minus(signaturePendingAt.timeInMillis)
                            // With close at 10:00, a signature pending at 09:30 is 30 minutes
                            // early and the form is marked missed; one pending at 09:50 is within
                            // the 15-minute grace period.
                            if (timeDiff!! >= 15 * 60 * 1000) {
                                markFormAsMissed = true
                            }
                        } else {
                            markFormAsMissed = true
                        }
                    } else {
                        markFormAsMissed = true
                    }
                    if (markFormAsMissed) {
                        val fields = compositeFieldRepo.loadFields(form.formNumber, Locale.US)
                        for (field in fields) {
                            // A match gets the response "<formOID>, MISSED", for example "F1,
                            // MISSED". Every other field has its response cleared, is made visible
                            // and takes its override value from isResolved. All fields are stamped
                            // with currentTime.
                            if (field.width == formScheduleTemplate.fieldTemplateId) {
                                // update field with "missed" source value
                                FieldRepository.instance.update(
                                    field.copy(
                                        response = form.formOID + ", MISSED",
                                        subjectEnteredAt = currentTime
                                    )
                                )
                            } else {
                                // lock the other fields on form
                                FieldRepository.instance.update(
                                    field.copy(
                                        response = null,
                                        visible = true,
                                        subjectEnteredAt = currentTime,
                                        xfbEvaluatedValueOverride = field.isResolved
                                    )
                                )
                            }
                        }
                        // Marked as an anytime form before FormSubmissionUtil submits it for this
                        // user.
                        form.setAnytimeForm(true)
                        FormSubmissionUtil().submitFormAndCleanup(form, user)
                    }
                }
            }
        }
    }
}
