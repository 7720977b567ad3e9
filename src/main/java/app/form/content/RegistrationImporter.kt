/*
 * Turns server JSON and a pipe-separated subject record into local rows for users, studies, sites,
 * subjects, caregivers, enrollments and per-study app settings, recording parse problems in a list
 * instead of throwing on missing keys. Each public parse method builds its own CheckExceptionList
 * and a states map of context keys, threads both through every lookup, and returns them in a
 * ProcessResult with its value. Writes follow a fixed order: study first, then site (which needs
 * the study id), then subject (which needs the site id), then caregiver and enrollment. The
 * optional FormManager callback is told about study changes and form or subject removals as they
 * happen. parseSubjectPsv moves a subject to a new configuration version, pruning incomplete forms
 * and schedule dates while a lock file marks the cleanup.
 */
package app.form.content

import android.content.Context
import app.analytics.CrfMigrationCompletedEvent
import app.analytics.CrfMigrationStartedEvent
import app.analytics.CrfNewVersionFoundEvent
import app.analytics.EventPayloads
import app.forms.CryptoUtil
import app.forms.DevicePreferences
import app.forms.FormManager
import app.forms.optBoolean
import app.forms.optJSONArray
import app.forms.optJSONObject
import app.forms.optString
import app.forms.requireBoolean
import app.forms.requireJSONArray
import app.forms.requireJSONObject
import app.forms.requireJSONObjectAt
import app.forms.requireString
import app.model.Caregiver
import app.model.EcoaModality
import app.model.Enrollment
import app.model.LocaleSource
import app.model.RegistrationResponse
import app.model.RegistrationState
import app.model.Study
import app.model.StudyConfigurationVersion
import app.model.StudyEnvironmentSite
import app.model.StudySettings
import app.model.Subject
import app.model.User
import app.model.VerificationMethod
import app.repository.CaregiverRepository
import app.repository.EnrollmentRepository
import app.repository.FileBlobRepository
import app.repository.FormRepository2
import app.repository.FormScheduleRepository
import app.repository.SettingsRepository
import app.repository.StudyRepository
import app.repository.StudySiteRepository
import app.repository.SubjectRepository
import app.repository.UserRepository
import app.repository.VersionRepository
import app.util.convert.Mitosis
import com.qualedex.mitosis.utilities.MDDateTime
import com.qualedex.mitosis.utilities.getJSONStringAsMDDateTime
import java.io.File
import java.util.Calendar
import java.util.Locale
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * The callback may be null; every notification below uses a safe call, so all data changes still
 * happen with no listener attached.
 */
class RegistrationImporter(private val callback: FormManager?) {
    /**
     * Repository handles are fetched once per importer instance and shared by every method; the
     * class holds no other state between calls.
     */
    private val userRepository = UserRepository.get()
    private val subjectRepository = SubjectRepository.get()
    private val studyRepository = StudyRepository.get()
    private val enrollmentRepository = EnrollmentRepository.get()
    private val caregiverRepository = CaregiverRepository.get()
    private val siteRepository = StudySiteRepository.get()
    private val crfVersionRepository = VersionRepository.get()
    private val studySettingsRepository = SettingsRepository.get()
    private val subjectFormRepository = FormRepository2.get()
    private val formDataRepository = FormScheduleRepository.get()
    private val attachmentRepository = FileBlobRepository.get()

    /**
     * Stores the protocol details on the study and the site name on the subject's site.
     * */
    private fun updateStudyProtocol(studyUUID: String, subjectUUID: String, siteName: String, protocolId: String, protocolName: String) {
        // The two halves are independent: a missing study skips the protocol update but the site
        // name is still written, and a subject with no site id, or an id with no site row, skips
        // only the site write.
        val study = studyRepository.findStudyByUuid(studyUUID)
        study?.let {
            studyRepository.update(it.copy(protocolId = protocolId, protocolName = protocolName))
        }
        val subject = subjectRepository.findSubjectByUuid(subjectUUID)
        val site = subject?.studyEnvironmentSiteId?.let {
            siteRepository.findSite(it)
        }
        site?.let {
            siteRepository.update(it.copy(name = siteName))
        }
    }

    private fun createSyncCleanupLock(context: Context) {
        // The lock lives in the app's private files directory, the same place Context.deleteFile
        // resolves names, so deleteSyncCleanupLock removes exactly this file. createNewFile leaves
        // an existing file untouched, so a leftover lock is not an error here.
        val file = File(context.filesDir.absolutePath)
        File(file,"sync_cleanup.lock").createNewFile()
    }

    private fun getSubjectsForEnrollment(enrollmentId: Int): List<Subject> {
        val list: MutableList<Subject> = mutableListOf()
        // Enrollments without a subject id, such as caregiver-keyed ones, and ids whose subject
        // row no longer exists are skipped, so the list can be shorter than the enrollments found.
        val enrollments = enrollmentRepository.findEnrollments(enrollmentId)
        for (enrollment in enrollments) {
            var subject: Subject? = null
            enrollment.subjectId?.let {
                val found = subjectRepository.findSubject(it)
                if (found != null) subject = found
            }
            subject?.let { list.add(it) }
        }
        return list
    }

    /**
     * Upserts the single enrollment keyed by caregiver id. An empty json leaves every copied field
     * null, and those nulls overwrite stored values on update. The one-argument optString calls
     * are the JSONObject members, which return an empty string for a missing key, so a missing
     * uuid is stored as an empty string rather than null.
     */
    private fun upsertEnrollment(json: JSONObject, caregiverId: Int, userId: Int): Enrollment {
        var enrollmentUUID: String? = null
        var languageCode: String? = null
        var countryCode: String? = null
        var touAcceptedAt: MDDateTime? = null
        var trainingCompletedAt: MDDateTime? = null

        if (json.length() > 0) {
            enrollmentUUID = json.optString("uuid")
            languageCode = json.optString("language_code")
            countryCode = json.optString("country_code")
            touAcceptedAt = json.getJSONStringAsMDDateTime("tou_accepted_at")
            trainingCompletedAt = json.getJSONStringAsMDDateTime("training_completed_at")
        }

        // The lookup is by caregiver, not by the uuid in json, so a changed uuid replaces the
        // stored one instead of creating a second row.
        val enrollment = enrollmentRepository.findEnrollmentByCaregiverId(caregiverId)
        return if (enrollment == null) {
            // The returned copy carries the insert id converted to Int so callers can use it as a
            // foreign key.
            enrollmentRepository.insert(
                Enrollment(
                    uuid = enrollmentUUID,
                    languageCode = languageCode,
                    countryCode = countryCode,
                    touAcceptedAt = touAcceptedAt,
                    trainingCompletedAt = trainingCompletedAt,
                    userId = userId,
                    caregiverId = caregiverId
                )
            ).let { id ->
                Enrollment(
                    id = id.toInt(),
                    uuid = enrollmentUUID,
                    languageCode = languageCode,
                    countryCode = countryCode,
                    touAcceptedAt = touAcceptedAt,
                    trainingCompletedAt = trainingCompletedAt,
                    userId = userId,
                    caregiverId = caregiverId
                )
            }
        } else {
            enrollmentRepository.update(
                enrollment.copy(
                    uuid = enrollmentUUID,
                    languageCode = languageCode,
                    countryCode = countryCode,
                    touAcceptedAt = touAcceptedAt,
                    trainingCompletedAt = trainingCompletedAt,
                    userId = userId,
                    caregiverId = caregiverId
                )
            )
            enrollment
        }
    }

    /**
     * Looks up by uuid; an existing study only gets its name refreshed, otherwise a new row is
     * inserted and returned with the generated id. Callers rely on study.id from here for the
     * site, subject and settings rows.
     */
    private fun upsertStudy(studyUUID: String, studyName: String): Study =
        studyRepository.findStudyByUuid(studyUUID)?.also {
            studyRepository.update(it.copy(name = studyName))
        } ?: studyRepository.insert(Study(uuid = studyUUID, name = studyName)).let {
            Study(id = it, uuid = studyUUID, name = studyName)
        }

    /**
     * Same flow as upsertEnrollment, but keyed by subject id and storing subjectId instead of
     * caregiverId; the empty-json and missing-key behaviour is identical.
     */
    private fun upsertEnrollmentForUser(json: JSONObject, subjectId: Int, userId: Int): Enrollment {
        var enrollmentUUID: String? = null
        var languageCode: String? = null
        var countryCode: String? = null
        var touAcceptedAt: MDDateTime? = null
        var trainingCompletedAt: MDDateTime? = null

        if (json.length() > 0) {
            enrollmentUUID = json.optString("uuid")
            languageCode = json.optString("language_code")
            countryCode = json.optString("country_code")
            touAcceptedAt = json.getJSONStringAsMDDateTime("tou_accepted_at")
            trainingCompletedAt = json.getJSONStringAsMDDateTime("training_completed_at")
        }

        val enrollment = enrollmentRepository.findEnrollmentBySubjectId(subjectId)
        return if (enrollment == null) {
            enrollmentRepository.insert(
                Enrollment(
                    uuid = enrollmentUUID,
                    languageCode = languageCode,
                    countryCode = countryCode,
                    touAcceptedAt = touAcceptedAt,
                    trainingCompletedAt = trainingCompletedAt,
                    userId = userId,
                    subjectId = subjectId
                )
            ).let { id ->
                Enrollment(
                    id = id.toInt(),
                    uuid = enrollmentUUID,
                    languageCode = languageCode,
                    countryCode = countryCode,
                    touAcceptedAt = touAcceptedAt,
                    trainingCompletedAt = trainingCompletedAt,
                    userId = userId,
                    subjectId = subjectId
                )
            }
        } else {
            enrollmentRepository.update(
                enrollment.copy(
                    uuid = enrollmentUUID,
                    languageCode = languageCode,
                    countryCode = countryCode,
                    touAcceptedAt = touAcceptedAt,
                    trainingCompletedAt = trainingCompletedAt,
                    userId = userId,
                    subjectId = subjectId
                )
            )
            enrollment
        }
    }

    /**
     * Reads config entries as oid/value pairs, keeps the local defaults for any oid not present,
     * writes the result to this study's settings row for the app-name key, then pushes the eCOA
     * modality onto the site matching the environment site uuid. Entries are applied in array
     * order, so when an oid appears twice the later value wins.
     */
    private fun applyStudyEnvironmentSettings(
        scList: JSONArray,
        study: Study,
        ex: CheckExceptionList,
        states: HashMap<String, String>
    ) {
        // Defaults used when an oid is absent: email verification, device-OS locale, training off,
        // terms not required, mobile-app eCOA on, the other eCOA channel off and an empty privacy
        // version.
        var registrationFlow = VerificationMethod.EMAIL
        var localeSource = LocaleSource.DEVICE_OS
        var trainingMode = false
        var touRequired = false
        var enableMobileAppEcoa = true
        var enableMyMedidataEcoa = false
        var privacyVersion = ""
        var studyEnvSiteUUID = ""
        for (i in 0 until scList.length()) {
            val sc = scList.requireJSONObjectAt(i, checkExceptionList = ex, exceptionExtras = states)
            val configOid = sc.requireString("config_oid", "", ex, states)
            // The current value is passed as the default, so the uuid carries over entries that
            // lack it and the last entry that has one wins.
            studyEnvSiteUUID = sc.optString("study_environment_site_uuid", studyEnvSiteUUID, ex, states)
            // Unknown oids are ignored; each check below is independent, and the default given to
            // requireBoolean applies when the value is missing.
            if (configOid == "TOUDPN") touRequired = sc.requireBoolean("value", true, ex, states)
            if (configOid == "TRAINING_MODE") trainingMode = sc.requireBoolean("value", false, ex, states)
            // Any value other than subject_enrollment, compared case-insensitively, including an
            // empty or missing one, selects the device OS source.
            if (configOid == "DEVICE_LOCALES_SOURCE") {
                val deviceLocale = sc.requireString("value", "", ex, states)
                localeSource =
                    if (deviceLocale.equals("subject_enrollment", true))
                        LocaleSource.SUBJECT_ENROLLMENT else LocaleSource.DEVICE_OS
            }
            // Likewise only pin, in any case, selects PIN verification; every other value falls
            // back to email.
            if (configOid == "REGISTRATION_FLOW") {
                val verification = sc.requireString("value", "", ex, states)
                registrationFlow =
                    if (verification.equals("pin", true)) VerificationMethod.PIN else VerificationMethod.EMAIL
            }
            if (configOid == "MYMEDIDATA_ECOA") {
                enableMyMedidataEcoa = sc.requireBoolean("value", true, ex, states)
            }
            if (configOid == "MOBILE_APP_ECOA") {
                enableMobileAppEcoa = sc.requireBoolean("value", true, ex, states)
            }
            // Lower-casing comes first so the text null in any case is stripped: NULL becomes null
            // and then an empty string, while V2 becomes v2. The replace also strips null inside
            // longer values, so Null-1 ends up as -1.
            if (configOid == "ALT_TOU_DPN_VERSION") {
                privacyVersion = sc.requireString("value", "", ex, states)
                    .lowercase(Locale.ROOT).replace("null", "")
            }
        }
        // Creates the settings row on demand; the inserted copy has only the id, study id and app
        // name, so its other fields hold the StudySettings defaults and the comparison below
        // decides whether they get written.
        val settings = studySettingsRepository
            .findSettingsForApp(study.id, "Patient Cloud Android")
            .firstOrNull()
            ?: studySettingsRepository.insert(
                StudySettings(
                    studyId = study.id,
                    appName = "Patient Cloud Android"
                )
            ).let {
                StudySettings(
                    id = it,
                    studyId = study.id,
                    appName = "Patient Cloud Android"
                )
            }
        // Writes only when one of these five fields differs; the two eCOA flags are not stored on
        // the settings row and go to the site instead.
        if (settings.touRequired != touRequired
            || settings.trainingModeEnabled != trainingMode
            || settings.localeSource != localeSource
            || settings.registrationFlow != registrationFlow
            || settings.privacyVersion != privacyVersion
        ) {
            studySettingsRepository.update(
                settings.copy(touRequired = touRequired,
                    trainingModeEnabled = trainingMode,
                    localeSource = localeSource,
                    registrationFlow = registrationFlow,
                    privacyVersion = privacyVersion)
            )
        }
        // Skipped when no entry supplied an environment site uuid. Modality from the two flags:
        // mobile off with the other channel on gives the other-channel-only modality, both on
        // gives the combined one, and any other case, including both off, gives the mobile-app
        // modality.
        if (studyEnvSiteUUID.isNotEmpty()) {
            val ecoaModality = if (!enableMobileAppEcoa && enableMyMedidataEcoa) EcoaModality.MyMedidataEcoa
            else if (enableMobileAppEcoa && enableMyMedidataEcoa) EcoaModality.MyMedidataEcoaAndEcoaApp
            else EcoaModality.MobileAppEcoa
            // Only an already stored site is touched; its name, phone and address are written back
            // as they are (a null phone or address becomes an empty string) and only modality,
            // study link and environment uuid change.
            val site = siteRepository.findSiteByEnvironmentUuid(studyEnvSiteUUID)
            site?.let {
                upsertSite(
                    it.uuid,
                    it.name,
                    it.phone ?: "",
                    it.address ?: "",
                    study.id,
                    studyEnvSiteUUID,
                    ecoaModality
                )
            }
        }
        // The notification is sent whether or not anything was written above.
        callback?.onStudyChanged(study.id)
    }

    private fun deleteSyncCleanupLock(context: Context) {
        // Context.deleteFile resolves the name inside filesDir, matching createSyncCleanupLock; a
        // missing file just yields false.
        context.deleteFile("sync_cleanup.lock")
    }

    /**
     * Deletes every subject in current whose uuid is absent from incoming, matching by uuid
     * through containsSubject rather than by row id. For each one, listeners hear about its forms
     * first and then the subject; study and first site are read before the subject row is deleted.
     */
    private fun removeStaleSubjects(current: List<Subject>, incoming: List<Subject>) {
        val toRemove = current.filter { !incoming.containsSubject(it) }
        for (subject in toRemove) {
            // Forms are only announced to the callback here; this method does not delete them.
            val forms = subjectFormRepository.findFormsByTemplate(subject.rowId)
            for (form in forms) {
                callback?.onFormRemoved(form.id)
            }
            val study = studyRepository.findStudy(subject.studyId)
            // Sites are not deleted in this method, so this check gives the same answer before and
            // after the subject row goes.
            val site = siteRepository.findFirstSite(subject.studyId)
            callback?.onSubjectRemoved(subject.rowId)
            subjectRepository.delete(subject)
            // erase the study if no site belongs to it
            if (study != null && site == null) {
                // The callback hears about the study before its row is deleted.
                callback?.onStudyChanged(study.id)
                studyRepository.delete(study)
            }
        }
    }

    /**
     * Compares the stored subjects that getSubjectsForEnrollment returns for userId with the
     * subjects just imported.
     */
    private fun removeStaleSubjectsForUser(list: List<Subject>, userId: Int) =
        removeStaleSubjects(getSubjectsForEnrollment(userId), list)

    /**
     * Matches by uuid only, so two rows with the same uuid count as one subject; an empty incoming
     * list marks every current subject stale.
     */
    private fun List<Subject>.containsSubject(subject: Subject): Boolean =
        any { it.uuid == subject.uuid }

    /**
     * Keyed by site uuid. On update every field, including modality and study link, is overwritten
     * with the arguments and the row is read back, so the result reflects what is stored; the !!
     * relies on the row still existing right after the update. On insert the result is built from
     * the arguments and the new id.
     */
    fun upsertSite(
        siteUUID: String,
        siteName: String,
        sitePhone: String,
        siteAddress: String,
        studyId: Int,
        studyEnvironmentSiteUUID: String,
        modality: EcoaModality
    ): StudyEnvironmentSite =
        siteRepository.findSiteByUuid(siteUUID)?.let {
            siteRepository.update(it.copy(
                name = siteName,
                phone = sitePhone,
                address = siteAddress,
                studyEnvironmentSiteUUID = studyEnvironmentSiteUUID,
                modality = modality,
                studyId = studyId
            ))
            siteRepository.findSiteByUuid(siteUUID)!!
        } ?: siteRepository.insert(StudyEnvironmentSite(
            uuid = siteUUID,
            name = siteName,
            phone = sitePhone,
            address = siteAddress,
            studyEnvironmentSiteUUID = studyEnvironmentSiteUUID,
            modality = modality,
            studyId = studyId
        )).let { siteId ->
            StudyEnvironmentSite(
                id = siteId,
                uuid = siteUUID,
                name = siteName,
                phone = sitePhone,
                address = siteAddress,
                studyEnvironmentSiteUUID = studyEnvironmentSiteUUID,
                modality = modality,
                studyId = studyId
            )
        }

    /**
     * Keyed by subject uuid. A null site id leaves an existing subject's site link untouched,
     * while a new subject is inserted with a null link. The update path reads the row back, so
     * fields not set here, such as the configuration version, come back as stored.
     */
    fun upsertSubject(
        subjectUUID: String,
        subjectIdentifier: String,
        studyId: Int,
        studyEnvironmentSiteId: Int?
    ): Subject =
        subjectRepository.findSubjectByUuid(subjectUUID)?.let {
            if (studyEnvironmentSiteId != null) {
                subjectRepository.update(it.copy(
                    name = subjectIdentifier,
                    studyId = studyId,
                    studyEnvironmentSiteId = studyEnvironmentSiteId
                ))
            } else {
                subjectRepository.update(it.copy(
                    name = subjectIdentifier,
                    studyId = studyId
                ))
            }
            subjectRepository.findSubjectByUuid(subjectUUID)!!
        } ?: subjectRepository.insert(Subject(
            uuid = subjectUUID,
            name = subjectIdentifier,
            studyId = studyId,
            studyEnvironmentSiteId = studyEnvironmentSiteId
        )).let { subjectId ->
            Subject(
                id = subjectId,
                uuid = subjectUUID,
                name = subjectIdentifier,
                studyId = studyId,
                studyEnvironmentSiteId = studyEnvironmentSiteId
            )
        }

    /**
     * Handles an activation-code response: the code state decides whether anything is stored at
     * all. For a usable code it upserts study, site, settings, subject, an optional caregiver and
     * the enrollment, and returns the enrollment with both the code state and the subject's
     * registration state. Invalid JSON returns a null value with a single parse error.
     */
    fun parseRegistrationData(json: String): ProcessResult<RegistrationResponse?> {
        val ex = CheckExceptionList(ArrayList())
        // states is attached to every recorded problem and grows as ids are read, so later errors
        // carry the subject, enrollment and site uuids.
        val states = hashMapOf(
            "import" to "ActivationCodeData"
        )

        val obj = try {
            JSONObject(json)
        } catch (e: JSONException) {
            ex.addException(
                ParseError(
                "Could not parse registration data json: ${e.message}", states))
            // A null value lets callers tell a malformed body apart from a used or invalid code,
            // which still returns a response.
            return ProcessResult(null, ex.exceptions)
        }

        val codeState = RegistrationState.parseRegistrationCodeState(
            obj.requireString("state", "", ex, states))

        // USED and INVALID codes return before any repository write, with a null enrollment and no
        // subject state.
        if ((codeState == RegistrationState.RegistrationCodeState.USED) ||
            (codeState == RegistrationState.RegistrationCodeState.INVALID)) {
            return ProcessResult(
                RegistrationResponse(null, RegistrationState(codeState)),
                ex.exceptions)
        }

        val isProxy: Boolean
        val subjectIdentifier: String
        val subjectJSON: JSONObject
        // A non-empty proxy_subject_enrollment switches to the caregiver flow: the identifier and
        // every enrollment field are then read from that object, and subject_enrollment is not
        // read at all.
        val proxyObj = obj.optJSONObject("proxy_subject_enrollment", checkExceptionList = ex, exceptionExtras = states)
        if (proxyObj.length() > 0) {
            isProxy = true
            subjectIdentifier = proxyObj.requireString("subject_identifier", "", ex, states)
            subjectJSON = proxyObj
        }
        else {
            isProxy = false
            subjectJSON = obj.requireJSONObject("subject_enrollment", checkExceptionList = ex, exceptionExtras = states)
            // Direct enrollments use subject_id as the identifier, whereas proxies use
            // subject_identifier.
            subjectIdentifier = subjectJSON.requireString("subject_id","",ex,states)
        }
        val subjectUUID = subjectJSON.requireString("subject_uuid","",ex,states)
        states["subjectUUID"] = subjectUUID
        val enrollmentUUID = subjectJSON.requireString("uuid","",ex,states)
        states["enrollmentUUID"] = enrollmentUUID
        val studyUUID = subjectJSON.requireString("study_uuid","",ex,states)
        val languageCode = subjectJSON.optString("language_code", "", ex, states)
        val countryCode = subjectJSON.optString("country_code", "", ex, states)
        // The enrollment's state string is only parsed into the subject registration state
        // returned with the response; it is not stored.
        val touAcceptance = subjectJSON.requireString("state","",ex,states)
        val subjectState = RegistrationState.parseSubjectRegistrationState(touAcceptance)
        val touAcceptedAt = subjectJSON.getJSONStringAsMDDateTime("tou_accepted_at", ex, states)
        val  trainingCompletedAt = subjectJSON.getJSONStringAsMDDateTime("training_completed_at", ex, states)
        val studyEnvSiteUUID = subjectJSON.requireString("study_site_uuid", "", ex, states)
        // Read before any write so all lookups are recorded first; the writes below do not check
        // ex and run regardless of recorded problems.
        val scJson = obj.requireJSONArray("study_environment_configurations", checkExceptionList = ex, exceptionExtras = states)
        val studyJson = obj.requireJSONObject("study", checkExceptionList = ex, exceptionExtras = states)
        val siteJson = obj.requireJSONObject("site", checkExceptionList = ex, exceptionExtras = states)

        // study
        val studyName = studyJson.requireString("name","",ex,states)
        // Study first, because the site and subject rows below need study.id.
        val study = upsertStudy(studyUUID, studyName)
        // site
        val siteUUID = siteJson.requireString("uuid","",ex,states)
        states["siteUUID"] = siteUUID
        val siteName = siteJson.optString("name","", ex, states)
        val sitePhone = siteJson.optString("phone","", ex, states)
        val siteAddress = siteJson.optString("address","", ex, states)
        // The site is written with the default modality; applyStudyEnvironmentSettings finds a
        // site by the environment site uuid from the config entries and may replace that modality,
        // so the settings step has to come after this write.
        val site = upsertSite(siteUUID, siteName, sitePhone, siteAddress, study.id, studyEnvSiteUUID, EcoaModality.DEFAULT)
        // study-settings
        applyStudyEnvironmentSettings(scJson, study, ex, states)
        // subject
        val subject = upsertSubject(subjectUUID, subjectIdentifier, study.id, site.id)
        // enrollment
        var enrollment: Enrollment? = enrollmentRepository.findEnrollmentByUuid(enrollmentUUID)
        var caregiver: Caregiver? = null
        if (isProxy) {
            // The caregiver is keyed by proxy_subject_uuid and is pointed at this subject's row
            // whether new or existing.
            val proxySubjectUUID = proxyObj.requireString("proxy_subject_uuid", "", ex, states)
            val caregiverRel = caregiverRepository.findCaregiverByUuid(proxySubjectUUID)
            if (caregiverRel == null) {
                caregiver = caregiverRepository.insert(
                    Caregiver(
                        uuid = proxySubjectUUID,
                        subjectId = subject.rowId
                    )
                ).let {
                    // A caregiver created here has no name or relationship; parseRoleAssignments
                    // fills those in once the caregiver exists.
                    Caregiver(id = it, uuid = proxySubjectUUID, subjectId = subject.rowId)
                }
            } else {
                caregiver = caregiverRel.copy(subjectId = subject.rowId)
                caregiverRepository.update(caregiver)
                enrollment = enrollmentRepository.findEnrollmentByCaregiverId(caregiverRel.id)
            }
        } else {
            enrollment = enrollmentRepository.findEnrollmentBySubjectId(subject.rowId)
        }
        // With no enrollment found, a new one is linked to the caregiver when there is one,
        // otherwise to the subject, and the returned copy keeps the generated id.
        if (enrollment == null) {
            val newEnrollment = if (caregiver != null) Enrollment(
                uuid = enrollmentUUID,
                languageCode = languageCode,
                countryCode = countryCode,
                touAcceptedAt = touAcceptedAt,
                trainingCompletedAt = trainingCompletedAt,
                caregiverId = caregiver.id
            ) else Enrollment(
                uuid = enrollmentUUID,
                languageCode = languageCode,
                countryCode = countryCode,
                touAcceptedAt = touAcceptedAt,
                trainingCompletedAt = trainingCompletedAt,
                subjectId = subject.rowId
            )
            enrollment = newEnrollment.copy(
                id = enrollmentRepository.insert(newEnrollment).toInt()
            )
        } else {
            // For an existing enrollment only language, country and the two timestamps are
            // refreshed; its uuid and links stay as stored.
            enrollment = enrollment.copy(
                languageCode = languageCode,
                countryCode = countryCode,
                touAcceptedAt = touAcceptedAt,
                trainingCompletedAt = trainingCompletedAt
            )
            enrollmentRepository.update(enrollment)
        }

        return ProcessResult(
            RegistrationResponse(enrollment,
                RegistrationState(codeState, subjectState)),
            ex.exceptions)
    }

    /**
     * Overwrites the four locale and milestone fields of the given enrollment from a flat JSON
     * object, using the defaults passed to each lookup when a key is absent, so a missing language
     * becomes an empty string. Invalid JSON returns before any write.
     */
    fun parseEnrollmentForSite(json: String, enrollment: Enrollment): ProcessResult<Unit> {
        val ex = CheckExceptionList(ArrayList())
        val states = hashMapOf(
            "import" to "EnrollmentForSite"
        )

        val obj = try {
            JSONObject(json)
        } catch (e: JSONException) {
            ex.addException(
                ParseError(
                "Could not parse EnrollmentForSite data json: ${e.message}", states))
            return ProcessResult(Unit, ex.exceptions)
        }

        val updatedEnrollment = enrollment.copy(
            languageCode = obj.optString("language_code", "", ex, states),
            countryCode = obj.optString("country_code", "", ex, states),
            touAcceptedAt = obj.getJSONStringAsMDDateTime("tou_accepted_at", ex, states),
            trainingCompletedAt = obj.getJSONStringAsMDDateTime("training_completed_at", ex, states)
        )

        enrollmentRepository.update(updatedEnrollment)

        return ProcessResult(Unit, ex.exceptions)
    }

    /**
     * Each array element is processed in this order: proxy subjects, direct subjects, user
     * details, then, after the last element, stale-subject removal. subjectList gathers the
     * subjects of every element, so the removal compares stored subjects against all of them.
     */
    fun parseRoleAssignments(json: String, user: User): ProcessResult<Unit> {
        val ex = CheckExceptionList(ArrayList())
        val states = hashMapOf(
            "import" to "RoleAssignments",
            "userUUID" to (user.uuid ?: ""))

        val array = try {
            JSONArray(json)
        } catch (e: JSONException) {
            ex.addException(
                ParseError(
                "Could not parse RoleAssignments json: ${e.message}", states))
            return ProcessResult(Unit, ex.exceptions)
        }
        // Collects subjects across all array elements; only the stale-subject removal at the last
        // element consumes it.
        val subjectList = ArrayList<Subject>()
        for (i in 0 until array.length()) {
            val resp = array.requireJSONObjectAt(i, checkExceptionList = ex, exceptionExtras = states)
            // These three keys are optional at this level, unlike the keys inside each entry, and
            // the loops call length() directly on each result.
            val subjectArray = resp.optJSONArray("subjects", checkExceptionList = ex, exceptionExtras = states)
            val proxySubjectArray = resp.optJSONArray("proxy_subjects", checkExceptionList = ex, exceptionExtras = states)
            val userDetails = resp.optJSONArray("user_details", checkExceptionList = ex, exceptionExtras = states)

            for (j in 0 until proxySubjectArray.length()) {
                val proxyPatient = proxySubjectArray.requireJSONObjectAt(j, checkExceptionList = ex, exceptionExtras = states)
                val proxyEnrollment = proxyPatient.requireJSONObject("proxy_subject_enrollment", checkExceptionList = ex, exceptionExtras = states)
                val caregiverUUID = proxyPatient.requireString("uuid", "", ex, states)
                states["caregiverUUID"] = caregiverUUID
                // Proxy entries use the short study_env_uuid and study_env_site_uuid keys, while
                // direct subjects below use the spelled-out study_environment keys.
                val study_uuid = proxyPatient.requireString("study_env_uuid", "", ex, states)
                states["studyUUID"] = study_uuid
                val study_name = proxyPatient.requireString("study_environment_name", "", ex, states)
                val caregiverName = proxyPatient.requireString("identifier", "", ex, states)
                val subjectUUID = proxyPatient.requireString("subject_uuid", "", ex, states)
                states["subjectUUID"] = subjectUUID
                val subjectIdentifier = proxyPatient.requireString("subject_identifier", "", ex, states)
                val caregiverRelationshipOID = proxyPatient.requireString("personal_relationship_type_oid","", ex, states)
                val studyEnvSiteUUID = proxyPatient.requireString("study_env_site_uuid", "", ex, states)
                val siteUUID = proxyPatient.requireString("site_uuid", "", ex, states)

                // study
                val study = upsertStudy(study_uuid, study_name)
                //site
                val siteMatch = siteRepository.findSiteByUuid(siteUUID)
                val site = upsertSite(siteUUID, siteMatch?.name ?: "", siteMatch?.phone ?: "",
                    siteMatch?.address ?: "", study.id, studyEnvSiteUUID, siteMatch?.modality ?: EcoaModality.DEFAULT)
                // subject
                val subject = upsertSubject(subjectUUID, subjectIdentifier, study.id, site.id)

                // upsert caregiver and enrollment
                val caregiver = caregiverRepository.findCaregiverByUuid(caregiverUUID)
                val caregiverId = if (caregiver == null) {
                    caregiverRepository.insert(
                        Caregiver(
                            name = caregiverName,
                            uuid = caregiverUUID,
                            personalRelationship = caregiverRelationshipOID,
                            subjectId = subject.rowId
                        )
                    ).let {
                        Caregiver(
                            id = it,
                            name = caregiverName,
                            uuid = caregiverUUID,
                            personalRelationship = caregiverRelationshipOID,
                            subjectId = subject.rowId
                        )
                    }
                } else {
                    val updatedCaregiver = caregiver.copy(
                        name = caregiverName,
                        personalRelationship = caregiverRelationshipOID
                    )
                    caregiverRepository.update(updatedCaregiver)
                    updatedCaregiver
                }

                // The enrollment is keyed by caregiver and tagged with the signed-in user's id.
                upsertEnrollment(proxyEnrollment, caregiverId.id, user.id)

                // Proxy subjects count as current for the stale check, just like direct ones.
                subjectList.add(subject)
            }
            // Clears per-entry context so errors from the direct-subject and user-details loops
            // are not tagged with the last proxy's ids.
            states.remove("caregiverUUID")
            states.remove("studyUUID")
            states.remove("subjectUUID")

            for (j in 0 until subjectArray.length()) {
                val subjectData = subjectArray.requireJSONObjectAt(j, checkExceptionList = ex, exceptionExtras = states)
                val subjectObj = subjectData.requireJSONObject("subject", checkExceptionList = ex, exceptionExtras = states)
                val directEnrollment = subjectData.requireJSONObject("subject_enrollment", checkExceptionList = ex, exceptionExtras = states)

                // An entry is skipped only when both objects are empty; if just one is present,
                // the other's keys are still required and their absence is recorded in ex.
                if ((subjectObj.length() > 0) || (directEnrollment.length() > 0)) {
                    val subjectUUID = subjectObj.requireString("uuid", "", ex, states)
                    states["subjectUUID"] = subjectUUID
                    val studyUUID = subjectObj.requireString("study_environment_uuid","", ex, states)
                    val studyName = subjectObj.requireString("study_environment_name","", ex, states)
                    val subjectIdentifier = subjectObj.requireString("subject_identifier", "", ex, states)
                    val siteUUID = subjectObj.requireString("site_uuid", "", ex, states)
                    val studyEnvSiteUUID = subjectObj.requireString("study_environment_site_uuid", "", ex, states)

                    // study
                    val study = upsertStudy(studyUUID, studyName)
                    // site
                    val siteMatch = siteRepository.findSiteByUuid(siteUUID)
                    val site = upsertSite(
                        siteUUID, siteMatch?.name ?: "", siteMatch?.phone ?: "", siteMatch?.address ?: "",
                        study.id, studyEnvSiteUUID, siteMatch?.modality ?: EcoaModality.DEFAULT)
                    // subject
                    val subject = upsertSubject(
                        subjectUUID, subjectIdentifier, study.id, site.id)
                    // upsert enrollment
                    upsertEnrollmentForUser(directEnrollment, subject.rowId, user.id)

                    subjectList.add(subject)
                }
            }

            // Each details entry updates protocol and site name for its listed study and subject
            // pairs, then stores the account number on the user.
            for (j in 0 until userDetails.length()) {
                val details = userDetails.requireJSONObjectAt(j, checkExceptionList = ex, exceptionExtras = states)
                val sites = details.optJSONArray("study_site_protocol_details", checkExceptionList = ex, exceptionExtras = states)
                for (k in 0 until sites.length()) {
                    val site = sites.requireJSONObjectAt(k, checkExceptionList = ex, exceptionExtras = states)
                    updateStudyProtocol(
                        site.requireString("study_uuid", "", ex, states),
                        site.requireString("subject_uuid", "", ex, states),
                        site.requireString("site_name", "", ex, states),
                        site.requireString("protocol_id", "", ex, states),
                        site.requireString("protocol_name", "", ex, states)
                    )
                }
                val iMedidataAccountNumber = details.requireString("imedidata_account_number", "", ex, states)
                // Each update copies the user passed in, so with several details entries the last
                // one's account number is what remains.
                userRepository.update(user.copy(iMedidataAccountNumber = iMedidataAccountNumber))
            }

            // Clears the last direct subject's uuid so it does not tag errors from the next array
            // element.
            states.remove("subjectUUID")

            // can only remove stale subjects after processing all subjects
            if (i == array.length() - 1) removeStaleSubjectsForUser(subjectList, user.id)
        }

        return ProcessResult(Unit, ex.exceptions)
    }

    /**
     * Invalid JSON returns before the clear, keeping the previous alert; otherwise the old alert
     * is cleared first, so a missing section or a missing time leaves no alert. Both times are
     * stored as the raw strings from the JSON.
     */
    fun parseSystemOutage(json: String, context: Context): ProcessResult<Unit> {
        val ex = CheckExceptionList(ArrayList())
        val states = hashMapOf(
            "import" to "System outage information"
        )

        val obj = try {
            JSONObject(json)
        } catch (e: JSONException) {
            ex.addException(
                ParseError(
                "Could not parse System outage information: ${e.message}", states))
            return ProcessResult(Unit, ex.exceptions)
        }

        // The outage alert lives in device preferences rather than in the repositories.
        val dpi = DevicePreferences.instance
        dpi.clearOutageAlert(context)

        val soJson = obj.requireJSONObject("SCHEDULED_OUTAGE_ALERT", checkExceptionList = ex, exceptionExtras = states)
        val outageAlertStartDatetime = soJson.optString("alert_start_date_time",
            "", ex, states)
        val outageAlertEndDatetime = soJson.optString("alert_end_date_time",
            "", ex, states)
        // For example, a start time with an empty end leaves the alert cleared.
        if (outageAlertStartDatetime.isNotEmpty() && outageAlertEndDatetime.isNotEmpty()) {
            dpi.setOutageAlert(context, outageAlertStartDatetime, outageAlertEndDatetime)
        }

        return ProcessResult(Unit, ex.exceptions)
    }

    /**
     * Sets the study's base URL from the first app entry whose type name matches the EDC app
     * string, or clears it when none matches; either way the study row is written.
     */
    fun parseStudyData(json: String, study: Study): ProcessResult<Unit> {
        val ex = CheckExceptionList(ArrayList())
        val states = hashMapOf(
            "import" to "StudyData",
            "studyUUID" to study.uuid
        )

        val obj = try {
            JSONObject(json)
        } catch (e: JSONException) {
            ex.addException(
                ParseError(
                "Could not parse study data json: ${e.message}", states))
            return ProcessResult(Unit, ex.exceptions)
        }

        val appList = obj.optJSONArray("apps", checkExceptionList = ex, exceptionExtras = states)
        var ravedata: JSONObject? = null
        for (i in 0 until appList.length()) {
            val app = appList.requireJSONObjectAt(i, checkExceptionList = ex, exceptionExtras = states)
            // the app type may be missing
            val appName = app.optJSONObject("app_type")?.optString("name", "", ex, states)
            if (appName == "Rave EDC") {
                ravedata = app
                // Only the first matching entry is used; later matches are ignored.
                break
            }
        }
        if (ravedata != null) {
            val baseURL = ravedata.requireString("base_url", "", ex, states)
            studyRepository.update(study.copy(baseURL = baseURL))
        } else {
            // if the json contains no app definition for Rave, clear the stored Rave baseURL for that study
            studyRepository.update(study.copy(baseURL = ""))
        }

        return ProcessResult(Unit, ex.exceptions)
    }

    /**
     * Takes a bare JSON array of config entries and hands it to applyStudyEnvironmentSettings,
     * which stores the settings, updates the site modality and always notifies the callback.
     */
    fun parseStudyEnvironmentSettings(json: String, study: Study): ProcessResult<Unit> {
        val ex = CheckExceptionList(ArrayList())
        val scArray = try {
            JSONArray(json)
        } catch (e: JSONException) {
            ex.addException(
                ParseError(
                "Could not parse study environment settings json: ${e.message}"))
            return ProcessResult(Unit, ex.exceptions)
        }
        val states = hashMapOf(
            "import" to "StudyEnvironmentSettings"
        )
        applyStudyEnvironmentSettings(scArray, study, ex, states)
        return ProcessResult(Unit, ex.exceptions)
    }

    /**
     * Reads the app-specific block under config, which is an object keyed by app name; when the
     * key is absent nothing is written. A new settings row is inserted without notifying the
     * callback, while an existing row is updated, with notification, only if min version, site
     * mode or the clinro flag differ.
     */
    fun parseStudySettings(json: String, study: Study): ProcessResult<Unit> {
        val ex = CheckExceptionList(ArrayList())
        val states = hashMapOf(
            "import" to "StudySettings",
            "studyUUID" to study.uuid
        )

        val obj = try {
            JSONObject(json)
        } catch (e: JSONException) {
            ex.addException(
                ParseError(
                "Could not parse study settings json: ${e.message}", states))
            return ProcessResult(Unit, ex.exceptions)
        }

        val scArray = obj.requireJSONObject("config", checkExceptionList = ex, exceptionExtras = states)
        if (scArray.has("Patient Cloud Android")) {
            val patientCloudAndroid = scArray.requireJSONObject("Patient Cloud Android", checkExceptionList = ex, exceptionExtras = states)
            val minVersion = patientCloudAndroid.optString("min_version", "", ex, states)
            val siteModality = patientCloudAndroid.optBoolean("site_mode_enabled",false, ex, states)
            val clinroModality = patientCloudAndroid.optBoolean("clinro_mode_enabled",false, ex, states)

            val settings = studySettingsRepository
                .findSettingsForApp(study.id, "Patient Cloud Android")
                .firstOrNull()
            if (settings == null) {
                studySettingsRepository.insert(
                    StudySettings(
                        studyId = study.id,
                        appName = "Patient Cloud Android",
                        minVersion = minVersion,
                        clinroEnabled = clinroModality,
                        siteModeEnabled = siteModality
                    )
                )
            } else if (settings.minVersion != minVersion
                || settings.siteModeEnabled != siteModality
                || settings.clinroEnabled != clinroModality
            ) {
                // Only these three fields are copied; the environment-derived settings on the same
                // row are left as stored.
                val s = settings.copy(minVersion = minVersion,
                    clinroEnabled = clinroModality,
                    siteModeEnabled = siteModality)
                studySettingsRepository.update(s)
                callback?.onStudyChanged(study.id)
            }
        }
        return ProcessResult(Unit, ex.exceptions)
    }

    /**
     * Reads a three-line pipe-separated record: a first line, one subject line and a final EOF
     * line. Field 6 of the subject line is the configuration version and field 5 the site number.
     * When the version differs from the subject's current one, the subject is switched to it, and
     * incomplete forms, their blobs and all schedule dates are cleared under a lock file.
     */
    fun parseSubjectPsv(psv: String, subject: Subject, context: Context): ProcessResult<Unit> {
        val ex = CheckExceptionList(ArrayList())
        val states = hashMapOf(
            "import" to "SubjectData",
            "subjectUUID" to subject.uuid
        )

        val psvLines = psv.lines()
        // Exactly three lines are required, so a trailing newline after EOF, which lines() turns
        // into a fourth empty line, is rejected as well.
        if (psvLines.size != 3) {
            ex.addException(ValidationError("failed to parse psv: more than one subject line", states))
            return ProcessResult(Unit, ex.exceptions)
        }
        if (psvLines.last() != "EOF") {
            ex.addException(ValidationError("failed to parse psv: last line is not \"EOF\"", states))
            return ProcessResult(Unit, ex.exceptions)
        }

        // Only the middle line is split, after trim drops surrounding whitespace. Example:
        // a|b|c|d|e|S1|V7 gives site number S1 at index 5 and version V7 at index 6.
        val subjectLine =
            psvLines[1].trim().split("|")
        val crfVersion = subjectLine.getOrNull(6)
        // Fewer than seven fields means no version; the method stops before any write.
        if (crfVersion == null) {
            ex.addException(
                MissingKeyError(
                "CRF version not found in subject PSV",
                true,
                states)
            )
            return ProcessResult(Unit, ex.exceptions)
        }
        val user = UserRepository.get().findUserById(subject.rowId)
        user?.uuid
        EventPayloads.crfVersionPayload(crfVersion, "", "")

        // Version rows are shared by config string; an unseen version is created for the subject's
        // study.
        var remoteVersion = crfVersionRepository.findVersionByConfig(crfVersion)
        if (remoteVersion == null) {
            val remoteVersionId = crfVersionRepository.insert(
                StudyConfigurationVersion(
                    configVersion = crfVersion,
                    studyId = subject.studyId
                )
            )
            remoteVersion = StudyConfigurationVersion(
                id = remoteVersionId.toInt(),
                configVersion = crfVersion,
                studyId = subject.studyId
            )
            // Logged only for newly inserted versions; the migration events below fire separately
            // when the subject actually changes version.
            Mitosis.helpers.logEvent(
                CrfNewVersionFoundEvent(crfVersion,
                    "", "", Calendar.getInstance()))
        }
        // No version id on the subject, or an id with no row, leaves localVersion null, which
        // counts as a change.
        val localVersion = subject.studyConfigurationVersionId?.let {
            crfVersionRepository.findVersion(it)
        }
        // Versions are compared by config string, not by row id, so two rows with the same string
        // count as the same version.
        if ((localVersion == null) ||
            (remoteVersion.configVersion != localVersion.configVersion)) {
            Mitosis.helpers.logEvent(
                CrfMigrationStartedEvent(crfVersion,
                    "", "", Calendar.getInstance()))

            // mark that a cleanup is in progress
            createSyncCleanupLock(context)

            // The subject is repointed to the new version before its forms are pruned.
            subjectRepository.update(
                subject.copy(studyConfigurationVersionId = remoteVersion.id)
            )
            val formSubjectRelations = subjectFormRepository.findFormsByStudy(subject.rowId)
            // Remove local subject-form relationships, and associated result
            for (relation in formSubjectRelations) {
                // Clear records for incomplete CRFs, which should now be removed from the study
                // Clear the related blob data
                if (relation.completedAt == null) {
                    // notify for forms being removed
                    callback?.onFormRemoved(relation.id)
                    subjectFormRepository.delete(relation)
                    // The blob is looked up after the form row is deleted, using the id held on
                    // the in-memory relation; forms with a completion time keep both their row and
                    // blob.
                    attachmentRepository.findFileBlob(relation.fileBlobId)?.let {
                        attachmentRepository.delete(it)
                    }
                }
            }
            // Clear schedule dates
            val formDataRelations = formDataRepository.findFormSchedules(subject.rowId)
            for (relation in formDataRelations) {
                // Schedule rows are kept but every one for the subject gets its dates reset to
                // null.
                relation.startDate = null
                relation.endDate = null
                formDataRepository.update(relation)
            }
            Mitosis.helpers.logEvent(
                CrfMigrationCompletedEvent(crfVersion,
                    "", "", Calendar.getInstance()))
            callback?.onFormRemoved()
            // If anything above throws, this line is not reached and the lock file stays in place.
            deleteSyncCleanupLock(context)
        }
        // Re-reads the subject so the version id written above is not overwritten by the older
        // copy passed in. Index 5 always exists here because index 6 was present.
        subjectRepository.findSubject(subject.id)?.let { subjectRepository.update(it.copy(studySiteNumber = subjectLine.getOrNull(5))) }
        return ProcessResult(Unit, ex.exceptions)
    }

    /**
     * Reads the login response: stores device flags and the public key as side effects, then finds
     * the local user by login name, creating one only when no recorded problem is flagged, or
     * refreshing uuid and origin on an existing one. The returned user is null on invalid JSON, or
     * when none exists and a problem is flagged.
     */
    fun parseUser(json: String, context: Context): ProcessResult<User?> {
        val ex = CheckExceptionList(ArrayList())
        val states = hashMapOf(
            "import" to "User"
        )

        val obj = try {
            JSONObject(json)
        } catch (e: JSONException) {
            ex.addException(
                ParseError(
                "Could not parse user json: ${e.message}", states))
            return ProcessResult(null, ex.exceptions)
        }

        val sessionToken = obj.requireString("public_key", "", ex, states)
        val userObj = obj.requireJSONObject("user", checkExceptionList = ex, exceptionExtras = states)
        val userUUID = userObj.requireString("uuid", "", ex, states)
        states["user_uuid"] = userUUID
        val username = userObj.requireString("login", "", ex, states)
        val accessCode = userObj.requireString("origin", "", ex, states)

        // Preference writes happen before, and regardless of, any recorded problems; a missing
        // flag counts as false.
        val upgradeRequired = userObj.optBoolean("app_ver_upgrade_indicator_flag", false, ex, states)
        val dpi = DevicePreferences.instance
        dpi.setUpgradeRequired(context, username, upgradeRequired)

        val odmRequired = userObj.optBoolean("validate_odm_feature", false, ex, states)
        dpi.setOdmValidationRequired(context, odmRequired)

        // An empty key leaves the previously stored key untouched.
        if (sessionToken.isNotEmpty()) {
            CryptoUtil.instance.setPublicKey(context, sessionToken)
        }

        var user = userRepository.findUserByName(username)
        if ((user == null) && !ex.anyFlagged()) {
            user = User(uuid = userUUID,
                userName = username,
                origin = accessCode)
            user = user.copy(
                id = userRepository.insert(user).toInt())
        } else if (user != null) {
            // update user record if needed
            if ((user.uuid == null) || (user.uuid!!.isBlank()) ||
                (user.origin != accessCode)) {
                user = user.copy(uuid = userUUID,
                    origin = accessCode)
                userRepository.update(user)
            }
        }

        return ProcessResult(user, ex.exceptions)
    }

    /**
     * Like parseUser but keyed only by login name: an existing user is returned unchanged, a
     * missing one is created when nothing is flagged, and the password travels back alongside
     * instead of being stored here.
     */
    fun parseUserSecurityUpdate(json: String): ProcessResult<Pair<User?, String>?> {
        val ex = CheckExceptionList(ArrayList())
        val states = hashMapOf(
            "import" to "UserWhenUpdatingSecurityQuestionWithoutPii"
        )

        val obj = try {
            JSONObject(json)
        } catch (e: JSONException) {
            ex.addException(
                ParseError(
                "Could not parse user json: ${e.message}", states))
            return ProcessResult(null, ex.exceptions)
        }

        // no user uuid in JSON
        val username = obj.requireString("login", "", ex, states)
        val password = obj.requireString("password", "", ex, states)

        var user = userRepository.findUserByName(username)
        if ((user == null) && !ex.anyFlagged()) {
            user = User(userName = username)
            user = user.copy(
                id = userRepository.insert(user).toInt())
        }

        return ProcessResult(Pair(user, password), ex.exceptions)
    }

    /**
     * Takes the user uuid from subject_enrollment and login and password from credentials; an
     * existing user only gets a uuid when it has none, and its origin is never touched.
     */
    fun parseUserWithoutPii(json: String): ProcessResult<Pair<User?, String>?> {
        val ex = CheckExceptionList(ArrayList())
        val states = hashMapOf(
            "import" to "UserWithoutPii"
        )

        val obj = try {
            JSONObject(json)
        } catch (e: JSONException) {
            ex.addException(
                ParseError("Could not parse user json: ${e.message}", states))
            return ProcessResult(null, ex.exceptions)
        }

        val subjectJson = obj.requireJSONObject("subject_enrollment", checkExceptionList = ex, exceptionExtras = states)
        val userJson = obj.requireJSONObject("credentials", checkExceptionList = ex, exceptionExtras = states)
        val userUUID = subjectJson.requireString("user_uuid", "", ex, states)
        states["user_uuid"] = userUUID
        val username = userJson.requireString("login", "", ex, states)
        val password = userJson.requireString("password", "", ex, states)
        var user = userRepository.findUserByName(username)

        if ((user == null) && !ex.anyFlagged()) {
            user = User(uuid = userUUID, userName = username)
            user = user.copy(
                id = userRepository.insert(user).toInt())
        } else if (user != null) {
            // update user record if needed
            if ((user.uuid == null) || (user.uuid!!.isBlank())) {
                user = user.copy(uuid = userUUID)
                userRepository.update(user)
            }
        }

        return ProcessResult(Pair(user, password), ex.exceptions)
    }

    /**
     * Returns false both on invalid JSON and when the flag is absent, so callers need the
     * exception list to tell the two apart.
     */
    fun parseFreshStudyBuildFlag(json: String): ProcessResult<Boolean> {
        val ex = CheckExceptionList(ArrayList())
        val states = hashMapOf(
            "parse" to "freshStudyBuildRequiredFlag"
        )

        val obj = try {
            JSONObject(json)
        } catch (e: JSONException) {
            ex.addException(ParseError(
                "Could not parse freshStudyBuildRequiredFlag: ${e.message}", states))
            return ProcessResult(false, ex.exceptions)
        }

        val userJSON = obj.requireJSONObject("user", checkExceptionList = ex, exceptionExtras = states)
        val freshBuildIndicator = userJSON.optBoolean("fresh_build_indicator_flag",
            false, ex, states)

        return ProcessResult(freshBuildIndicator, ex.exceptions)
    }

}
