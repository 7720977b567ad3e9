/*
 * Tests FormScheduleCalculator on one schedule template in which only the frequency, the schedule
 * duration and the manual offsets vary. It checks the start dates produced, duration parsing and
 * the comparison against the schedule's end. Times are parsed and printed in the JVM's local zone,
 * so the expected strings do not depend on which zone that is.
 */
package app.forms

import app.model.FormSchedule
import app.model.FormScheduleTemplate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class FormScheduleCalculatorTest {

    private val format = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US)
    private fun at(text: String): Calendar = Calendar.getInstance().apply { time = format.parse(text)!! }

    /**
     * The fixed parts: forms open at 07:00, one day after the start, and stay open for 12h.
     */
    private fun template(frequency: String?, scheduleDuration: String?, manual: String?) = FormScheduleTemplate(
        id = 1, formTemplateId = 1, fieldTemplateId = 1, startFolderOID = "SCREEN", startFormOID = "ENROLL",
        startFieldOID = "ENROLL_DATE", startInstanceRepeat = 0, startRecordRepeat = 0, endFolderOID = "SCREEN",
        endFormOID = "ENROLL", endFieldOID = "END_DATE", endInstanceRepeat = 0, endRecordRepeat = 0,
        timeOfDay = "07:00", openOffset = "1d", scheduleDuration = scheduleDuration, formDuration = "12h",
        frequency = frequency, manualSchedule = manual, scheduleOrdinal = 1)

    // A schedule opens its forms from its start date, moved by the open offset to the time of day:
    // repeating every frequency for the schedule's duration, or at the manual offsets from the
    // first; none without a start; a form starting after the schedule's end is past it.
    @Test
    fun worksOutTheStartsOfAScheduledForm() {
        val calculator = FormScheduleCalculator()
        // The schedule starts at 15:30 on day 1 and ends at midnight at the start of day 3.
        val schedule = FormSchedule(1, 1, 1, 1, startDate = at("2026-12-01 15:30"), endDate = at("2026-12-03 00:00"))
        fun starts(template: FormScheduleTemplate) = calculator.scheduleStartDates(schedule, template).map { format.format(it.time) }

        // Day 1 at 15:30 plus the 1d offset, set to 07:00, gives day 2 at 07:00. A 1d frequency
        // over 3d then adds day 3 and day 4. Starts after the end date are still listed;
        // isAfterEnd judges them separately.
        assertEquals(listOf("2026-12-02 07:00", "2026-12-03 07:00", "2026-12-04 07:00"), starts(template("1d", "3d", null)))
        // Manual offsets count from the first start: day 2 plus 2d is day 4, and day 2 plus 1w is
        // day 9.
        assertEquals(listOf("2026-12-02 07:00", "2026-12-04 07:00", "2026-12-09 07:00"), starts(template(null, null, "2d,1w")))
        assertEquals(emptyList<Calendar>(), calculator.scheduleStartDates(schedule.copy(startDate = null), template("1d", "3d", null)))

        assertEquals(12 * 3600, calculator.parseDuration("12h"))
        // Parts separated by spaces add up: 86400 + 7200 + 1800 = 95400 seconds.
        assertEquals(86400 + 7200 + 1800, calculator.parseDuration("1d 2h 30m"))
        assertFalse(calculator.isAfterEnd(at("2026-12-02 07:00"), schedule))
        // Day 3 at 07:00 is after the end at day 3 00:00, so it is past the schedule. Without an
        // end date, nothing is past it.
        assertTrue(calculator.isAfterEnd(at("2026-12-03 07:00"), schedule))
        assertFalse(calculator.isAfterEnd(at("2026-12-09 07:00"), schedule.copy(endDate = null)))
    }

    // A frequency of no length opens the first form once instead of repeating it without end.
    @Test(timeout = 60_000)
    fun aFrequencyOfNoLengthOpensOneForm() {
        // The 60 000 ms timeout makes the test fail rather than hang if a zero frequency loops.
        val schedule = FormSchedule(1, 1, 1, 1, startDate = at("2026-12-01 15:30"), endDate = at("2026-12-03 00:00"))
        // A 0d frequency with a 3d duration still gives the single first start.
        val starts = FormScheduleCalculator().scheduleStartDates(schedule, template("0d", "3d", null))
        assertEquals(listOf("2026-12-02 07:00"), starts.map { format.format(it.time) })
    }
}
