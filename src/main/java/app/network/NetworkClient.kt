/*
 * Sends every server call of the app and turns each reply into a Response. A public method asks
 * requestBuilder for a prepared HttpURLConnection and returns an OFFLINE Response at once when
 * isOffline reports no network. Otherwise it runs executeRequest, which maps the HTTP code to a
 * ResultStatus and reads either the body or the error text. On success the body goes through
 * invokeOrNull to one of three importers, and the items they produce travel back in
 * Response.items. The user and password held by requestBuilder are shared state: login,
 * changePassword and sendResponsesAsUser change them, and later calls such as loadRoleAssignments
 * and loadFormScheduleDataPoint read the user with !!. loadForms runs its downloads in a fixed
 * order and calls resetLoadedDataPoints before using the lateinit data point cache.
 */
package app.network

import android.content.Context
import app.analytics.CrfDataDownloadedEvent
import app.analytics.DbMigrationCompletedEvent
import app.analytics.DbMigrationFailedEvent
import app.analytics.EventPayloads
import app.analytics.TrackedEvent
import app.conditions.ConditionProcessor
import app.forms.CryptoUtil
import app.forms.DevicePreferences
import app.forms.FileUtil
import app.forms.FormManager
import app.forms.FormScheduleCalculator
import app.forms.PerformanceTimer
import app.form.content.RegistrationImporter
import app.form.content.StudyFormImporter
import app.form.content.SubjectFormImporter
import app.mapping.getRole
import app.mapping.resolveProfile
import app.model.BranchingCondition
import app.model.BranchingConditionWithActions
import app.model.Enrollment
import app.model.Form
import app.model.FormAssignment
import app.model.FormSchedule
import app.model.FormScheduleTemplate
import app.model.PhotoCaptureFieldResponse
import app.model.RegistrationResponse
import app.model.RespondentType
import app.model.Study
import app.model.Subject
import app.model.TOUContract
import app.model.User
import app.form.content.ProcessResult
import app.repository.BranchingConditionRepository
import app.repository.CompositeFieldFactory
import app.repository.ConditionResolver
import app.repository.EnrollmentRepository
import app.repository.FileBlobRepository
import app.repository.FormAssignmentRepository
import app.repository.FormRepository
import app.repository.FormRepository2
import app.repository.FormScheduleRepository
import app.repository.FormScheduleTemplateRepository
import app.repository.FormTemplateRepository
import app.repository.StudyRepository
import app.repository.StudySiteRepository
import app.repository.SubjectRepository
import app.repository.UserRepository
import app.repository.VersionRepository
import app.telemetry.DeviceTimeChangedEvent
import app.telemetry.RequestFailedEvent
import app.telemetry.TimeZoneChangedEvent
import app.util.CollectionUtils
import app.util.StringUtils
import app.util.convert.Mitosis
import com.qualedex.mitosis.net.DemoURLConnection
import com.qualedex.mitosis.utilities.FormSubmissionUtil
import com.qualedex.mitosis.utilities.MDDateTime
import com.qualedex.mitosis.utilities.getIntervalString
import com.qualedex.mitosis.utilities.getUTCTimeFromLocalTime
import com.qualedex.mitosis.utilities.toCalendar
import form.field.CompositeForm
import form.field.FieldMetaData
import form.field.ItemSource
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileWriter
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Writer
import java.net.HttpURLConnection
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Helper class for making requests to the api and parsing their responses
 */
class NetworkClient(requestBuilder: RequestBuilder, networkMonitor: EventTracker, formManager: FormManager? = null) {
    /**
     * Holds the current user and password. Every request is built from it, so setCredentials or
     * login must run before any call that reads getUser()!!.
     */
    private val requestBuilder: RequestBuilder
    /**
     * Read only by isOffline, to decide whether a request is attempted at all.
     */
    private val networkMonitor: EventTracker

    /**
     * Parses study, settings, user, registration, role assignment and outage responses; this is
     * the importer most load methods hand their body to.
     */
    private var roleAssignmentClient: RegistrationImporter
    /**
     * Used only in loadForms, where it parses the form definition and check bodies together.
     */
    private var studyClient: StudyFormImporter
    /**
     * Parses subject forms, schedule data points, branching data points and XFB data during
     * loadForms.
     */
    private var formDataClient: SubjectFormImporter

    /**
     * Session cache of data point results keyed by subject, study, folder path, form, field and
     * record repeat. It is lateinit, so reading it before resetLoadedDataPoints throws
     * UninitializedPropertyAccessException. Failed results are cached as well, so a failed point
     * is not requested again until the next reset.
     */
    private lateinit var loadedDataPoints: MutableMap<FormScheduleDataPointCacheKey, ResponseResult>

    /**
     * Response header read after login so the server clock can be compared with the device clock.
     */
    private val dateHeaderName: String = "Date"
    /**
     * SimpleDateFormat pattern for the HTTP Date header: day name, day, month abbreviation, year,
     * time and numeric zone. validateServerTime builds the formatter with the device default
     * locale, so E and MMM are matched against that locale's names.
     */
    private val timestampPattern: String = "E, d MMM yyyy HH:mm:ss Z"
    /**
     * 60 * 1000 = 60000 ms. validateServerTime compares with a strict >, so a skew of exactly
     * 60000 ms gives no warning and 60001 ms does.
     */
    private val maxClockSkewMillis: Int = 60 * 1000 // 60 seconds

    /**
     * Passed to authenticate, and its name prefixes the cached terms of use file name in
     * getTouFileName.
     */
    enum class Environment {
        LOCALHOST,
        SANDBOX,
        VALIDATION,
        INNOVATE,
        DISTRO,
        PRODUCTION,
        E2E,
        E2EONDEMAND,
    }

    /**
     * Both values are stored on requestBuilder, and every later request is built with them until
     * clearCredentials or another setCredentials call.
     */
    fun setCredentials(user: User, password: String) {
        requestBuilder.setPassword(password)
        requestBuilder.setUser(user)
    }

    /**
     * After this, getUser() returns null, so loadRoleAssignments and loadFormScheduleDataPoint
     * fail inside invokeOrNull and return no items.
     */
    fun clearCredentials() {
        requestBuilder.setPassword(null)
        requestBuilder.setUser(null)
    }

    /**
     * Loads clinical study data
     *
     * @param study the study
     */
    fun loadStudyData(study: Study): Response {
        val con = requestBuilder.loadStudyData(study)
        // No request is executed on this path; the caller gets code 0, OFFLINE, no value and no
        // items.
        if (isOffline(con)) return Response(0, ResultStatus.OFFLINE, null, null)

        // disableTrackingOnOutage keeps its default of true here, so a 5xx or 408 reply turns
        // event tracking off until a later success turns it back on.
        val result = executeRequest(con, "loadStudyData")

        var process: ProcessResult<*>? = null
        val items = ArrayList<Any>()

        if (result.status == ResultStatus.SUCCESS) {
            // A parser exception is logged and gives a null process. The Response then still
            // reports the HTTP SUCCESS but carries an empty item list.
            process = invokeOrNull { roleAssignmentClient.parseStudyData(result.responseBody, study) }

            process?.items?.let { items.addAll(it) }
        }

        // The value stays null; the imported records come back only as items.
        return Response(result.statusCode, result.status, null, result.errorMessage, items)
    }

    fun loadStudySettings(study: Study): Response {
        val con = requestBuilder.loadStudySettings(study)
        if (isOffline(con)) return Response(0, ResultStatus.OFFLINE, null, null)

        // Passing false means an outage reply leaves event tracking unchanged for this call.
        val result = executeRequest(con, "loadStudySettings", disableTrackingOnOutage = false)

        var process: ProcessResult<*>? = null
        val items = ArrayList<Any>()

        if (result.status == ResultStatus.SUCCESS) {
            process = invokeOrNull { roleAssignmentClient.parseStudySettings(result.responseBody, study) }

            process?.items?.let { items.addAll(it) }
        }

        return Response(result.statusCode, result.status, null, result.errorMessage, items)
    }

    fun loadStudyEnvironmentSettings(study: Study, studyEnvironmentSiteUUID: String): Response {
        val con = requestBuilder.loadStudyEnvironmentSettings(study, studyEnvironmentSiteUUID)
        if (isOffline(con)) return Response(0, ResultStatus.OFFLINE, null, null)

        // The category string only labels logs and events in executeRequest, so it need not match
        // the method name.
        val result = executeRequest(con, "loadStudyEnvironmentSettingsForStudy",
            disableTrackingOnOutage = false)

        var process: ProcessResult<*>? = null
        val items = ArrayList<Any>()

        if (result.status == ResultStatus.SUCCESS) {
            process = invokeOrNull {
                roleAssignmentClient.parseStudyEnvironmentSettings(result.responseBody, study) }

            process?.items?.let { items.addAll(it) }
        }

        return Response(result.statusCode, result.status, null, result.errorMessage, items)
    }

    /**
     * Loads subject specific data
     *
     * @param subject      the subject
     * @param study        the study
     * @param context      the Application Context
     */
    fun loadSubjectData(subject: Subject, study: Study, locale: Locale, context: Context): Response {
        // The locale is reduced to the language code the server expects before the request is
        // built.
        val con = requestBuilder.loadSubjectData(subject, study,
            Mitosis.helpers.resolveLanguageCode(locale))
        if (isOffline(con)) return Response(0, ResultStatus.OFFLINE, null, null)

        val result = executeRequest(con, "loadSubjectData")

        var process: ProcessResult<*>? = null
        val items = ArrayList<Any>()

        if (result.status == ResultStatus.SUCCESS) {
            // The context is passed on to the parser together with the raw body and the subject
            // being loaded.
            process = invokeOrNull { roleAssignmentClient.parseSubjectPsv(result.responseBody, subject, context) }

            process?.items?.let { items.addAll(it) }
        }

        return Response(result.statusCode, result.status, null, result.errorMessage, items)
    }

    // Use the cached terms of use if the file was written within the last week
    @Throws(JSONException::class)
    fun loadTermsOfUse(languageCode: String, privacyVersion: String, context: Context): Response {
        // The file name is built from the environment, language and privacy version, so each
        // combination keeps its own cached copy.
        val fileName = getTouFileName(languageCode, privacyVersion)
        val filePath = context.getCacheDir().toString() + fileName

        try {
            // readCachedFile returns null when the file is missing or was last modified seven or
            // more days ago, and then the method falls through to the network.
            val cachedContent = readCachedFile(filePath)

            if (null != cachedContent) {

                // A fresh cached copy is returned as 200 SUCCESS and no request is sent.
                return Response(200, ResultStatus.SUCCESS, TOUContract.fromJson(cachedContent), null)
            }
        } catch (jsonEx: JSONException) {
            // the cached file could not be parsed; load it again
        }

        // This point is reached when there is no fresh cache or the cached JSON failed to parse.
        val con = requestBuilder.loadTermsOfUse(languageCode, privacyVersion)
        if (isOffline(con)) return Response(0, ResultStatus.OFFLINE, null, null)

        val result = executeRequest(con, "loadTOUForLanguage")

        var contract: TOUContract? = null

        if (result.status == ResultStatus.SUCCESS) {
            val responseBody = result.responseBody
            // The file is overwritten rather than appended, so the next call within seven days
            // reads exactly this body. An IOException from the write reaches the caller.
            val writer: Writer = FileWriter(filePath, false)
            writer.write(responseBody)
            writer.close()

            // The fresh body is parsed outside the try above, so a JSONException here reaches the
            // caller, as the @Throws annotation declares.
            contract = TOUContract.fromJson(responseBody)
        }

        // The value is the parsed contract, or null when the request did not succeed.
        return Response(result.statusCode, result.status, contract, result.errorMessage)
    }

    fun loadSubjectsAndStudies(userId: Int): Response {
        val enrollmentRepo = EnrollmentRepository.getInstance()
        val studyRepository = StudyRepository.getInstance()
        val studySiteRepo = StudySiteRepository.getInstance()

        val items = ArrayList<Any>()

        run {
            // Role assignments are loaded first. Their status is ignored and only their items are
            // kept, so an offline or failed reply adds nothing here. The call needs a current user
            // on requestBuilder.
            val roleAssignments = loadRoleAssignments()
            items.addAll(roleAssignments.items)
        }

        CollectionUtils.reset()

        // Only enrollments stored locally for this user id are used; with none, the method goes to
        // the FAILURE branch below.
        val enrollments = enrollmentRepo.findEnrollments(userId)
        if (enrollments.isNotEmpty()) {
            val subjects = ArrayList<Subject>()
            for (enrollment in enrollments) {
                // resolveProfile may return null, and such enrollments are skipped.
                val subject = enrollment.resolveProfile()
                if (subject != null) {
                    subjects.add(subject)
                }
            }

            for (subject in subjects) {
                // A subject whose study is not stored locally is skipped, and no settings are
                // requested for it.
                val study = studyRepository.findStudy(subject.studyId) ?: continue
                // Study settings are requested for every subject that has a study, but their items
                // are added only when the site lookup below succeeds. Otherwise they are dropped
                // along with the environment settings.
                val studySettings = loadStudySettings(study)

                if (subject.studyEnvironmentSiteId != null) {
                    val site = studySiteRepo.findSite(subject.studyEnvironmentSiteId)
                    if (site != null) {
                        val studyEnvSettings = loadStudyEnvironmentSettings(study, site.uuid)
                        items.addAll(studySettings.items)
                        items.addAll(studyEnvSettings.items)
                    } else {
                        Mitosis.helpers.logWarning("NetworkClient", "StudyEnvironmentSite is null")
                    }
                } else {
                    Mitosis.helpers.logWarning("NetworkClient", "StudyEnviromentSiteID is null")
                }
            }

            // Outage alerts are requested once for all subjects, after the per-subject loop.
            items.addAll(loadScheduledOutageAlerts(subjects).items)

            // Reports 200 SUCCESS whatever the individual settings requests returned; only their
            // items reflect what succeeded.
            return Response(200, ResultStatus.SUCCESS, null, null, items)
        } else {
            Mitosis.helpers.logInfo("NetworkClient", "No enrollments found for user " +
                    "in load data event")
            // Code -1 and FAILURE mean no enrollments were found, but the role assignment items
            // loaded above are still returned.
            return Response(-1, ResultStatus.FAILURE, null, null, items)
        }
    }

    fun login(username: String, password: String, context: Context): Response {
        val con = requestBuilder.login(username, password)
        // Without a network, login falls back to the locally stored password. OFFLINE is the
        // status returned if that check fails.
        if (isOffline(con)) return loginFromCache(username, password, context, ResultStatus.OFFLINE)

        // Tracking is not disabled on an outage here; loginFromCache decides that after checking
        // the cached password.
        val result = executeRequest(con, "login", disableTrackingOnOutage = false)

        val items = ArrayList<Any>()

        // A 5xx or 408 reply also falls back to cached login, and that fallback turns tracking off
        // on success.
        if (result.status == ResultStatus.EPRO_SERVICE_DOWN) return loginFromCache(username, password, context, result.status)

        var process: ProcessResult<*>? = null
        var user: User? = null

        if (result.status == ResultStatus.SUCCESS) {
            // The parsed value is cast to User; a parse failure leaves user null, so no password
            // is stored and credentials are unchanged.
            process = invokeOrNull { roleAssignmentClient.parseUser(result.responseBody, context) }
            user = process?.value as User?

            if (user != null) {
                // Storing the password under the user name is what later lets loginFromCache
                // accept this user without a network.
                CryptoUtil.storePassword(context, user.userName, password)
                setCredentials(user, password)
            }

            // This parse runs outside invokeOrNull, so an exception here propagates to the caller.
            // Its Boolean value, possibly null, sets whether uploads are paused.
            val process2 = roleAssignmentClient.parseFreshStudyBuildFlag(result.responseBody)
            Mitosis.helpers.setUploadsPaused(process2.value as Boolean?)

            // The Date header of the login reply is compared with the device clock. A missing
            // header gives null, which fails to parse, so validateServerTime only logs and returns
            // its message.
            validateServerTime(username, con.getHeaderField(dateHeaderName))
            // Logs a time zone change since this user's last login and records the current zone.
            checkTimeZoneChange(context, username)
            val helpers = Mitosis.helpers
            // One-shot flags kept in Mitosis.helpers: when isTestMode is set, a
            // DbMigrationFailedEvent is logged with the stored locale, and the flag and locale are
            // cleared. Otherwise, when isDebugLogging is set and both ids exist, for example
            // formId 5 and studyId 9, a DbMigrationCompletedEvent with "(5, 9)" is logged and all
            // three values are cleared. If either id is null, the flag stays set for the next
            // login.
            if (helpers.isTestMode) {
                val l10n = helpers.locale
                helpers.logEvent(DbMigrationFailedEvent(l10n))
                helpers.isTestMode = false
                helpers.locale = ""
            } else if (helpers.isDebugLogging) {
                val formId = helpers.formId
                val studyId = helpers.studyId
                if (formId != null && studyId != null) {
                    val rownums = "($formId, $studyId)"
                    helpers.logEvent(DbMigrationCompletedEvent(rownums))
                    helpers.isDebugLogging = false
                    helpers.formId = null
                    helpers.studyId = null
                }
            }

            // Items from the user parse come first, followed by the items from the build flag
            // parse.
            process?.items?.let { items.addAll(it) }
            items.addAll(process2.items)
        } else if (result.status == ResultStatus.FAILURE) {
            // Only FAILURE logs RequestFailedEvent; an OFFLINE result from an IOException does not
            // reach this branch.
            Mitosis.helpers.logEvent(RequestFailedEvent())
        }

        // The value is the logged-in User, or null when the login failed or could not be parsed.
        return Response(result.statusCode, result.status, user, result.errorMessage, items)
    }

    /**
     * Helper function to login user from cache
     *
     * @param userName The username
     * @param password The password
     * @param context  The context
     * @param state    The state
     * @return The response
     */
    private fun loginFromCache(userName: String, password: String, context: Context, state: ResultStatus): Response {
        //Wasn't able to connect, see if we have a cached user we can still log in with
        val existingUser = UserRepository.getInstance().findUserByName(userName)
        // The value that CryptoUtil.getUsername returns for the stored user name is compared with
        // the typed password below; it stays null when the user is unknown locally.
        var cachedPassword: String? = null
        if (existingUser != null) {
            val cipherPassword = CryptoUtil.getUsername(context, existingUser.userName)
            cachedPassword = cipherPassword
        }

        // Check passwords
        if (existingUser != null && cachedPassword != null && (cachedPassword == password)) {
            // Tracking is switched off only when the fallback was caused by a server outage, not
            // when the device is offline.
            if (state == ResultStatus.EPRO_SERVICE_DOWN) {
                Mitosis.helpers.setTrackingEnabled(false)
            }

            // Got user from cache
            setCredentials(existingUser, password)

            // A cache hit is reported as 200 SUCCESS with the stored user and no items.
            return Response(200, ResultStatus.SUCCESS, existingUser, null)
        } else {
            // On a mismatch or an unknown user, the caller gets code 0 and the status that caused
            // the fallback, either OFFLINE or EPRO_SERVICE_DOWN.
            return Response(0, state, null, null)
        }
    }

    fun recoverPassword(username: String): Response {
        val con = requestBuilder.recoverPassword(username)
        if (isOffline(con)) return Response(0, ResultStatus.OFFLINE, null, null)

        // Only the status and error text matter to the caller; the body is not parsed.
        val result = executeRequest(con, "recoverPassword")
        return Response(result.statusCode, result.status, null, result.errorMessage)
    }

    fun registerSubjectWithoutPII(subjectEnrollmentUUID: String, activationCode: String,
                                  securityQuestionId: Int, securityQuestionAnswer: String,
                                  context: Context): Response {
        val con = requestBuilder.registerSubjectWithoutPII(
            subjectEnrollmentUUID, activationCode, securityQuestionId, securityQuestionAnswer
        )

        if (isOffline(con)) return Response(0, ResultStatus.OFFLINE, null, null)

        var user: User? = null
        var process: ProcessResult<*>? = null
        val result = executeRequest(con, "registerSubjectWithoutPII")
        val items = ArrayList<Any>()

        if (result.status == ResultStatus.SUCCESS) {
            // The parser is expected to return a Pair whose first element is the new user and
            // whose second is the password to keep for that user.
            process = invokeOrNull { roleAssignmentClient.parseUserWithoutPii(result.responseBody) }

            // This is an unchecked cast. A value that is not a Pair throws ClassCastException
            // here, outside invokeOrNull.
            val data = process?.value as Pair<User, String>?
            if (data?.first != null) {
                val currentUser = data.first
                // The generated password is stored under the new user name so that loginFromCache
                // can later accept it. Credentials on requestBuilder are not changed.
                CryptoUtil.storePassword(context, currentUser.userName, data.second)
                user = currentUser
            }

            process?.items?.let { items.addAll(it) }
        }

        return Response(result.statusCode, result.status, user, result.errorMessage, items)
    }

    /**
     * Pushes profile responses to the api
     *
     * @param form         the form
     * @param context      the Application Context
     * @param subjectUUID  the subject UUID
     * @return response from request
     */
    fun sendResponses(form: CompositeForm, context: Context, subjectUUID: String): Response {
        val fileBlobRepository = FileBlobRepository.getInstance()
        // The file blob is looked up by form.subjectId, and its filePath is the local form data
        // file to upload.
        val fileBlob = fileBlobRepository.findFileBlob(form.subjectId)
        // Without a blob nothing is sent and nothing is recorded; the caller gets FAILURE with
        // code 0.
        if (fileBlob == null) {
            Mitosis.helpers.logWarning("NetworkClient",
                "Form must have an associated FileBlob in sendResponse")
            return Response(0, ResultStatus.FAILURE, null,
                "Form must have an associated FileBlob in sendResponse")
        }

        // A missing path leaves the blob untouched, so the next push tries the same form again.
        if (fileBlob.filePath == null) {
            val msg = "File name could not be found for form with OID " + form.formOIDValue + ". Will try again in next push"
            Mitosis.helpers.logWarning("NetworkClient", msg)
            return Response(0, ResultStatus.FAILURE, null, msg)
        }

        try {

            // Building the upload may throw FileNotFoundException when the data file is gone; the
            // catch below treats that as already uploaded.
            val con = requestBuilder.sendFormResponse(fileBlob, context, subjectUUID)
            if (isOffline(con)) return Response(0, ResultStatus.OFFLINE, null, null)

            val result = executeRequest(con, "sendResponses")
            // Accepts only a body made entirely of groups of 8, 4, 4, 4 and 12 characters from the
            // class [a-z,0-9], ignoring case. A successful upload is recognised by this shape, not
            // by the status alone.
            val uuidPattern = Regex("^[a-z,0-9]{8}-[a-z,0-9]{4}-[a-z,0-9]{4}-[a-z,0-9]{4}-[a-z,0-9]{12}$", RegexOption.IGNORE_CASE)
            val wasSuccessful: Boolean
            val responseMessage: String?
            // 400 and 409 responses mark the upload as done and remove the form data file
            if (result.status === ResultStatus.FAILURE) {
                // 409 and 400 are both recorded as a successful attempt and the data file is
                // deleted, so they are not retried; 400 also gets " malformed" appended to its
                // message. Any other failing code keeps the file and records an unsuccessful
                // attempt, so the next push retries.
                when (result.statusCode) {
                    409 -> {
                        wasSuccessful = true
                        responseMessage = result.errorMessage
                        // Context.deleteFile takes a plain file name inside the app's private
                        // files directory, so fileNameOf reduces the stored path to that name
                        // first.
                        context.deleteFile(FileUtil().fileNameOf(fileBlob.filePath))
                    }
                    400 -> {
                        wasSuccessful = true
                        context.deleteFile(FileUtil().fileNameOf(fileBlob.filePath))
                        responseMessage = result.errorMessage + " malformed"
                    }
                    else -> {
                        wasSuccessful = false
                        responseMessage = result.errorMessage
                    }
                }

                // The copy records the attempt time, outcome and message, so the blob shows the
                // last result even when the method returns FAILURE.
                fileBlobRepository.update(fileBlob.copy(
                    lastUploadAttemptAt = Calendar.getInstance(),
                    lastUploadAttemptSuccessful = wasSuccessful,
                    lastUploadAttemptMessage = responseMessage
                ))

                // Even for 409 and 400 the caller receives FAILURE with the HTTP code, while the
                // blob records success.
                return Response(result.statusCode, result.status, null, responseMessage)
            } else if (uuidPattern.matches(result.responseBody)) {
                // On success we should record a successful upload, and delete the form data file.
                fileBlobRepository.update(fileBlob.copy(
                    lastUploadAttemptAt = Calendar.getInstance(),
                    lastUploadAttemptSuccessful = true,
                    lastUploadAttemptMessage = result.responseBody
                ))
                // Clean up our form_data PSV from the local dir
                context.deleteFile(FileUtil().fileNameOf(fileBlob.filePath))
                // Reaching here means the status is SUCCESS, because executeRequest leaves the
                // body empty on every other outcome and an empty body cannot match. The caller
                // gets code -1 and an empty message.
                return Response(-1, result.status, null, "")
            } else {
                // This covers a SUCCESS reply whose body is not the expected identifier, and also
                // OFFLINE and EPRO_SERVICE_DOWN results, whose empty body is stored as the
                // message.
                fileBlobRepository.update(fileBlob.copy(
                    lastUploadAttemptAt = Calendar.getInstance(),
                    lastUploadAttemptSuccessful = false,
                    lastUploadAttemptMessage = result.responseBody
                ))
                // Every such outcome is returned as FAILURE, including an OFFLINE result from a
                // broken connection.
                return Response(
                    result.statusCode,
                    ResultStatus.FAILURE,
                    null,
                    result.responseBody
                )
            }
        } catch (e: FileNotFoundException) {
            // The form data file is already gone, so the upload is marked as successful
            fileBlobRepository.update(fileBlob.copy(
                lastUploadAttemptAt = Calendar.getInstance(),
                lastUploadAttemptSuccessful = true
            ))
            // The upload is only logged here; the method then falls through to the generic FAILURE
            // return below.
            val msg = "Recovering from duplicate submissions of form with OID " + form.formOIDValue + "."
            Mitosis.helpers.logWarning("NetworkClient", msg)
        }

        // Reached only after the FileNotFoundException recovery, so the caller sees FAILURE
        // although the blob records success.
        return Response(0, ResultStatus.FAILURE, null, null)
    }

    fun sendResponsesAsUser(
        form: CompositeForm,
        context: Context,
        user: User,
        password: String,
        subjectUUID: String
    ): Response {
        // Store and swap the active user while we send off the PSV
        val previousUser = requestBuilder.getUser()
        // Both the previous user and the previous password are read before the swap, so they can
        // be restored after the upload.
        val previousPassword = requestBuilder.getPassword()
        // The upload is built with this user's credentials, which replace the shared ones for the
        // duration of sendResponses.
        setCredentials(user, password)
        val response = sendResponses(form, context, subjectUUID)
        // The previous credentials are restored only when both were set. If either was null, both
        // are cleared, so a previous user without a password ends up with no user at all.
        if (previousUser != null && previousPassword != null) {
            setCredentials(previousUser, previousPassword)
        } else {
            clearCredentials()
        }
        return response
    }

    fun updateTrainingStatus(enrollment: Enrollment, trainingCompletedAt: String): Response {
        // Caregivers are updated through their enrollment directly; other roles need the stored
        // Subject for the enrollment.
        val con: HttpURLConnection? = if (enrollment.getRole() == RespondentType.Caregiver) {
            requestBuilder.updateCaregiverTrainingStatus(enrollment, trainingCompletedAt)
        } else {
            val subjectId = enrollment.subjectId
            val subject = if (subjectId != null) SubjectRepository.getInstance().findSubject(subjectId) else null

            if (subject != null) {
                requestBuilder.updateSubjectTrainingStatus(
                    subject, trainingCompletedAt, enrollment.uuid)
            } else {
                // No connection is built when the enrollment has no subjectId or the subject is
                // not stored locally.
                null
            }
        }

        // A missing connection is logged with a placeholder exception and returned as FAILURE with
        // code -1 and the enrollment uuid in the message.
        if (con == null) {
            Mitosis.helpers.logError("updateTrainingStatus", "Subject Not found for enrollment with " +
                "uuid - " + enrollment.uuid, Exception("nullRequest"))
            return Response(-1, ResultStatus.FAILURE, null,
                "Subject Not found for enrollment with uuid - " + enrollment.uuid)
        }

        if (isOffline(con)) return Response(0, ResultStatus.OFFLINE, null, null)

        // Passing false means an outage reply leaves event tracking unchanged.
        val result = executeRequest(con, "updateEnrolledTrainingStatusForEnrollment",
            disableTrackingOnOutage = false)
        var process: ProcessResult<*>? = null
        val items = ArrayList<Any>()

        if (result.status === ResultStatus.SUCCESS) {
            process = invokeOrNull {
                // The enrollment is passed to the parser along with the body, and the parsed
                // records come back only as items.
                roleAssignmentClient.parseEnrollmentForSite(result.responseBody, enrollment)
            }

            process?.items?.let { items.addAll(it) }
        }

        return Response(result.statusCode, result.status, null, result.errorMessage, items)
    }

    fun updateSecurityQuestionWithoutPII(
        activationCode: String,
        securityQuestionId: Int,
        securityQuestionAnswer: String,
        context: Context
    ): Response {
        // Only the activation code identifies the account; the context is used later to store the
        // returned password.
        val con = requestBuilder.updateSecurityQuestion(
            activationCode,
            securityQuestionId,
            securityQuestionAnswer
        )
        if (isOffline(con)) return Response(0, ResultStatus.OFFLINE, null, null)

        val result = executeRequest(con, "updateSecurityQuestioWithoutPII")
        var process: ProcessResult<*>? = null
        var user: User? = null
        val items = ArrayList<Any>()

        if (result.status == ResultStatus.SUCCESS) {
            // As in registration, the parser is expected to return a Pair of the user and the
            // password to store for that user.
            process = invokeOrNull { roleAssignmentClient.parseUserSecurityUpdate(result.responseBody) }
            // This unchecked cast throws ClassCastException outside invokeOrNull if the value is
            // not a Pair.
            val data = (process?.value) as Pair<User, String>?
            if (data?.first != null) {
                val currentUser = data.first
                CryptoUtil.storePassword(context, currentUser.userName, data.second)
                user = currentUser
            }

            process?.items?.let { items.addAll(it) }
        }

        return Response(result.statusCode, result.status, user, result.errorMessage, items)
    }

    /**
     * A FileNotFoundException raised while building the upload reaches the caller, as the
     * annotation declares.
     */
    @Throws(FileNotFoundException::class)
    fun uploadPhoto(form: CompositeForm?, formOID: String?, subject: Subject, subjectUUID: String?,
                    photo: PhotoCaptureFieldResponse, photoReason: String?,
                    appVersion: String): Response {
        val responseText: String?

        if (photo.photoPath == null) {
            // should not get here but need to check because path is nullable
            Mitosis.helpers.logWarning("NetworkClient", "uploadPhoto: photo path is null")
            return Response(0, ResultStatus.FAILURE, null, "uploadPhoto: photo path is null")
        }
        // There is no isOffline check here. A broken connection surfaces from executeRequest as
        // OFFLINE and is then reported below as FAILURE.
        val con = requestBuilder.uploadPhoto(form, formOID, subject, subjectUUID, photo,
            photoReason, appVersion)

        val result = executeRequest(con, "uploadPhoto")

        // Every status other than SUCCESS, including OFFLINE and EPRO_SERVICE_DOWN, becomes
        // FAILURE with code 0 and the server's error text.
        when (result.status) {
            ResultStatus.SUCCESS -> responseText = ""
            else -> return Response(0, ResultStatus.FAILURE, null, result.errorMessage)
        }
        // Success is returned with code 0 rather than the HTTP code, and with an empty text.
        return Response(0, ResultStatus.SUCCESS, null, responseText)
    }

    fun verifyActivationCode(activationCode: String): Response {
        val con = requestBuilder.verifyActivationCode(activationCode)
        if (isOffline(con)) return Response(0, ResultStatus.OFFLINE, null, null)

        val result = executeRequest(con, "verifyActivationCode")
        var process: ProcessResult<*>? = null
        var registration: RegistrationResponse? = null
        val items = ArrayList<Any>()

        if (result.status == ResultStatus.SUCCESS) {
            // The parsed registration becomes the Response value; a parse error leaves it null and
            // the items empty.
            process = invokeOrNull { roleAssignmentClient.parseRegistrationData(result.responseBody) }

            // The value is cast only when it is present, and a value of another type throws
            // ClassCastException here.
            if (process?.value != null) {
                registration = process.value as RegistrationResponse
            }

            process?.items?.let { items.addAll(it) }
        }

        return Response(result.statusCode, result.status, registration, result.errorMessage, items)
    }

    fun verifySecurityAnswer(username: String, answer: String): Response {
        val con = requestBuilder.verifySecurityAnswer(username, answer)
        if (isOffline(con)) return Response(0, ResultStatus.OFFLINE, null, null)

        val result = executeRequest(con, "verifySecurityAnswer")
        // The value is true only for a 2xx reply; the body is not read.
        return Response(result.statusCode, result.status, result.status === ResultStatus.SUCCESS,
            result.errorMessage)
    }

    fun verifySecurityAnswerWithoutPII(
        answer: String,
        user: User,
        password: String
    ): Response {
        val con =
            requestBuilder.verifySecurityAnswerWithoutPII(answer, user, password)
        if (isOffline(con)) return Response(0, ResultStatus.OFFLINE, null, null)

        val result = executeRequest(con, "verifySecurityAnswerWithoutPII")
        // Success was computed by the result code, true if successful, else false
        return Response(result.statusCode, result.status, result.status === ResultStatus.SUCCESS,
            result.errorMessage)
    }

    fun authenticate(username: String, password: String, environment: Environment) : Response {
        val helpers = Mitosis.helpers
        // The environment name is part of the log tag, so logs show which server the attempt
        // targeted.
        helpers.logInfo("authenticating in $environment", username)

        val con = requestBuilder.authenticate(username, password, environment)
        if (isOffline(con)) return Response(0, ResultStatus.OFFLINE, null, null)

        val result = executeRequest(con, "authenticate")
        // Only FAILURE logs RequestFailedEvent; OFFLINE and EPRO_SERVICE_DOWN do not.
        if (result.status == ResultStatus.FAILURE)
            helpers.logEvent(RequestFailedEvent())

        // The error text is dropped, so callers get only the code and the status.
        return Response(result.statusCode, result.status, null, null)
    }

    fun changePassword(username: String, oldPassword: String, newPassword: String, context: Context): Response {
        val con = requestBuilder.changePassword(username, oldPassword, newPassword)
        if (isOffline(con)) return Response(0, ResultStatus.OFFLINE, null, null)

        val result = executeRequest(con, "changePassword")

        if (result.status === ResultStatus.SUCCESS) {
            // The shared credentials are updated only when the user is stored locally; otherwise
            // requestBuilder keeps the old password.
            val user = UserRepository.getInstance().findUserByName(username)

            if (user != null) {
                setCredentials(user, newPassword)
            }

            // Don't cache the password for the special users
            if (!RequestBuilder.isSpecialUser(username)) {
                CryptoUtil.storePassword(context, username, newPassword)
            }
        }

        return Response(result.statusCode, result.status, null, result.errorMessage)
    }

    /**
     * Executes the request and parses the API response
     *
     * @param con         the HTTP connection
     * @param category    the category of the request to be added to the error message
     * @return            the response code and status of the request
     */
    private fun executeRequest(
        con: HttpURLConnection,
        category: String,
        studySiteUUID: String = "",
        disableTrackingOnOutage: Boolean = true
    ): ResponseResult {
        // These defaults are what is returned when an exception is thrown before the code is read:
        // -1 with FAILURE for a non-IO exception.
        var statusCode: Int = -1
        var resultStatus: ResultStatus = ResultStatus.FAILURE

        var responseBody = ""
        var errorMessage: String? = null

        try {
            // Reading the response code is what sends the request. An IOException from here or
            // from the body read is turned into OFFLINE below.
            statusCode = con.getResponseCode()
            resultStatus = toStatus(statusCode)

            if (resultStatus == ResultStatus.SUCCESS) {
                // Any successful reply turns tracking back on, which undoes an earlier outage that
                // switched it off.
                Mitosis.helpers.setTrackingEnabled(true)
                responseBody = readResponseBody(con)
            } else {
                // Disable event tracking during API outage
                if (resultStatus == ResultStatus.EPRO_SERVICE_DOWN && disableTrackingOnOutage)
                    Mitosis.helpers.setTrackingEnabled(false)
                // An event is logged for every non-success reply, but only when a logger is
                // attached to the Mitosis instance.
                if (Mitosis.helpers.requireInstance().logger != null) {
                    Mitosis.helpers.logEvent(CrfDataDownloadedEvent("", "", "", Calendar.getInstance()))
                }
                // The error text is read from the error stream, and the body stays empty on every
                // non-success reply.
                errorMessage = readErrorBody(con)
            }
        } catch (e: IOException) {
            // The status becomes OFFLINE even when the code was already read. For example, a 200
            // reply whose body read fails returns statusCode 200 with OFFLINE and an empty body.
            resultStatus = ResultStatus.OFFLINE
            Mitosis.helpers.logError("MakingRequest", category, e)
            Mitosis.helpers.logActionEvent(TrackedEvent.BadConnection,
                EventPayloads.descriptionPayload(category))
        } catch (e: Exception) {
            // Do not let an exception from an http response ever crash the app
            Mitosis.helpers.logError("MakingRequest", category, e)
            // No status is set here, so a non-IO exception after toStatus keeps the status already
            // assigned. A 200 reply whose body read throws this way returns SUCCESS with an empty
            // body.
            Mitosis.helpers.logActionEvent(TrackedEvent.BadConnection,
                EventPayloads.descriptionPayload(category))
        } finally {
            // The connection is disconnected on every path, including after exceptions.
            con.disconnect()
        }

        return ResponseResult(statusCode, resultStatus, responseBody, errorMessage)
    }

    private fun readResponseBody(con: HttpURLConnection): String {
        val sb = StringBuilder()

        BufferedReader(InputStreamReader(con.getInputStream())).use { `in` ->
            val buffer = CharArray(1024 / 8)
            var numRead: Int

            while (`in`.read(buffer).also { numRead = it } != -1) {
                sb.append(buffer, 0, numRead)
            }
        }

        return sb.toString()
    }

    private fun readErrorBody(con: HttpURLConnection): String? {
        var text: String? = null

        try {
            // The error stream holds the body of a non-2xx reply.
            val errorStream = con.getErrorStream()
            text = readResponseText(errorStream)
            if (text != null) {
                // A JSON body with an "error" field is reduced to that field; for example
                // {"error":"bad code"} gives "bad code". A JSON body without the field falls back
                // to the raw text through optString. A non-JSON body keeps the raw text, because
                // text was assigned before the parse threw.
                text = JSONObject(text).optString("error", text)
            }
        } catch (e: IOException) {
            // no error stream
        } catch (e: JSONException) {
            // error was not JSON formatted
        }

        return text
    }

    private fun readCachedFile(filePath: String): String? {
        val file = File(filePath)

        if (file.exists()) {
            val lastModified = Date(file.lastModified())
            // Starts from the current time and moves back seven days to get the freshness limit.
            val currentWeek: Calendar = Calendar.getInstance(Locale.ENGLISH)

            // Get the date one week ago
            currentWeek.add(Calendar.DAY_OF_YEAR, -7)
            val lastWeek: Date = currentWeek.getTime()

            // For example, a file modified six days ago is after the limit and is read, while one
            // modified eight days ago is not, and null is returned.
            if (lastModified.after(lastWeek)) {
                // The stream is closed by use inside readResponseText.
                return readResponseText(FileInputStream(file))
            }
        }

        return null
    }

    private fun readResponseText(stream: InputStream): String {
        return stream.bufferedReader().use { it.readText() }
    }

    /**
     * An unexpected error may occur while parsing the response. While, ideally, the parsers
     * themselves have their own fail-safes, if an error occurs, this function prevents the app
     * from crashing and logs the error.
     *
     * @param block the parsing call
     */
    private fun invokeOrNull(block: () -> ProcessResult<*>?): ProcessResult<*>? {
        // Any Exception from the parser, including a NullPointerException from a !! inside the
        // block, is logged and becomes null. Callers then return empty items.
        return try {
            block.invoke()
        } catch (e: Exception) {
            Mitosis.helpers.logError("NetworkClient", "Caught an unexpected exception", e)
            null
        }
    }

    /**
     * 2xx is SUCCESS; 5xx and 408 are EPRO_SERVICE_DOWN; everything else is FAILURE, including
     * 3xx, the other 4xx codes and -1.
     */
    private fun toStatus(statusCode: Int): ResultStatus = when (statusCode) {
        in 200..299 -> ResultStatus.SUCCESS
        in 500..599, HttpURLConnection.HTTP_CLIENT_TIMEOUT -> {
            ResultStatus.EPRO_SERVICE_DOWN
        }
        else -> ResultStatus.FAILURE
    }

    /**
     * Indicates that the request could not be connected to.
     */
    private fun isOffline(con: HttpURLConnection): Boolean {
        // A DemoURLConnection is never treated as offline, so demo requests run even without a
        // network.
        return con !is DemoURLConnection && !networkMonitor.isOnline()
    }

    /**
     * Compares device time with server time
     *
     * @param username         user name
     * @param serverTimeString server's current time
     */
    fun validateServerTime(username: String, serverTimeString: String?): String? {
        var warning: String? = null

        val serverTime: Calendar
        try {
            // A null or unparseable header throws here. That is caught, logged and returned as a
            // message, and the clock check is skipped.
            serverTime = SimpleDateFormat(timestampPattern).parse(serverTimeString).toCalendar()
        } catch (e: Exception) {
            Mitosis.helpers.logError("NetworkClient", "Failed to parse server timestamp " +
                "from auth http response", e)
            return "Failed to parse server timestamp from auth http response"
        }

        val deviceTime = Calendar.getInstance()
        // For example, a server time of 10:00:00 and a device time of 10:01:30 differ by 90000 ms,
        // which is above 60000, so the warning is built, logged and sent as an event.
        if (abs(serverTime.timeInMillis - deviceTime.timeInMillis) > maxClockSkewMillis) {
            warning = "Device time does not match server. Server Time: " +
                    MDDateTime.fromCalendar(serverTime).toIsoString() + ". Device Time: " +
                    MDDateTime.now().toIsoString()
            Mitosis.helpers.logWarning("NetworkClient", warning)
            Mitosis.helpers.logEvent(DeviceTimeChangedEvent(warning))
        }

        // Returns null when the clocks agree within the limit.
        return warning
    }

    /**Checks time zone is changed from last logged time zone
     * @param username user name
     * @param context  context
     */
    fun checkTimeZoneChange(context: Context, username: String): String? {
        var warning: String? = null
        val prefs = DevicePreferences
        //check time zone change current and previous
        val previousTimeZoneId = prefs.getLastTimeZone(context, username)
        // A missing or empty stored zone, as on a user's first login, gives no warning.
        if (previousTimeZoneId != null && previousTimeZoneId.isNotEmpty()) {
            // Only the zone id is compared, so a change of display name alone does not count.
            if (previousTimeZoneId != TimeZone.getDefault().id) {
                warning = "TimeZone changed for user. " +
                        "Previous TimeZone: " + previousTimeZoneId + ". " +
                        "Current TimeZone: " + TimeZone.getDefault().id +
                        " - " + TimeZone.getDefault().displayName
                Mitosis.helpers.logWarning("NetworkClient", warning)
                Mitosis.helpers.logEvent(TimeZoneChangedEvent(warning))
            }
        }
        //save new time zone
        val timeZoneId = TimeZone.getDefault().id
        // The current zone is saved every time, so a change is reported only once, on the first
        // login after it happens.
        prefs.setLastTimeZone(context, username, timeZoneId)
        return warning
    }

    fun loadRoleAssignments(): Response {
        val con = requestBuilder.loadRoleAssignments()
        if (isOffline(con)) return Response(0, ResultStatus.OFFLINE, null, null)

        // Passing false means an outage reply leaves event tracking unchanged.
        val result = executeRequest(con, "loadRoleAssignments", disableTrackingOnOutage = false)
        var process: ProcessResult<*>? = null
        val items = ArrayList<Any>()

        if (result.status == ResultStatus.SUCCESS) {
            process = invokeOrNull {
                // getUser()!! runs inside invokeOrNull, so with no current user the
                // NullPointerException is logged and the method returns the HTTP status with no
                // items.
                roleAssignmentClient.parseRoleAssignments(result.responseBody, `requestBuilder`.getUser()!!)
            }

            process?.items?.let { items.addAll(it) }
        }

        return Response(result.statusCode, result.status, null, result.errorMessage, items)
    }

    fun loadScheduledOutageAlerts(subjects: List<Subject>): Response {
        val con = requestBuilder.loadScheduledOutageAlerts()
        // The application context is needed only for the test alert below.
        val context = Mitosis.helpers.getAppContext()
        if (isOffline(con)) return Response(0, ResultStatus.OFFLINE, null, null)
        val result = executeRequest(con, "loadScheduledOutageAlertInfo")

        var process: ProcessResult<*>? = null
        val items = ArrayList<Any>()

        if (result.status == ResultStatus.SUCCESS) {
            // The outage data is parsed with the context; parsed records come back as items.
            process = invokeOrNull { roleAssignmentClient.parseSystemOutage(result.responseBody,context) }
            process?.items?.let { items.addAll(it) }
        }
        // When the first subject is named "scheduledOutageAlertTest", an outage window is written
        // that starts one month and ends two months from now. This happens whatever the request
        // returned, but only when the device was online.
        if (subjects.isNotEmpty() && subjects[0].name == "scheduledOutageAlertTest") {
            // automation test user to validate alert on frontend
            val startAt = MDDateTime.now()
            startAt.calendar.add(Calendar.MONTH, 1)
            val endAt = MDDateTime.now()
            endAt.calendar.add(Calendar.MONTH, 2)
            val prefs = DevicePreferences
            prefs.setOutageAlert(context, startAt.toIsoString(), endAt.toIsoString())

        }
        return Response(result.statusCode, result.status, null, result.errorMessage, items)
    }

    /**
     * Loads security question based on the provided username.
     *
     * @param username username for which question needs to be loaded
     * @return HTTPResponse with security question id in value
     */
    fun loadSecurityQuestion(username: String): Response {
        val con = requestBuilder.loadSecurityQuestion(username)
        if (isOffline(con)) return Response(0, ResultStatus.OFFLINE, null, null)

        val result = executeRequest(con, "loadSecurityQuestion")
        var securityQuestionId: Int?= null

        if (result.status == ResultStatus.SUCCESS) {

            // The JSONObject is built outside the try, so a body that is not a JSON object throws
            // JSONException to the caller.
            val obj = JSONObject(result.responseBody)

            try {
                // A missing or non-integer field leaves the question id null while the status
                // stays SUCCESS.
                securityQuestionId = obj.getInt("security_question_id")
            } catch (e: JSONException) {
                securityQuestionId = null
            }
        }

        return Response(result.statusCode, result.status, securityQuestionId, result.errorMessage)
    }

    fun loadSecurityQuestionWithoutPII(user: User, password: String): Response {
        val con = requestBuilder.loadSecurityQuestionWithoutPII(user, password)
        if (isOffline(con)) return Response(0, ResultStatus.OFFLINE, null, null)

        val result = executeRequest(con, "loadSecurityQuestionWithoutPII")
        var securityQuestionId: Int? = null

        if (result.status === ResultStatus.SUCCESS) {
            // As above, a malformed body throws JSONException out of the method, and only a
            // missing field is turned into null.
            val obj = JSONObject(result.responseBody)

            try {
                securityQuestionId = obj.getInt("security_question_id")
            } catch (e: JSONException) {
                securityQuestionId = null
            }
        }

        return Response(result.statusCode, result.status, securityQuestionId, result.errorMessage)
    }

    // Map: id => name
    fun loadSecurityQuestions(locale: Locale): Response {
        // The locale is sent as a language tag so the questions come back translated.
        val con = requestBuilder.loadSecurityQuestions(Mitosis.helpers.getLocaleTag(locale))
        if (isOffline(con)) return Response(0, ResultStatus.OFFLINE, null, null)

        val result = executeRequest(con, "loadSecurityQuestions")
        var questions: MutableMap<Int, String>? = null

        if (result.status === ResultStatus.SUCCESS) {
            val json = result.responseBody
            // A body without "user_security_questions" throws JSONException to the caller.
            // mutableMapOf gives a LinkedHashMap, so the questions keep the server order.
            val array = JSONObject(json).getJSONArray("user_security_questions")
            questions = mutableMapOf()

            for (i in 0 until array.length()) {
                val question = array.getJSONObject(i)
                // getBoolean needs the field on every entry, and an entry without it throws
                // JSONException out of the method.
                val deprecated = question.getBoolean("deprecated")

                if (deprecated) {
                    continue
                }

                val id = question.getInt("id")
                val name = question.getString("name")

                // If an id appears twice, the later name replaces the earlier one.
                questions[id] = name
            }
        }

        return Response(result.statusCode, result.status, questions, result.errorMessage)
    }

    /**
     * Builds the request body asking the server for the field values this form's branching
     * conditions need, along with the form types that the importer later uses to read the reply.
     * An empty string means there is nothing to request, and loadForms then skips the form.
     */
    fun buildFormDataPayload(form: Form, configVersionId: Int): Pair<String, List<XFBFormType>> {
        val assignmentRepo = FormAssignmentRepository.getInstance()
        val formTemplateRepo = FormTemplateRepository.getInstance()
        val conditionRepo = BranchingConditionRepository.FACTORY.create()
        val conditionResolver = ConditionResolver.getInstance()

        // A form without a stored template yields no payload.
        val formTemplate = formTemplateRepo.findFormTemplate(form.formTemplateId) ?: return Pair("", ArrayList<XFBFormType>())
        val root = JSONObject()

        val formsArray = JSONArray()

        val formList = ArrayList<XFBFormType>()

        //grab all fields we care about for this form from conditions
        val payloadDictArray = conditionRepo.findConditionsByForm(configVersionId, formTemplate.formOID)

        // nothing to request for forms without conditions
        if (payloadDictArray.isEmpty()) return Pair("", ArrayList<XFBFormType>())


        // The assignment may be missing. Its repeat number then becomes the string "null", and
        // org.json's put with a null value removes the FolderPath key instead of writing it.
        val assignment = assignmentRepo.findAssignmentById(form.formAssignmentId)

        val currentDRN: Int? = assignment?.dataPageRepeat
        val currentFolderPath: String? = assignment?.folderPath
        // The third XFBFormType flag is true when the form has no unique identifier, which marks
        // the form as non-FA.
        val uniqueRaveIdentifierMissing: Boolean = form.uniqueRaveIdentifier.isNullOrEmpty()
        formList.add(XFBFormType(formTemplate.formOID,
                formTemplate.isAnytimeForm, uniqueRaveIdentifierMissing))
        val formDCT = JSONObject()
        formDCT.put("FormOID", formTemplate.formOID)
        formDCT.put("DatapageRepeat", currentDRN.toString())
        formDCT.put("FolderPath", currentFolderPath)

        val fields = JSONArray()

        //keep track of what we have so we don't add duplicates
        val seen = LinkedHashSet<String>()

        for (branchingCondition in payloadDictArray) {
            // all identifiers referenced by the condition
            val ids = conditionResolver.getIdentifiers(branchingCondition.conditionId)

            val fieldIdentifierList = ArrayList<String>()
            for (identifier in ids) {
                // One identifier may name several fields, so each fieldOID is split into single
                // field OIDs before the duplicate check.
                CollectionUtils.addAllTo(fieldIdentifierList, CollectionUtils.splitFieldList(identifier.fieldOID))
            }

            // For example, conditions that reference A and B and then B and C give the Fields list
            // A, B, C.
            for (i in fieldIdentifierList) {
                if (!seen.contains(i)) {
                    val fieldDCT = JSONObject()
                    fieldDCT.put("FieldOID", i)
                    fields.put(fieldDCT)
                    seen.add(i)
                }
            }
        }

        formDCT.put("Fields", fields)
        formsArray.put(formDCT)

        root.put("Forms", formsArray)

        // The result has the shape
        // {"Forms":[{"FormOID","DatapageRepeat","FolderPath","Fields":[{"FieldOID"}]}]}, with
        // exactly one form entry.
        return Pair(root.toString(), formList)
    }

    fun acknowledgeDbNuke(dbNukeCompletionAt: String): Response {
        val con = requestBuilder.requestDbNukeAcknowledgement(dbNukeCompletionAt)
        if (isOffline(con)) return Response(0, ResultStatus.OFFLINE, null, null)

        // Only the status and error text are returned, with an empty item list.
        val result = executeRequest(con, "DBNukeCompletionAcknowledgement")

        val items = ArrayList<Any>()
        return Response(result.statusCode, result.status, null, result.errorMessage,
            items)
    }

    protected fun getTouFileName(languageCode: String, privacyVersion: String): String {
        // For example, the PRODUCTION environment with language "en" and privacy version "2" gives
        // "PRODUCTION_TOU_DPN_en_2".
        var touFileName = requestBuilder.getEnvironment().name + "_TOU_DPN_" + languageCode
        // An empty privacy version adds no suffix, giving for example "PRODUCTION_TOU_DPN_en".
        if (privacyVersion != "") {
            touFileName += "_$privacyVersion"
        }
        return touFileName
    }

    /**
     * Data class equality covers all six fields, so two lookups hit the same cache entry only when
     * every one of them matches.
     */
    protected data class FormScheduleDataPointCacheKey(val subjectUUID: String, val studyUUID: String, val folderPath: String,
        val formOID: String, val fieldOID: String, val recordRepeat: Int
    )

    /**
     * Must run before loadFormScheduleDataPoint, because the map is lateinit. loadForms calls it
     * once per load, so results are reused within one load but not across loads.
     */
    fun resetLoadedDataPoints() {
        loadedDataPoints = LinkedHashMap<FormScheduleDataPointCacheKey, ResponseResult>()
    }

    fun loadFormBranchingDataPoint(subject: Subject, study: Study, fieldMetaData: FieldMetaData,
                                   specificFolderPath: String,
                                   branchingCondition: BranchingCondition): Response {
        // A record repeat that is not a number ends the call with FAILURE and code 0 before any
        // request is made.
        val recordRepeat = StringUtils.toIntOrNull(fieldMetaData.recordRepeat) ?: return Response(0, ResultStatus.FAILURE, null, null)


        // The data page repeat must also parse as a number, but only as a check; its value is not
        // used.
        StringUtils.toIntOrNull(fieldMetaData.dataPageRepeat) ?: return Response(0, ResultStatus.FAILURE, null, null)

        // A missing field OID ends the call with FAILURE before a request is built.
        if (fieldMetaData.fieldOID == null) return Response(0, ResultStatus.FAILURE, null, null)


        val con: HttpURLConnection = requestBuilder.loadFormScheduleDataPoint(subject, study,
                specificFolderPath, fieldMetaData.formOID, fieldMetaData.fieldOID, recordRepeat)

        if (isOffline(con)) return Response(0, ResultStatus.OFFLINE, null, null)

        val result = executeRequest(con, "loadFormBranchingDataPoint")

        var process: ProcessResult<*>? = null
        val items = ArrayList<Any>()

        if (result.status == ResultStatus.SUCCESS) {
            process = invokeOrNull {
                // The body is imported for this exact folder, form, field and condition, with the
                // current time as the import time.
                formDataClient.importBranchingDataPoint(result.responseBody, subject,
                    specificFolderPath, fieldMetaData.formOID, fieldMetaData.fieldOID,
                    branchingCondition, MDDateTime.now())
            }

            process?.items?.let { items.addAll(it) }
        }

        return Response(result.statusCode, result.status, null, result.errorMessage, items)
    }

    //Pulls branch condition information, will skip over checks if that data point has been loaded already this session
    fun loadFormScheduleDataPoint(subject: Subject, study: Study, formSchedule: FormSchedule,
                                  formScheduleTemplate: FormScheduleTemplate, loadFromFormStart: Boolean, targetIdentifiers: List<String>): Response {
        // The label that FormScheduleCalculator.formLabel produces for the start or end point
        // serves as the folder path of the data point.
        val sessionFolderPath: String = FormScheduleCalculator().formLabel(formScheduleTemplate, loadFromFormStart)
        // loadFromFormStart picks the start form, field and record repeat; otherwise the end ones
        // are used.
        val formOID: String = if (loadFromFormStart) formScheduleTemplate.startFormOID else formScheduleTemplate.endFormOID
        val fieldOID: String = if (loadFromFormStart) formScheduleTemplate.startFieldOID else formScheduleTemplate.endFieldOID
        val recordRepeat: Int = if (loadFromFormStart) formScheduleTemplate.startRecordRepeat else formScheduleTemplate.endRecordRepeat

        val dataPointCacheKey: FormScheduleDataPointCacheKey = FormScheduleDataPointCacheKey(subject.uuid, study.uuid, sessionFolderPath, formOID, fieldOID, recordRepeat)

        // A hit reuses the earlier result, including a failed one, and skips the network entirely.
        var result: ResponseResult? = loadedDataPoints[dataPointCacheKey]

        if (result == null) {
            val con: HttpURLConnection = requestBuilder.loadFormScheduleDataPoint(subject, study, sessionFolderPath, formOID, fieldOID, recordRepeat)
            // An offline result is returned without being cached, so a later call in the same load
            // tries again.
            if (isOffline(con)) return Response(0, ResultStatus.OFFLINE, null, null)

            result = executeRequest(con, "loadFormScheduleDataPoint")

            // Every executed result is stored, whatever its status.
            loadedDataPoints[dataPointCacheKey] = result
        }

        var process: ProcessResult<*>?
        val items = ArrayList<Any>()
        val formIdsWithSubmittableForms = LinkedHashSet<Int>()

        if (result.status === ResultStatus.SUCCESS) {
            val responseBody = result.responseBody
            // The body is imported again on every call, even for a cached result, because the
            // import depends on this schedule's id and on the target identifiers.
            process = invokeOrNull {
                formDataClient.importFormScheduleDataPoint(responseBody, formSchedule.id,
                    subject, loadFromFormStart, requestBuilder.getUser()!!, targetIdentifiers)
            }

            // When the parser returns a process, its value must be a non-null Collection<Int>,
            // since this cast runs outside invokeOrNull.
            if (process != null && (process.value as Collection<Int>).isNotEmpty()) {
                formIdsWithSubmittableForms.addAll(process.value as Collection<Int>)
            }

            process?.items?.let { items.addAll(it) }
        }

        // The value is the set of form ids made submittable by this data point, and it is empty on
        // failure.
        return Response(result.statusCode, result.status, formIdsWithSubmittableForms, result.errorMessage, items)
    }

    fun loadForms(subject: Subject, study: Study, locale: Locale, context: Context): Response {
        // The timer started here is stopped only on the final success return; the early returns
        // leave it running.
        PerformanceTimer.start("LoadForms")
        val helpers = Mitosis.helpers
        val languageCode = helpers.resolveLanguageCode(locale)
        val items = ArrayList<Any>()

        run {
            // Only an offline study load stops the whole load; other failures continue with
            // whatever is stored locally.
            val studyLoad = loadStudyData(study)
            if (studyLoad.isOffline()) return Response(0, ResultStatus.OFFLINE, null, null)
        }

        // Grab the update study to ensure the child sites are loaded
        val updatedStudy = StudyRepository.getInstance().findStudy(study.id)

        if (updatedStudy == null) {
            Mitosis.helpers.logWarning("NetworkClient", "Could not load updated study after import")
            return Response(0, ResultStatus.FAILURE, null, null)
        }

        run {
            // As with the study load, only an offline result stops the whole load.
            val subjectLoad = loadSubjectData(subject, updatedStudy, locale, context)
            if (subjectLoad.isOffline()) return Response(0, ResultStatus.OFFLINE, null, null)
        }

        // need to update the Subject to make sure that any parent/children are updated to reflect
        // any changes from loading subject data!!
        val updatedSubject = SubjectRepository.getInstance().findSubject(subject.rowId)
        // A subject missing after the import ends the load with the OFFLINE status and code 0.
        if (updatedSubject == null) {
            Mitosis.helpers.logWarning("NetworkClient", "Could not load updated subject after import")
            return Response(0, ResultStatus.OFFLINE, null, null)
        }

        val user = UserRepository.getInstance().findUserById(subject.rowId)
        // The user's uuid, or an empty string when no user is stored, is passed to the three form
        // downloads below.
        val userUuid = user?.uuid ?: ""

        // Start time of the download, used for the interval in the final event.
        val start = Calendar.getInstance()
        var size = 0L

        // Definitions, checks and subject forms are fetched in this order, and any non-success
        // reply ends the load with that reply's code, status and error.
        val definitionsReq = requestBuilder.loadFormDefinitions(updatedSubject, updatedStudy,
            languageCode)
        if (isOffline(definitionsReq)) return Response(0, ResultStatus.OFFLINE, null, null)

        val definitionsRes = executeRequest(definitionsReq, "formDefinitions", userUuid)
        if (definitionsRes.status !== ResultStatus.SUCCESS) {
            return Response(definitionsRes.statusCode, definitionsRes.status, null,
                definitionsRes.errorMessage)
        }

        val forms = definitionsRes.responseBody
        // toByteArray uses UTF-8, so size counts encoded bytes; a 2500 character ASCII body adds
        // 2500.
        size += forms.toByteArray().size

        val checksReq = requestBuilder.loadChecks(updatedSubject, updatedStudy, languageCode)
        if (isOffline(checksReq)) return Response(0, ResultStatus.OFFLINE, null, null)

        val checksRes = executeRequest(checksReq, "loadChecks", userUuid)
        if (checksRes.status !== ResultStatus.SUCCESS) {
            return Response(checksRes.statusCode, checksRes.status, null, checksRes.errorMessage)
        }

        val checks = checksRes.responseBody
        size += checks.toByteArray().size

        // Definitions and checks are imported together, so the checks are available alongside the
        // forms they belong to.
        var process = invokeOrNull { studyClient.importForms(forms, checks, updatedSubject, languageCode) }

        process?.items?.let { items.addAll(it) }

        val profileReq = requestBuilder.loadSubjectForms(updatedSubject, updatedStudy, languageCode)
        if (isOffline(profileReq)) return Response(0, ResultStatus.OFFLINE, null, null)

        val profileRes = executeRequest(profileReq, "subjectForms", userUuid)
        if (profileRes.status !== ResultStatus.SUCCESS) {
            return Response(profileRes.statusCode, profileRes.status, null, profileRes.errorMessage)
        }

        val profileData = profileRes.responseBody
        size += profileData.toByteArray().size

        // Subject forms are imported after the definitions, which they refer to.
        process = invokeOrNull { formDataClient.parseSubjectForms(profileData, updatedSubject, languageCode) }

        process?.items?.let { items.addAll(it) }

        val formScheduleCalculator = FormScheduleCalculator()
        val formScheduleRepo = FormScheduleRepository.getInstance()
        val formRepository = FormRepository2.getInstance()
        val formScheduleTemplateRepo = FormScheduleTemplateRepository.getInstance()
        val conditionResolver = ConditionResolver.getInstance()

        //retrieve schedules, go through and check the conditions, then later combine the conditional form filters with main questionnaire
        val formSchedules = formScheduleRepo.findFormSchedules(subject.rowId)

        // Ids of the forms made submittable by the loaded sessions
        val cachingFormIdsWithSubmittableForms = LinkedHashSet<Int>()

        // Field OIDs that are part of target conditions for the subject's config version
        val targetFieldsOIDS = conditionResolver.getTargetIdentifiers(updatedSubject.studyConfigurationVersionId).mapNotNull { it.fieldOID }

        // Clears the data point cache so this load asks the server again for every point.
        resetLoadedDataPoints()
        for (formSchedule in formSchedules) {
            val formScheduleTemplate = formScheduleTemplateRepo.findScheduleTemplate(formSchedule.formScheduleTemplateId)

            // A schedule without its template is skipped and logged, and the next schedule is
            // processed.
            if (formScheduleTemplate == null) {
                Mitosis.helpers.logWarning("NetworkClient", "FormSchedule must have an associated FormScheduleTemplate")
                continue
            }

            // The start data point is always loaded, and its form ids are added to the set of
            // submittable forms.
            val startResponse = loadFormScheduleDataPoint(updatedSubject, updatedStudy, formSchedule, formScheduleTemplate, true, targetFieldsOIDS)
            items.addAll(startResponse.items)
            val startFormIds = startResponse.value as Set<Int>?
            if (startFormIds != null) {
                cachingFormIdsWithSubmittableForms.addAll(startFormIds)
            }

            //If desired branch point does not have a Close field, we do not need to try to check for it in the future.
            if (!StringUtils.isEmpty(formScheduleTemplate.endFieldOID)) {
                val closeResponse = loadFormScheduleDataPoint(updatedSubject, updatedStudy, formSchedule, formScheduleTemplate, false, targetFieldsOIDS)
                items.addAll(closeResponse.items)
                val closeFormIds = closeResponse.value as Set<Int>?
                if (closeFormIds != null) {
                    cachingFormIdsWithSubmittableForms.addAll(closeFormIds)
                }
            }

            // Missed forms are marked only when a user is set; otherwise a warning is logged for
            // this schedule.
            val currentUser = `requestBuilder`.getUser()
            val refreshedFormSchedule = if(currentUser != null) formScheduleRepo.findFormSchedule(formSchedule.id) else null

            if(currentUser != null && refreshedFormSchedule != null) {
                // The schedule is read again after the data point import, so missed forms are
                // judged against its current state.
                formScheduleCalculator.markMissedForms(refreshedFormSchedule, MDDateTime.now(), currentUser)
            } else
                Mitosis.helpers.logWarning("NetworkClient", "Request Builder user must not be null when submitting missed forms")
        }

        val configVersionId = updatedSubject.studyConfigurationVersionId
        if(configVersionId != null) {
            // Two repositories come from the same factory: branchDB reads condition states in the
            // first pass, and branchDBForFiltering reads child conditions in both passes.
            val branchDB = BranchingConditionRepository.FACTORY.create()
            val formAssignmentRepo = FormAssignmentRepository.getInstance()
            val branchDBForFiltering = BranchingConditionRepository.FACTORY.create()

            // One entry per orientation field of this configuration version. The first loop
            // downloads missing data points, and the second evaluates target conditions on the
            // folder paths collected in the first.
            val orientationFieldMetaDataList = conditionResolver.getFieldMetaData(configVersionId)

            // branching condition id => folder paths that were loaded and the child conditions
            val targetSourceResponseDict = HashMap<Int, Pair<List<String>, List<BranchingCondition>>>()

            for (orientationFieldMetaData in orientationFieldMetaDataList) {
                val childBranchingConditions = branchDBForFiltering.findConditionsByFormId(orientationFieldMetaData.branchingConditionId)

                //Gather all folder paths (Data point results) that need to be fetched
                var specificFolderPathsArr = ArrayList<String>()

                // With no condition group, nothing is downloaded or recorded for this entry.
                val conditionGroup = branchDB.findConditionStateById(orientationFieldMetaData.branchingConditionId)

                conditionGroup?.let { itConditionGroup ->

                    // "#" means the data point is looked up in every folder path of the related form assignments
                    if (orientationFieldMetaData.folderPath != "#") {
                        // If this subject already has an evaluated state for the folder path, the
                        // data point is not downloaded and the path is not evaluated again.
                        val branchingConditionsHoldingDataPoint = itConditionGroup.evaluatedStates.findLast {
                            it.subjectId == updatedSubject.rowId && it.folderPath == orientationFieldMetaData.folderPath
                        }

                        if (branchingConditionsHoldingDataPoint == null) {
                            specificFolderPathsArr.add(orientationFieldMetaData.folderPath)

                            // The returned Response is not kept, so offline or failed downloads
                            // here do not stop the load.
                            loadFormBranchingDataPoint(updatedSubject, updatedStudy, orientationFieldMetaData,
                                    orientationFieldMetaData.folderPath, itConditionGroup.branchingCondition)
                        }
                    } else {
                        // The copy is a mutable list that can be extended with the child
                        // conditions' assignments below.
                        var targetFormAssignments = CollectionUtils.copyList(formAssignmentRepo.findAssignments(orientationFieldMetaData.branchingConditionId, configVersionId, updatedSubject.rowId))

                        val childConditionObjectsForOrientationChild = ArrayList<FormAssignment>()
                        for (childBranchingCondition in childBranchingConditions) {
                            CollectionUtils.addAllTo(childConditionObjectsForOrientationChild, formAssignmentRepo.findAssignments(childBranchingCondition.conditionId, configVersionId, updatedSubject.rowId))
                        }
                        // After child form assignments are determined, the updated list is added to the current list with parent assignments
                        targetFormAssignments.addAll(childConditionObjectsForOrientationChild)
                        val removedDuplicates = HashSet<Int>()
                        // Keeps the first assignment of each id. For example, parent assignments 1
                        // and 2 plus child assignments 2 and 3 give 1, 2, 3.
                        val finalizedTargetFormAssignments = targetFormAssignments.filter { removedDuplicates.add(it.id) }

                        for (formAssignment in CollectionUtils.copyList(finalizedTargetFormAssignments)) {
                            val branchingConditionsHoldingDataPoint = itConditionGroup.evaluatedStates.findLast {
                                it.subjectId == updatedSubject.rowId && it.folderPath == formAssignment.folderPath
                            }

                            // Only folder paths without an evaluated state for this subject are
                            // downloaded and collected.
                            if (branchingConditionsHoldingDataPoint == null) {
                                loadFormBranchingDataPoint(updatedSubject, updatedStudy, orientationFieldMetaData,
                                        formAssignment.folderPath, itConditionGroup.branchingCondition)

                                specificFolderPathsArr.add(formAssignment.folderPath)
                            }
                        }
                    }
                // Written only inside the let, so an entry exists only when the condition group
                // was found.
                targetSourceResponseDict[orientationFieldMetaData.branchingConditionId] = Pair(specificFolderPathsArr, childBranchingConditions)
                }
            }

            for (orientationFieldMetaData in orientationFieldMetaDataList) {
                // The !! assumes the first loop stored an entry for this condition id; one whose
                // condition group was missing has no entry and throws NullPointerException here.
                var specificFolderPathsArr = targetSourceResponseDict[orientationFieldMetaData.branchingConditionId]?.first!!
                val orientationChildBranches = targetSourceResponseDict[orientationFieldMetaData.branchingConditionId]?.second!!

                val orientationChildConditionObjects = ArrayList<BranchingConditionWithActions>()
                for(orientationChildBranchingCondition in orientationChildBranches) {
                    // Conditions grouped under each child condition are added to the ones
                    // evaluated for this target field.
                    CollectionUtils.addAllTo(orientationChildConditionObjects, branchDBForFiltering.findConditionsByGroupId(orientationChildBranchingCondition.conditionId))
                }

                // The list is copied so that the child conditions can be appended to it.
                var additionalBranchingConditionsForTargetFieldMetaData = CollectionUtils.copyList(branchDBForFiltering.findConditionsForField(orientationFieldMetaData, configVersionId))
                additionalBranchingConditionsForTargetFieldMetaData.addAll(orientationChildConditionObjects)

                val rebuiltArr = HashSet<Int>()

                // Keeps the first condition for each conditionId, so a condition found both
                // directly and through a child is evaluated once.
                additionalBranchingConditionsForTargetFieldMetaData = CollectionUtils.copyList(additionalBranchingConditionsForTargetFieldMetaData.filter {
                    val conditionId = it.branchingCondition.conditionId
                    rebuiltArr.add(conditionId)
                })

                // Target conditions are evaluated once per downloaded folder path; with no paths,
                // nothing is evaluated for this field.
                for (s in specificFolderPathsArr) {
                    ConditionProcessor.processTargetConditions(additionalBranchingConditionsForTargetFieldMetaData, s, updatedSubject.rowId, null, null, false)
                }
            }
        }

        // Only a subject whose name is exactly "test" gets the fixed form dates below.
        if(subject.name == "test")
            applyTestDateOffsets(subject)

        // Forms downloaded for the sessions loaded above
        val downloadedForms = formRepository.findFormsDownloadedFromSchedule(updatedSubject.rowId, configVersionId ?: -1)
            .filter { cachingFormIdsWithSubmittableForms.contains(it.id) }
        ConditionProcessor.autoHideForms(downloadedForms, updatedSubject.rowId, false)

        // download non-FA data and process preconditions
        val allNonFAForms = formRepository.findNonFAForms(updatedSubject.rowId, configVersionId ?: -1)

        val processedNonFA = ArrayList<Pair<ItemSource, List<BranchingConditionWithActions>>>()

        for (form in allNonFAForms) {
            // A form is requested only when some data point returned submittable forms and the
            // form is not already recorded as downloaded on this device.
            val shouldDownloadForm = (cachingFormIdsWithSubmittableForms.size > 0) && !DevicePreferences.hasMissingDataForm(context, form.id)
            if (shouldDownloadForm) {
                val cipherResultPair = buildFormDataPayload(form, configVersionId ?: -1)

                // An empty payload means the form has no conditions or no template, so no request
                // is sent.
                if (cipherResultPair.first.isNotEmpty()) {
                    val con: HttpURLConnection = requestBuilder.requestMissingXfbData(cipherResultPair.first, study, updatedSubject)
                    // Being offline here ends the whole load, and the items gathered so far are
                    // not returned.
                    if (isOffline(con)) return Response(0, ResultStatus.OFFLINE, null, null)

                    val result = executeRequest(con, "requestForMissingXFBDataWithJSONRequestData")

                    // A failed reply also ends the load with that reply's code and status.
                    if (result.status !== ResultStatus.SUCCESS) {
                        return Response(result.statusCode, result.status, null, result.errorMessage)
                    }

                    val data = result.responseBody

                    if (data.isNotEmpty()) {
                        // This import runs outside invokeOrNull, so a parser exception or a value
                        // of the wrong type propagates to the caller of loadForms.
                        processedNonFA.addAll(formDataClient.importXfbFormData(
                            data, updatedSubject, cipherResultPair.second as ArrayList<XFBFormType>
                        ).value as Collection<Pair<ItemSource, List<BranchingConditionWithActions>>>)

                        // The form is recorded only when data came back, so an empty reply lets
                        // the next load ask again.
                        DevicePreferences.addMissingDataForm(context, form.id)
                    }
                }
            }
        }

        // Source conditions are processed only after all downloads, each with the conditions
        // returned for its item source.
        for (resultPair in processedNonFA) {
            ConditionProcessor.processSourceConditions(resultPair.first, resultPair.second, updatedSubject.rowId, false)
        }

        // The configuration version text goes into the download event, and it is empty when no
        // version is stored.
        val version = VersionRepository.getInstance().findVersion(subject.studyConfigurationVersionId ?: -1)
        val configVersion = version?.configVersion ?: ""

        val interval = start.getIntervalString(Calendar.getInstance())
        // Integer division: 2999 bytes gives "2 KB" and 999 bytes gives "0 KB".
        val dataSize = "${size / 1000} KB"

        Mitosis.helpers.logEvent(CrfDataDownloadedEvent(configVersion, interval, dataSize,
            Calendar.getInstance()))
        // Active sessions are cleared once the load is complete.
        Mitosis.helpers.activeSessions.clear()
        PerformanceTimer.stop("LoadForms")
        // Success carries the items gathered from every import above; the per-data-point results
        // are not part of it.
        return Response(200, ResultStatus.SUCCESS, null, null, items)
    }

    /**
     * Sets fixed states on enabled forms of the test subject by form OID: the ANYTIME forms are
     * filled, submitted and given past signature times, and the others get open, close or pending
     * times relative to now.
     */
    private fun applyTestDateOffsets(subject: Subject) {
        // Set open/close dates for the forms of the test subject

        val cal1Month = Calendar.getInstance()
        // One month ago, shared as the open time of several forms below.
        cal1Month.add(Calendar.MONTH, -1)

        for (form in FormRepository.getInstance().getEnabledForms(subject.rowId)) {

            // Reset Anytimes with no closedate that are completed
            if ((form.formOIDValue == "ANYTIME_COMPLETED_OVER_DAY")
                && !form.hasCloseAt()) {
                // Every field is filled before submission so that the form can be submitted.
                resetTextFields(form)
                val user = `requestBuilder`.getUser()
                if (user != null) {
                    // Submission happens only when a user is set on requestBuilder; without one,
                    // the form is filled but not submitted or signed.
                    `FormSubmissionUtil`().submitFormAndCleanup(form, user)

                    // set signature date from the past
                    val cal = Calendar.getInstance()
                    // The signature is set 5 days in the past.
                    cal.add(Calendar.DAY_OF_YEAR, -5)
                    form.setSignature(MDDateTime.fromCalendar(cal))
                }
            } else if ((form.formOIDValue == "ANYTIME_COMPLETED_WITHIN_DAY")
                && !form.hasCloseAt()) {
                resetTextFields(form)
                val user = `requestBuilder`.getUser()
                if (user != null) {
                    `FormSubmissionUtil`().submitFormAndCleanup(form, user)

                    // set signature date from the past
                    val cal = Calendar.getInstance()
                    // The signature is set 22 hours in the past.
                    cal.add(Calendar.HOUR, -22)
                    form.setSignature(MDDateTime.fromCalendar(cal))
                }
            } else if ((form.formOIDValue == "ANYTIME_COMPLETED_WITHIN_HR")
                && !form.hasCloseAt()) {
                resetTextFields(form)
                val user = `requestBuilder`.getUser()
                if (user != null) {
                    `FormSubmissionUtil`().submitFormAndCleanup(form, user)

                    // set signature date from the past
                    val cal = Calendar.getInstance()
                    // The signature is set 50 hours in the past.
                    cal.add(Calendar.HOUR, -50)
                    form.setSignature(MDDateTime.fromCalendar(cal))
                }
            }
            else if (form.formOIDValue == "BRISTOL_DEMO_EXP_1HR") {
                // Opens one month ago and closes 50 minutes from now; both times pass through
                // getUTCTimeFromLocalTime.
                form.setOpenAt(cal1Month.getUTCTimeFromLocalTime())
                val cal5min = Calendar.getInstance()
                cal5min.add(Calendar.MINUTE, 50)
                form.setCloseAt(cal5min.getUTCTimeFromLocalTime())
            } else if (form.formOIDValue == "BRISTOL_DEMO_EXPIRING_DAY") {
                form.setOpenAt(cal1Month.getUTCTimeFromLocalTime())
                val cal24hrs = Calendar.getInstance()
                // Opens one month ago and closes 10 hours from now.
                cal24hrs.add(Calendar.HOUR, 10)
                form.setCloseAt(cal24hrs.getUTCTimeFromLocalTime())
            } else if (form.formOIDValue == "BRISTOL_DEMO_EXPIRING_FUTURE") {
                form.setOpenAt(cal1Month.getUTCTimeFromLocalTime())
                val cal2days = Calendar.getInstance()
                // Opens one month ago and closes 32 hours from now.
                cal2days.add(Calendar.HOUR, 32)
                form.setCloseAt(cal2days.getUTCTimeFromLocalTime())
            } else if (form.formOIDValue == "BRISTOL_DEMO_NEAR_DUE") {
                form.setOpenAt(cal1Month.getUTCTimeFromLocalTime())
                val cal10min = Calendar.getInstance()
                // Opens one month ago and closes 10 minutes from now.
                cal10min.add(Calendar.MINUTE, 10)
                form.setCloseAt(cal10min.getUTCTimeFromLocalTime())
            } else if (form.formOIDValue == "BRISTOL_DEMO_INCOMPLETE") {
                val cal50Min = Calendar.getInstance()
                cal50Min.add(Calendar.MINUTE, -50)
                // Marked pending as of 50 minutes ago; the open and close times are not touched.
                form.setPending(MDDateTime.fromCalendar(cal50Min))
            } else if (form.formOIDValue == "FA_WITH_DATE_LABELS_DAY") {
                // Opens at local midnight of a fixed parsed day, and closes two days from now.
                val dateFormat = SimpleDateFormat("dd/MM/yyyy")
                val cal = Calendar.getInstance()
                cal.setTime(dateFormat.parse("10/05/2021"))
                cal.set(Calendar.HOUR_OF_DAY, 0)
                form.setOpenAt(cal.getUTCTimeFromLocalTime())
                val cal2days = Calendar.getInstance()
                cal2days.add(Calendar.DAY_OF_MONTH, 2)
                form.setCloseAt(cal2days.getUTCTimeFromLocalTime())
            } else if (form.formOIDValue == "FA_WITH_DATE_LABELS_HR") {
                val cal5hr = Calendar.getInstance()
                // Opens 4 hours ago and closes 10 hours from now.
                cal5hr.add(Calendar.HOUR, -4)
                form.setOpenAt(cal5hr.getUTCTimeFromLocalTime())
                val cal10hr = Calendar.getInstance()
                cal10hr.add(Calendar.HOUR, 10)
                form.setCloseAt(cal10hr.getUTCTimeFromLocalTime())
            } else if (form.formOIDValue == "FA_WITH_DATE_LABELS_NEAR_DUE") {
                val cal1day = Calendar.getInstance()
                // Opens one day ago and closes 2 hours from now.
                cal1day.add(Calendar.DAY_OF_MONTH, -1)
                form.setOpenAt(cal1day.getUTCTimeFromLocalTime())
                val cal2hrs = Calendar.getInstance()
                cal2hrs.add(Calendar.HOUR, 2)
                form.setCloseAt(cal2hrs.getUTCTimeFromLocalTime())
            }
        }
    }

    private fun resetTextFields(form: CompositeForm) {
        val completed = CompositeFieldFactory.getFactory()
        // Every field of the form is given the response "text", whatever its type.
        for (field in completed.loadFields(form.formNumber)) {
            field.setResponseText("text") // for Text type
        }
    }

    /**
     * Result of executeRequest. The body is empty on every non-success outcome, and the error text
     * is null unless a non-success reply had a readable error stream.
     */
    private class ResponseResult(val statusCode: Int, val status: ResultStatus, val responseBody: String, val errorMessage: String?)

    /**
     * Describes one form in an XFB request, and is passed to the importer so the reply can be
     * matched to its forms.
     */
    data class XFBFormType(val formOID: String, val isAnytime: Boolean, val isNonFA: Boolean)

    /**
     * SUCCESS is a 2xx reply, EPRO_SERVICE_DOWN is a 5xx or 408 reply, OFFLINE is no network or an
     * IOException, and FAILURE is every other outcome.
     */
    enum class ResultStatus {
        SUCCESS, FAILURE, OFFLINE, EPRO_SERVICE_DOWN
    }

    init {
        this.requestBuilder = requestBuilder
        this.networkMonitor = networkMonitor

        // The registration and subject importers receive the optional formManager, which may be
        // null; the study importer does not take one.
        this.roleAssignmentClient = RegistrationImporter(formManager)
        this.studyClient = StudyFormImporter()
        this.formDataClient = SubjectFormImporter(formManager)
    }

    companion object
}
