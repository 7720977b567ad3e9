/*
 * Robolectric tests of the AquilaDB Room database and the repositories over it. They check the
 * file name and schema version, round trips through repository calls, and the import of a legacy
 * babbage.sqlite3 file built here with encrypted names and key preferences. They also check
 * numeric field settings stored side by side, schedule dates cleared by a subject import, subjects
 * kept across role assignment elements, and the wipe of study data and id counters. Repository
 * work runs on a background thread through background. writeStudy and writeForm build the shared
 * rows and return their generated ids.
 */
package com.qualedex.mitosis.database

import android.database.sqlite.SQLiteCompatibilityWalFlags
import android.database.sqlite.SQLiteDatabase
import app.form.content.RegistrationImporter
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
import app.model.NumericFieldTemplate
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
import app.repository.NumericFieldTemplateRepository
import app.repository.StudyRepository
import app.repository.StudySiteRepository
import app.repository.SubjectRepository
import app.repository.UserRepository
import app.repository.VersionRepository
import app.util.convert.Mitosis
import com.qualedex.aquila.App
import com.qualedex.aquila.FreshProcess
import java.io.File
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * Lazy loading keeps App from being created until a test asks for it; the legacy test relies on
 * that, since its files must exist before App starts.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class AquilaDBTest {

    /**
     * The ids the tests expect, such as 1 for the first study and subject, rely on each test
     * starting from empty tables.
     */
    @Before
    fun freshProcess() = FreshProcess.start()

    // The study database opens as AquilaDB.sqlite3 at schema version 22, and a row written through
    // one repository call is read back through another.
    @Test
    fun opensAtVersion22AndKeepsWhatIsWritten() {
        // Getting the application here creates App before the database is opened.
        val app = RuntimeEnvironment.getApplication() as App
        // Opening the writable database creates or migrates the file, so the version and the
        // file's path are checked only after it.
        val database = AquilaDB.getInstance().openHelper.writableDatabase
        assertEquals(22, database.version)
        assertTrue(app.getDatabasePath("AquilaDB.sqlite3").exists())

        // Room refuses the main thread; the app's repositories run in the background too.
        val users = UserRepository.getInstance()
        // get() blocks until the work ends and rethrows a failure in it wrapped in an
        // ExecutionException.
        val (byName, byId) = Executors.newSingleThreadExecutor().submit(Callable {
            // insert returns the new row's id, which the lookup by id then uses.
            val id = users.insert(User(userName = "alice@example.com", uuid = "u-1"))
            users.findUserByName("alice@example.com") to users.findUser(id)
        }).get()
        assertEquals("u-1", byName?.uuid)
        assertEquals("alice@example.com", byId.userName)
    }

    // A Babbage database at version 20, as the old app left it: the tables the migration reads,
    // with the columns they had before the steps for versions 20 to 22 added theirs.
    private val babbageV20 = mapOf(
        "IMedidataUserData" to "id, userName, uuid",
        "StudyData" to "id, baseurl, name, uuid",
        "StudyEnvironmentSiteData" to "id, name, uuid, StudyData_id",
        "StudyConfigurationVersionData" to "id, configVersion, StudyData_id",
        "SubjectData" to "id, subjectName, uuid, languageCode, countryCode, touAcceptedAt, StudyData_id, " +
            "IMedidataUserData_id, StudyEnvironmentSiteData_id, StudyConfigurationVersionData_id, studySiteNumber",
        "StudyConfigurationData" to "id, appName, minVersion, clinroEnabled, siteModeEnabled, touRequired, localeSource, StudyData_id",
        "RoleAssignmentData" to "id, oid, name, IMedidataUserData_id, StudyEnvironmentSiteData_id",
        "LocalizedStringData" to "id, version, locale, ownerType, ownerId, localizationKey, value",
        "FormData" to "id, closeAt, completedAt, openAt, recordRepeat, startedAt, templateFormID, uniqueRaveIdentifier, " +
            "missedBySubject, SubjectData_id, FileBlobData_id, FormTemplateData_id, FormScheduleData_id, FormAssignmentData_id",
        "FieldData" to "id, visible, subjectEnteredAt, response, responseProblem, skippedBySubject, FieldTemplateData_id, FormData_id",
        "FieldTemplateData" to "id, fieldType",
        "MultiSelectOptionGroupRelationData" to "id, parentGroupFieldTemplate_id, childOptionFieldTemplate_id",
        "DictionaryResponseData" to "id, codedValue, FieldTemplateData_id",
        "EditCheckData" to "id, checkName, checkOID, FormTemplateData_id",
    ) + listOf("FormTemplateData", "FormAssignmentData", "FormScheduleTemplateData", "FormScheduleData", "FileBlobData",
        "EditCheckData_FieldTemplateData", "EditCheckActionData", "EditCheckStepData").associateWith { "id" }

    // Babbage's encryption, as CryptoUtil reads it: names under the master key, which is kept
    // under the super key (one key for both here).
    private val babbageKey = ByteArray(32) { it.toByte() }
    /**
     * Returns 16 bytes of ByteArray(16) followed by the AES ciphertext of plain in the given mode
     * and padding. It uses babbageKey and the same IV on every call, so equal inputs give equal
     * bytes.
     */
    private fun babbageCipher(mode: String, plain: ByteArray) = ByteArray(16) + Cipher.getInstance("AES/$mode").apply {
        init(Cipher.ENCRYPT_MODE, SecretKeySpec(babbageKey, "AES"), IvParameterSpec(ByteArray(16))) }.doFinal(plain)
    /**
     * OFB with no padding keeps the length, so a 17-byte name comes out as 16 + 17 = 33 bytes.
     */
    private fun babbageName(name: String) = babbageCipher("OFB/NoPadding", name.toByteArray())

    // A legacy babbage.sqlite3 left by the old app goes, when the app starts, through the Babbage
    // steps for versions 20 to 22 into the bundled database (version 1), which Room then migrates;
    // the user, study, site, subject and enrollment read back through the repositories, and the
    // legacy file is removed after a clean run.
    @Test
    fun migratesALegacyBabbageDatabase() {
        // The preference file and the legacy database are written under the directory Robolectric
        // names for the app's data, before App is created.
        val dataDir = RuntimeEnvironment.getTempDirectory().createIfNotExists("com.qualedex.aquila-dataDir").toFile()
        // Base64 without trailing '=' padding, the form the two preference strings are written in.
        val base64 = java.util.Base64.getEncoder().withoutPadding()
        // MasterSecretKey holds babbageKey encrypted with CBC/PKCS5Padding: a full padding block
        // makes 48 bytes, 64 with the prefix. Pre18SuperKey holds babbageKey followed by 96 more
        // bytes, 128 in all.
        File(dataDir, "shared_prefs/BabbageKeysPre18.xml").apply { parentFile!!.mkdirs() }.writeText("<map>" +
            "<string name=\"MasterSecretKey\">${base64.encodeToString(babbageCipher("CBC/PKCS5Padding", babbageKey))}</string>" +
            "<string name=\"Pre18SuperKey\">${base64.encodeToString(babbageKey + ByteArray(96))}</string></map>")
        // The legacy file goes under no_backup; the test's last check is that it is gone after the
        // migration.
        val babbage = File(dataDir, "no_backup/babbage.sqlite3").apply { parentFile!!.mkdirs() }
        // The platform's first database open reads these flags from the app's settings, which would
        // start the app before its Babbage file is there; there are none to read.
        SQLiteCompatibilityWalFlags.init(null)
        // use closes the database before App is created, so the file is complete when the
        // migration opens it.
        SQLiteDatabase.openOrCreateDatabase(babbage, null).use { db ->
            for ((table, columns) in babbageV20) db.execSQL("CREATE TABLE $table ($columns)")
            // Names are stored through babbageName, and uuids and numbers in plain form. The ids
            // tie the rows together: user 7, study 5, site 4, version 3, subject 9.
            db.execSQL("INSERT INTO IMedidataUserData VALUES (?, ?, ?)", arrayOf(7, babbageName("alice@example.com"), "u-7"))
            db.execSQL("INSERT INTO StudyData VALUES (?, ?, ?, ?)",
                arrayOf(5, babbageName("https://rave.example"), babbageName("Asthma Peak Flow Study"), "st-5"))
            db.execSQL("INSERT INTO StudyEnvironmentSiteData VALUES (?, ?, ?, ?)", arrayOf(4, babbageName("Harbourside Clinic"), "si-4", 5))
            db.execSQL("INSERT INTO StudyConfigurationVersionData VALUES (?, ?, ?)", arrayOf(3, "12", 5))
            // Values follow babbageV20's column order, so the subject row points at study 5, user
            // 7, site 4 and version 3; its plain timestamp is what comes back as the enrollment's
            // touAcceptedAt.
            db.execSQL("INSERT INTO SubjectData VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                arrayOf(9, babbageName("303-021"), "su-9", "eng", "GB", "2024-03-05T09:30:00", 5, 7, 4, 3, "303"))
            // 20 shl 16 is 1310720: version 20 is written into the upper 16 bits of the SQLite
            // user version.
            db.version = 20 shl 16
        }

        // Only now is App created, after both files exist.
        RuntimeEnvironment.getApplication() as App
        val read = background {
            val enrollment = EnrollmentRepository.getInstance().findEnrollmentBySubjectId(9)
            listOf(UserRepository.getInstance().findUser(7).userName, StudyRepository.getInstance().findStudy(5)?.name,
                StudySiteRepository.getInstance().findSite(4)?.name, SubjectRepository.getInstance().findSubject(9)?.name,
                VersionRepository.getInstance().findVersion(3)?.configVersion, enrollment?.userId,
                enrollment?.touAcceptedAt?.toFormattedString())
        }
        // The timestamp comes back formatted as day-month-year-time joined by dashes, and the
        // enrollment's userId is the legacy user id 7.
        assertEquals(listOf("alice@example.com", "Asthma Peak Flow Study", "Harbourside Clinic", "303-021", "12", 7,
            "05-03-2024-09:30:00"), read)
        assertFalse(babbage.exists())
    }

    /**
     * Runs work on a new single-thread executor and blocks for its result, so the repositories are
     * called off the test thread.
     */
    private fun <T> background(work: () -> T): T = Executors.newSingleThreadExecutor().submit(Callable(work)).get()

    // A user enrolled as the subject of a study; returns the ids of user, study and subject.
    private fun writeStudy(): List<Int> {
        // On a fresh database the user, study and subject each get id 1, which
        // readsBackStudyDataThroughTheRepositories asserts.
        val userId = UserRepository.getInstance().insert(User(userName = "alice@example.com", uuid = "u-1"))
        val studyId = StudyRepository.getInstance().insert(Study(name = "Sleep study", uuid = "st-1"))
        val subjectId = SubjectRepository.getInstance().insert(
            Subject(name = "PC-101-003", uuid = "su-1", studyId = studyId, studyEnvironmentSiteId = null))
        // The enrollment ties the user to the subject; findEnrollments(userId) later finds it
        // through userId.
        EnrollmentRepository.getInstance().insert(Enrollment(uuid = "en-1", languageCode = "eng", countryCode = "US",
            touAcceptedAt = null, trainingCompletedAt = null, userId = userId, subjectId = subjectId))
        return listOf(userId, studyId, subjectId)
    }

    // A form of the subject's study with one field, its schedule, a branching condition and an
    // edit check; returns the ids of form template, field template and assignment.
    private fun writeForm(studyId: Int, subjectId: Int): List<Int> {
        // Returns version, form template, field template, assignment and form ids in that order;
        // callers take them apart by position, so the order must hold.
        val versionId = VersionRepository.getInstance().insert(StudyConfigurationVersion(configVersion = "12", studyId = studyId))
        val templateId = FormTemplateRepository.getInstance().insert(FormTemplate(0, versionId, "SLEEP", null, false,
            SubmitterType.Patient, FormType.None, false, false, false, 1, false, false))
        // "$20" is a literal: a $ before a digit starts no Kotlin string template.
        val fieldTemplateId = FieldTemplateRepository.getInstance().insert(FieldTemplate(0, templateId, FieldType.Text, "$20",
            null, 1, "HOURS", true, false, false, false, "1", SelectOptionAction.Default))
        val assignmentId = FormAssignmentRepository.getInstance().insert(
            FormAssignment(0, templateId, subjectId, "SCREEN", 1, 0, "SCREEN", "Screening", 0))
        // The schedule template points at the form template and the field template just written.
        val scheduleTemplateId = FormScheduleTemplateRepository.getInstance().insert(FormScheduleTemplate(0, templateId,
            fieldTemplateId, "SCREEN", "SLEEP", "HOURS", 0, 0, "SCREEN", "SLEEP", "HOURS", 0, 0, "08:00", "PT0H", null, "PT12H", null, null, 1))
        // Id 0 asks for a generated key; the schedule is tied to the assignment, its template and
        // the subject.
        val scheduleId = FormScheduleRepository.getInstance().insert(FormSchedule(0, assignmentId, scheduleTemplateId, subjectId))
        val blobId = FileBlobRepository.getInstance().insert(FileBlob(0, filePath = "form.avro"))
        val formId = FormRepository2.getInstance().insert(Form(0, blobId, assignmentId, scheduleId, templateId, subjectId, 0, "rave-1"))
        FieldRepository.getInstance().insert(Field(0, fieldTemplateId, formId, "7", skippedBySubject = false,
            visible = true, xfbEvaluatedVisibility = null, fieldLastResponse = null))
        // The identifier joins the folder, form and field names used above with dots; the
        // read-back test finds the condition by this string and versionId.
        BranchingConditionRepository.getInstance().insert(BranchingCondition(0, BranchingCondition.Operator.EQUALS, "7", false,
            "SCREEN.SLEEP.HOURS", BranchingCondition.ExecuteUpon.FIELD_COMPLETION, versionId))
        val checkId = EditCheckRepository.getInstance().insert(EditCheck(0, "Hours", "CHK_HOURS", "SCREEN", templateId))
        // The check is linked to the field template here; the read-back test looks checks up by
        // that field template's id.
        EditCheckFieldTemplateRepository.create().insert(EditCheckFieldTemplate(checkId, fieldTemplateId))
        return listOf(versionId, templateId, fieldTemplateId, assignmentId, formId)
    }

    // Study data written through the repositories is read back through other repository calls.
    @Test
    fun readsBackStudyDataThroughTheRepositories() {
        RuntimeEnvironment.getApplication() as App
        val read = background {
            val (userId, studyId, subjectId) = writeStudy()
            // Destructuring takes the first five of writeForm's ids by position.
            val (versionId, templateId, fieldTemplateId, assignmentId, formId) = writeForm(studyId, subjectId)
            val subject = SubjectRepository.getInstance().findSubjectByUuid("su-1")!!
            listOf(StudyRepository.getInstance().findStudy(studyId)?.name, subject.id, subject.studyId,
                EnrollmentRepository.getInstance().findEnrollmentBySubjectId(subjectId)?.uuid,
                EnrollmentRepository.getInstance().findEnrollments(userId).map { it.subjectId },
                FormTemplateRepository.getInstance().findFormTemplate(templateId).formOID,
                FormAssignmentRepository.getInstance().findAssignment(subjectId, templateId)?.folderName,
                FormScheduleRepository.getInstance().findFormSchedules(subjectId).map { it.formAssignmentId },
                FormRepository2.getInstance().findFormById(formId).uniqueRaveIdentifier,
                FieldRepository.getInstance().findFieldsByForm(formId).map { it.response },
                BranchingConditionRepository.getInstance().findConditionByIdentifier("SCREEN.SLEEP.HOURS", versionId).rhs,
                EditCheckRepository.getInstance().findChecks(fieldTemplateId).map { it.checkOID })
        }
        // Each 1 is a first generated id on empty tables: study, subject, the user's one subject
        // and the assignment on the schedule.
        assertEquals(listOf("Sleep study", 1, 1, "en-1", listOf(1), "SLEEP", "Screening", listOf(1), "rave-1",
            listOf("7"), "7", listOf("CHK_HOURS")), read)
    }

    // A numeric field's settings are kept beside those of the other fields, also where the
    // Babbage migration gave another field's settings the id that this field's template has.
    @Test
    fun numericSettingsOfOneFieldLeaveAnothersInPlace() {
        RuntimeEnvironment.getApplication() as App
        val (fields, stored) = background {
            val (_, studyId, subjectId) = writeStudy()
            val (_, templateId, hours) = writeForm(studyId, subjectId)
            // A second numeric field template, inserted after hours, so its id is larger.
            val naps = FieldTemplateRepository.getInstance().insert(FieldTemplate(0, templateId, FieldType.Numeric, "2",
                null, 2, "NAPS", true, false, false, false, "1", SelectOptionAction.Default))
            val database = AquilaDB.getInstance().openHelper.writableDatabase
            // A NumericFieldTemplate row whose own id equals naps's field template id but which
            // belongs to hours, the overlap the test's comment describes.
            database.execSQL("INSERT INTO NumericFieldTemplate (id, maximumResponseIntegerCount, isMaximumIntegerCountRequired, " +
                "maximumResponseDecimalCount, isMaximumDecimalCountRequired, isManualDecimalEntryRequired, fieldTemplateId) " +
                "VALUES (?, 2, 0, 1, 0, 0, ?)", arrayOf(naps, hours))
            // Id 0 for the naps settings; the test passes only if this insert keeps the hours row.
            NumericFieldTemplateRepository.create().insert(NumericFieldTemplate(0, 2, false, 0, false, false, null, null, null, null, naps))
            // Both rows present read back as [hours, naps], since hours has the smaller id; a
            // replaced or lost row would change the list.
            listOf(hours, naps) to database.query("SELECT fieldTemplateId FROM NumericFieldTemplate ORDER BY fieldTemplateId")
                .use { c -> List(c.count) { c.moveToNext(); c.getInt(0) } }
        }
        assertEquals(fields, stored)
    }

    // A subject whose study has a new form version loses the dates of its schedules (the new
    // version's data points give them again).
    @Test
    fun aNewFormVersionClearsTheSubjectsScheduleDates() {
        val app = RuntimeEnvironment.getApplication() as App
        val dates = background {
            // writeStudy's subject is su-1; the form goes to a second subject, su-2, the one the
            // import names.
            val (_, studyId) = writeStudy()
            val subjectId = SubjectRepository.getInstance().insert(
                Subject(name = "PC-101-004", uuid = "su-2", studyId = studyId, studyEnvironmentSiteId = null))
            writeForm(studyId, subjectId)
            val database = AquilaDB.getInstance().openHelper.writableDatabase
            // Both dates get fixed epoch millis 86,400,000 apart, one day; writeForm made one
            // schedule row, so that row is the one set.
            database.execSQL("UPDATE FormSchedule SET startDate = 1700000000000, endDate = 1700086400000")
            // A pipe-separated record for subject su-2 of study st-1, between an H header line and
            // EOF; parseSubjectPsv is expected to clear both dates.
            RegistrationImporter(null).parseSubjectPsv("H\nsu-2|PC-101-004|st-1|si-1|Active|101|13\nEOF",
                SubjectRepository.getInstance().findSubject(subjectId)!!, app)
            // Only the first row is read; writeForm made a single schedule.
            database.query("SELECT startDate, endDate FROM FormSchedule").use { c -> c.moveToNext(); listOf(c.isNull(0), c.isNull(1)) }
        }
        assertEquals(listOf(true, true), dates)
    }

    // A role assignment answer of two elements keeps the subjects of both: the second element's
    // pass removes no subject that the first brought.
    @Test
    fun roleAssignmentsKeepTheSubjectsOfEveryElement() {
        RuntimeEnvironment.getApplication() as App
        // Builds one answer element holding a single subject and its enrollment, with empty proxy
        // and user lists.
        fun element(uuid: String, name: String) = """{"subjects":[{"subject":{"uuid":"$uuid","study_environment_uuid":"st-1",""" +
            """"study_environment_name":"Sleep study","subject_identifier":"$name","site_uuid":"si-1","study_environment_site_uuid":"ses-1"},""" +
            """"subject_enrollment":{"uuid":"en-$uuid"}}],"proxy_subjects":[],"user_details":[]}"""
        val names = background {
            val user = UserRepository.getInstance().findUser(writeStudy()[0])
            // Both elements go in one array, su-1 first; both subjects must still be found
            // afterwards.
            RegistrationImporter(null).parseRoleAssignments("[${element("su-1", "PC-101-003")},${element("su-2", "PC-101-004")}]", user)
            listOf("su-1", "su-2").map { SubjectRepository.getInstance().findSubjectByUuid(it)?.name }
        }
        assertEquals(listOf("PC-101-003", "PC-101-004"), names)
    }

    // Wiping the study data removes studies and what hangs on them but keeps users; the id
    // counters restart, all but the user's after the wipe and all of them after the reset.
    @Test
    fun wipesStudyDataAndResetsIdCounters() {
        RuntimeEnvironment.getApplication() as App
        val mitosis = Mitosis.helpers.getInstance()
        // Lists the tables with an entry in sqlite_sequence, which SQLite keeps for AUTOINCREMENT
        // tables once they have handed out an id.
        fun counters() = AquilaDB.getInstance().openHelper.writableDatabase
            .query("SELECT name FROM sqlite_sequence ORDER BY name").use { c -> List(c.count) { c.moveToNext(); c.getString(0) } }
        val (wiped, afterWipe, afterReset) = background {
            val (userId, studyId) = writeStudy()
            // clearStudyData returns true; study and subject 1 are then gone while the user's uuid
            // is still read.
            val wiped = listOf(mitosis.clearStudyData(), StudyRepository.getInstance().findStudy(studyId),
                SubjectRepository.getInstance().findSubject(1), UserRepository.getInstance().findUser(userId).uuid)
            // Only the User counter survives, and the next study gets id 1 because its counter was
            // removed.
            val afterWipe = listOf(counters(), StudyRepository.getInstance().insert(Study(name = "Next study", uuid = "st-2")))
            // clearSequenceTable returns true and empties sqlite_sequence, User's entry included.
            Triple(wiped, afterWipe, listOf(mitosis.clearSequenceTable(), counters()))
        }
        assertEquals(listOf(true, null, null, "u-1"), wiped)
        assertEquals(listOf(listOf("User"), 1), afterWipe)
        assertEquals(listOf(true, emptyList<String>()), afterReset)
    }
}
