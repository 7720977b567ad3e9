package com.qualedex.mitosis.database

import app.model.BranchingCondition
import app.model.EditCheck
import app.model.EditCheckFieldTemplate
import app.model.Enrollment
import app.model.Field
import app.model.FieldTemplate
import app.model.FieldType
import app.model.FileBlob
import app.model.Form
import app.model.FormAssignment
import app.model.FormSchedule
import app.model.FormScheduleTemplate
import app.model.FormTemplate
import app.model.FormType
import app.model.SelectOptionAction
import app.model.StudyConfigurationVersion
import app.model.SubmitterType
import app.model.Study
import app.model.Subject
import app.model.User
import app.repository.BranchingConditionRepository
import app.repository.EditCheckFieldTemplateRepository
import app.repository.EditCheckRepository
import app.repository.EnrollmentRepository
import app.repository.FieldRepository
import app.repository.FieldTemplateRepository
import app.repository.FileBlobRepository
import app.repository.FormAssignmentRepository
import app.repository.FormRepository2
import app.repository.FormScheduleRepository
import app.repository.FormScheduleTemplateRepository
import app.repository.FormTemplateRepository
import app.repository.StudyRepository
import app.repository.SubjectRepository
import app.repository.UserRepository
import app.repository.VersionRepository
import app.util.convert.Mitosis
import com.qualedex.aquila.App
import com.qualedex.aquila.FreshProcess
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class AquilaDBTest {

    @Before
    fun freshProcess() = FreshProcess.start()

    // The study database opens as AquilaDB.sqlite3 at schema version 22, and a row written through
    // one repository call is read back through another.
    @Test
    fun opensAtVersion22AndKeepsWhatIsWritten() {
        val app = RuntimeEnvironment.getApplication() as App
        val database = AquilaDB.getInstance().openHelper.writableDatabase
        assertEquals(22, database.version)
        assertTrue(app.getDatabasePath("AquilaDB.sqlite3").exists())

        // Room refuses the main thread; the app's repositories run in the background too.
        val users = UserRepository.getInstance()
        val (byName, byId) = Executors.newSingleThreadExecutor().submit(Callable {
            val id = users.insert(User(userName = "alice@example.com", uuid = "u-1"))
            users.findUserByName("alice@example.com") to users.findUser(id)
        }).get()
        assertEquals("u-1", byName?.uuid)
        assertEquals("alice@example.com", byId.userName)
    }

    private fun <T> background(work: () -> T): T = Executors.newSingleThreadExecutor().submit(Callable(work)).get()

    // A user enrolled as the subject of a study; returns the ids of user, study and subject.
    private fun writeStudy(): List<Int> {
        val userId = UserRepository.getInstance().insert(User(userName = "alice@example.com", uuid = "u-1"))
        val studyId = StudyRepository.getInstance().insert(Study(name = "Sleep study", uuid = "st-1"))
        val subjectId = SubjectRepository.getInstance().insert(
            Subject(name = "PC-101-003", uuid = "su-1", studyId = studyId, studyEnvironmentSiteId = null))
        EnrollmentRepository.getInstance().insert(Enrollment(uuid = "en-1", languageCode = "eng", countryCode = "US",
            touAcceptedAt = null, trainingCompletedAt = null, userId = userId, subjectId = subjectId))
        return listOf(userId, studyId, subjectId)
    }

    // A form of the subject's study with one field, its schedule, a branching condition and an
    // edit check; returns the ids of form template, field template and assignment.
    private fun writeForm(studyId: Int, subjectId: Int): List<Int> {
        val versionId = VersionRepository.getInstance().insert(StudyConfigurationVersion(configVersion = "12", studyId = studyId))
        val templateId = FormTemplateRepository.getInstance().insert(FormTemplate(0, versionId, "SLEEP", null, false,
            SubmitterType.Patient, FormType.None, false, false, false, 1, false, false))
        val fieldTemplateId = FieldTemplateRepository.getInstance().insert(FieldTemplate(0, templateId, FieldType.Text, "$20",
            null, 1, "HOURS", true, false, false, false, "1", SelectOptionAction.Default))
        val assignmentId = FormAssignmentRepository.getInstance().insert(
            FormAssignment(0, templateId, subjectId, "SCREEN", 1, 0, "SCREEN", "Screening", 0))
        val scheduleTemplateId = FormScheduleTemplateRepository.getInstance().insert(FormScheduleTemplate(0, templateId,
            fieldTemplateId, "SCREEN", "SLEEP", "HOURS", 0, 0, "SCREEN", "SLEEP", "HOURS", 0, 0, "08:00", "PT0H", null, "PT12H", null, null, 1))
        val scheduleId = FormScheduleRepository.getInstance().insert(FormSchedule(0, assignmentId, scheduleTemplateId, subjectId))
        val blobId = FileBlobRepository.getInstance().insert(FileBlob(0, filePath = "form.avro"))
        val formId = FormRepository2.getInstance().insert(Form(0, blobId, assignmentId, scheduleId, templateId, subjectId, 0, "rave-1"))
        FieldRepository.getInstance().insert(Field(0, fieldTemplateId, formId, "7", skippedBySubject = false,
            visible = true, xfbEvaluatedVisibility = null, fieldLastResponse = null))
        BranchingConditionRepository.getInstance().insert(BranchingCondition(0, BranchingCondition.Operator.EQUALS, "7", false,
            "SCREEN.SLEEP.HOURS", BranchingCondition.ExecuteUpon.FIELD_COMPLETION, versionId))
        val checkId = EditCheckRepository.getInstance().insert(EditCheck(0, "Hours", "CHK_HOURS", "SCREEN", templateId))
        EditCheckFieldTemplateRepository.create().insert(EditCheckFieldTemplate(checkId, fieldTemplateId))
        return listOf(versionId, templateId, fieldTemplateId, assignmentId, formId)
    }

    // Study data written through the repositories is read back through other repository calls.
    @Test
    fun readsBackStudyDataThroughTheRepositories() {
        RuntimeEnvironment.getApplication() as App
        val read = background {
            val (userId, studyId, subjectId) = writeStudy()
            val (versionId, templateId, fieldTemplateId, assignmentId, formId) = writeForm(studyId, subjectId)
            val subject = SubjectRepository.getInstance().findSubjectByUuid("su-1")!!
            listOf(StudyRepository.getInstance().findStudy(studyId)?.name, subject.id, subject.studyId,
                EnrollmentRepository.getInstance().findEnrollmentByParent(subjectId)?.uuid,
                EnrollmentRepository.getInstance().findEnrollments(userId).map { it.subjectId },
                FormTemplateRepository.getInstance().findFormTemplate(templateId).formOID,
                FormAssignmentRepository.getInstance().findAssignment(subjectId, templateId)?.folderName,
                FormScheduleRepository.getInstance().findFormSchedules(assignmentId).map { it.subjectId },
                FormRepository2.getInstance().findFormById(formId).uniqueRaveIdentifier,
                FieldRepository.getInstance().findFieldsByForm(formId).map { it.response },
                BranchingConditionRepository.getInstance().findConditionByIdentifier("SCREEN.SLEEP.HOURS", versionId).rhs,
                EditCheckRepository.getInstance().findChecks(fieldTemplateId).map { it.checkOID })
        }
        assertEquals(listOf("Sleep study", 1, 1, "en-1", listOf(1), "SLEEP", "Screening", listOf(1), "rave-1",
            listOf("7"), "7", listOf("CHK_HOURS")), read)
    }

    // Wiping the study data removes studies and what hangs on them but keeps users; the id
    // counters restart, all but the user's after the wipe and all of them after the reset.
    @Test
    fun wipesStudyDataAndResetsIdCounters() {
        RuntimeEnvironment.getApplication() as App
        val mitosis = Mitosis.helpers.getInstance()
        fun counters() = AquilaDB.getInstance().openHelper.writableDatabase
            .query("SELECT name FROM sqlite_sequence ORDER BY name").use { c -> List(c.count) { c.moveToNext(); c.getString(0) } }
        val (wiped, afterWipe, afterReset) = background {
            val (userId, studyId) = writeStudy()
            val wiped = listOf(mitosis.clearStudyData(), StudyRepository.getInstance().findStudy(studyId),
                SubjectRepository.getInstance().findSubject(1), UserRepository.getInstance().findUser(userId).uuid)
            val afterWipe = listOf(counters(), StudyRepository.getInstance().insert(Study(name = "Next study", uuid = "st-2")))
            Triple(wiped, afterWipe, listOf(mitosis.clearSequenceTable(), counters()))
        }
        assertEquals(listOf(true, null, null, "u-1"), wiped)
        assertEquals(listOf(listOf("User"), 1), afterWipe)
        assertEquals(listOf(true, emptyList<String>()), afterReset)
    }
}
