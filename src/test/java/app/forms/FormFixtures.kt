/*
 * Builds the form data that the form tests run against and drives a diary through FormController.
 * subjectWithForms stores a study, a configuration version and a subject, then imports the study's
 * forms and checks and the subject's form entries, all on a background thread. answerDueDiary then
 * opens the one due diary and answers its two fields. awaitEventHandlers is meant for the end of a
 * test, so that background work started by the bus does not spill into the next test.
 */
package app.forms

import app.form.content.StudyFormImporter
import app.form.content.SubjectFormImporter
import app.model.Study
import app.model.StudyConfigurationVersion
import app.model.Subject
import app.model.User
import app.repository.FormRepository
import app.repository.StudyRepository
import app.repository.SubjectRepository
import app.repository.VersionRepository
import app.util.convert.Mitosis
import com.qualedex.aquila.FormController
import form.field.CompositeForm
import form.field.NumericField
import form.field.TextField
import org.greenrobot.eventbus.EventBusBuilder
import org.robolectric.RuntimeEnvironment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.ThreadPoolExecutor

/**
 * A study, its configuration version and one subject, with the study's forms (DIARY, scheduled;
 * PAIN, anytime) stored by the importers from src/test/resources/forms, the way a sync stores them.
 * The app starts first, as on a device.
 */
object FormFixtures {

    /**
     * Runs the block on a fresh single-thread executor and waits for its result. A failure is
     * rethrown wrapped in an ExecutionException.
     */
    fun <T> background(block: () -> T): T = Executors.newSingleThreadExecutor().submit(Callable { block() }).get()

    /**
     * Waits for the event bus's background handlers (a completed form's reminders and upload), so
     * none of them posts into the next test's freshly reset bus.
     */
    fun awaitEventHandlers() {
        // Reflection reads EventBusBuilder's private static executor, the pool on which the bus
        // runs its background handlers.
        val pool = EventBusBuilder::class.java.getDeclaredField("DEFAULT_EXECUTOR_SERVICE")
            .apply { isAccessible = true }.get(null) as ThreadPoolExecutor
        val end = System.currentTimeMillis() + 10_000
        // Polls every 10 ms until every submitted task has finished or 10 seconds have passed, and
        // returns without error on timeout. The pool's counts are approximate, so the wait is
        // best-effort.
        while (pool.completedTaskCount < pool.taskCount && System.currentTimeMillis() < end) Thread.sleep(10)
    }

    /**
     * Reads a classpath resource under /forms; a missing file fails with a NullPointerException.
     */
    private fun resource(name: String): String =
        FormFixtures::class.java.getResourceAsStream("/forms/$name")!!.bufferedReader().readText()

    /**
     * Formats the current time plus hoursFromNow in UTC, with no zone suffix. At 10:00 UTC, for
     * example, utc(5) gives 15:00 of the same day.
     */
    private fun utc(hoursFromNow: Int): String = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
        .apply { timeZone = TimeZone.getTimeZone("UTC") }
        .format(Calendar.getInstance().apply { add(Calendar.HOUR_OF_DAY, hoursFromNow) }.time)

    /**
     * Builds one subject form entry in the treatment folder. openAt and closeAt go in as given, so
     * empty strings give an entry with no window.
     */
    private fun subjectForm(formOID: String, identifier: String, openAt: String, closeAt: String): String =
        """{"form_oid": "$formOID", "folder_oid": "TREAT", "folder_path": "TREAT[1]", "folder_name": "Treatment",
            "folder_ordinal": 1, "data_page_repeat": 0, "instance_repeat": 0, "record_repeat": 0,
            "unique_rave_identifier": "$identifier", "open_at": "$openAt", "close_at": "$closeAt"}"""

    /**
     * The subject, with a DIARY closed since yesterday (RAVE-0), a DIARY open now (RAVE-1), a DIARY
     * opening tomorrow (RAVE-2) and an anytime PAIN form.
     */
    fun subjectWithForms(): Subject = RuntimeEnvironment.getApplication().let { background {
        // The application is fetched on the test thread before this block runs, so it exists
        // before any repository is used.
        val studyId = StudyRepository.getInstance().insert(Study(name = "Sleep Diary Study", uuid = "study-1"))
        val versionId = VersionRepository.getInstance().insert(StudyConfigurationVersion(configVersion = "12", studyId = studyId))
        val subjects = SubjectRepository.getInstance()
        // The subject is read back by the id that insert returned, so the Subject returned carries
        // its stored id.
        val subject = subjects.findSubject(subjects.insert(Subject(name = "101-001", uuid = "subject-1",
            studySiteNumber = "101", studyId = studyId, studyEnvironmentSiteId = null,
            studyConfigurationVersionId = versionId)))!!
        val language = Mitosis.resolveLanguageCode(localeFor(true))
        // The study's forms and checks are imported before the subject's entries, both with the
        // same resolved language code.
        StudyFormImporter().importForms(resource("study-forms.json"), resource("study-checks.json"), subject, language)
        // Windows are in hours from now. RAVE-0 runs from -30 to -20 and is closed, RAVE-1 runs
        // from -1 to 5 and is open, and RAVE-2 runs from 24 to 36 and has not opened yet. PAIN has
        // no window.
        val forms = listOf(
            subjectForm("DIARY", "RAVE-0", utc(-30), utc(-20)),
            subjectForm("DIARY", "RAVE-1", utc(-1), utc(5)),
            subjectForm("DIARY", "RAVE-2", utc(24), utc(36)),
            subjectForm("PAIN", "", "", ""))
        SubjectFormImporter().parseSubjectForms("""{"forms": [${forms.joinToString(",")}]}""", subject, language)
        subject
    } }

    /** Opens the subject's due diary and answers it up to its review: hours slept, and a note. */
    fun answerDueDiary(subject: Subject, user: User, hours: String, note: String): CompositeForm {
        val controller = FormController.getInstance()
        // single() fails unless exactly one form is due; with these windows that form is the
        // RAVE-1 diary.
        val form = FormRepository.getInstance().getDueForms(subject.id).single()
        // check throws IllegalStateException when a step returns false, so a form that will not
        // start or advance fails the caller at once.
        check(controller.startForm(form, false, user, false, "PROD", "Site 1"))
        val hoursField = controller.getFieldForForm(form) as NumericField
        // The hours are parsed strictly, with '.' as the decimal separator, before being validated
        // as the answer.
        hoursField.validateNumericResponse(hoursField.parseStrictNumeric(hours, "."))
        check(controller.stepForm(form))
        (controller.getFieldForForm(form) as TextField).setResponse(note)
        // The second step moves past the note to the review. The form is returned at that point,
        // not submitted.
        check(controller.stepForm(form))
        return form
    }
}

