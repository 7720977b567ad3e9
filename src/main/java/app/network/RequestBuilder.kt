/*
 * Builds an HttpURLConnection for each server call. Every public method assembles a path and
 * query, URL-encoding text values in UTF-8, then calls open. open picks the in-app demo connection
 * or a real one and sets the JSON accept, user-agent and, when given, Basic authorization headers.
 * The user, password and environment held here are shared state: later calls take their host, demo
 * choice and credentials from them, so these must be set before requests that rely on them.
 * Methods with a body write it at once, which opens the connection.
 */
package app.network

import android.content.Context
import app.forms.TestScenario
import app.model.Enrollment
import app.model.FileBlob
import app.model.PhotoCaptureFieldResponse
import app.model.Study
import app.model.Subject
import app.model.User
import app.network.NetworkClient.Environment
import app.util.convert.Mitosis
import com.qualedex.mitosis.net.DemoURLConnection
import form.field.CompositeForm
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.Locale
import org.json.JSONObject

/**
 * Builds one connection per request NetworkClient makes. The API host follows the selected
 * environment; the per-study data host is the study's base URL. The special (test scenario) users
 * are answered by DemoURLConnection from the app's assets instead of a server.
 */
class RequestBuilder(private val context: Context, private var environment: Environment) {
    /**
     * Set through setUser and setPassword. open uses them as default credentials and decides demo
     * mode from the user's name. When either is null, no Authorization header is sent.
     */
    private var user: User? = null
    private var password: String? = null

    /** Checks user input (user names, answers) before it goes into a request. */
    object Validator {
        /**
         * The value must be non-blank and free of whitespace and slashes: "abc" passes, while "a
         * b", "a/b", "" and null fail.
         */
        fun isValid(value: String?): Boolean = !value.isNullOrBlank() && value.none { it.isWhitespace() || it == '/' }
    }

    companion object {
        val validator = Validator

        /** The test scenario users of the demo; their requests never leave the app. */
        fun isSpecialUser(username: String?): Boolean =
            username != null && TestScenario.values().any { it.getCredentials().first == username.lowercase(Locale.getDefault()) }

        /** The LOCALHOST environment's server on this machine: the system property aquila.localhost, host:port. */
        fun localhostAddress(): String = System.getProperty("aquila.localhost", "localhost:8080")

        /**
         * Only the environment decides the host. LOCALHOST uses plain http to the local address,
         * and PRODUCTION uses a fixed host. Any other constant puts its lowercased name after
         * "api-", so a constant named QA gives an api-qa host.
         */
        fun baseUrl(environment: Environment): String = when (environment) {
            Environment.LOCALHOST -> "http://" + localhostAddress()
            Environment.PRODUCTION -> "https://api.platform.example"
            else -> "https://api-" + environment.name.lowercase(Locale.ROOT) + ".platform.example"
        }
    }

    /**
     * Changing the user, password or environment affects only connections built afterwards,
     * because open and baseUrl read them each time.
     */
    fun getUser(): User? = user
    fun setUser(user: User?) { this.user = user }
    fun getPassword(): String? = password
    fun setPassword(password: String?) { this.password = password }
    fun getEnvironment(): Environment = environment
    fun setEnvironment(environment: Environment) { this.environment = environment }

    /**
     * A null activation code becomes an empty path segment. The locale goes in as a language tag
     * from Mitosis.
     */
    fun buildUrl(activationCode: String?, locale: Locale): URL =
        URL(baseUrl(environment) + "/api/v2/activation_codes/" + encode(activationCode ?: "") + "?locale=" + encode(Mitosis.getLocaleTag(locale)))

    private fun encode(value: String): String = URLEncoder.encode(value, "UTF-8")

    /**
     * Read afresh on each use. A null Android ID becomes an empty value in the query.
     */
    private val instanceId: String get() = encode(Mitosis.getAndroidId(context) ?: "")

    /** Opens the connection; demo users get the in-app demo server. */
    private fun open(url: String, method: String = "GET", demo: Boolean = isSpecialUser(user?.userName),
                     login: String? = user?.userName, secret: String? = password): HttpURLConnection {
        // The demo connection is used only when demo is true. By default that means the stored
        // user's name matches a test scenario.
        val con = if (demo) DemoURLConnection(URL(url)) else URL(url).openConnection() as HttpURLConnection
        con.requestMethod = method
        con.setRequestProperty("Accept", "application/json")
        con.setRequestProperty("User-Agent", Mitosis.getUserAgent(context))
        // Both parts are needed. Callers pass null for endpoints that take no login, such as
        // authentication itself.
        if (login != null && secret != null) {
            // The header value is the Base64 of "login:secret" with NO_WRAP, so no line break ends
            // up inside the header.
            val token = android.util.Base64.encodeToString("$login:$secret".toByteArray(), android.util.Base64.NO_WRAP)
            con.setRequestProperty("Authorization", "Basic $token")
        }
        return con
    }

    /**
     * Uses open's defaults, so the request carries the stored user's demo choice and credentials.
     */
    private fun api(path: String, method: String = "GET") = open(baseUrl(environment) + path, method)

    private fun withBody(con: HttpURLConnection, body: ByteArray, type: String = "application/json"): HttpURLConnection {
        // doOutput must be set before outputStream is requested. Writing the body then opens the
        // connection, so the method and every header must already be in place before this call.
        con.doOutput = true
        con.setRequestProperty("Content-Type", type)
        try {
            con.outputStream.use { it.write(body) }
        } catch (e: IOException) {
            // No connection: reading the response fails the same way, and the request counts as
            // offline there.
        }
        return con
    }

    private fun withJson(con: HttpURLConnection, json: JSONObject) = withBody(con, json.toString().toByteArray())

    /**
     * Study data requests go to the study's own base URL rather than the API host. They always
     * carry the app instance ID as the last query parameter.
     */
    private fun rave(study: Study, dataset: String, query: String) =
        open((study.baseURL ?: "") + "/RaveWebServices/datasets/" + dataset + "?" + query + "&app_instance_uuid=" + instanceId)

    private fun credentials(username: String, password: String, environment: Environment): HttpURLConnection {
        // Demo mode comes from the given name, not the stored user. No Authorization header is
        // sent because the password travels in the body.
        val con = open(baseUrl(environment) + "/api/" + encode(username) + "/authenticate.json", "POST",
            isSpecialUser(username), null, null)
        // The body nests the password as {"password":{"primary_password":...}}.
        return withJson(con, JSONObject().put("password", JSONObject().put("primary_password", password)))
    }

    /**
     * login uses the current environment. authenticate lets the caller name another one without
     * changing the stored environment.
     */
    fun login(username: String, password: String) = credentials(username, password, environment)

    fun authenticate(username: String, password: String, environment: Environment) =
        credentials(username, password, environment)

    fun changePassword(username: String, oldPassword: String, newPassword: String): HttpURLConnection {
        // The old password both authenticates the request and goes in the body next to the new
        // one.
        val con = open(baseUrl(environment) + "/api/users/" + encode(username) + "/change_password.json", "POST",
            isSpecialUser(username), username, oldPassword)
        return withJson(con, JSONObject().put("old_password", oldPassword).put("new_password", newPassword))
    }

    /**
     * The password recovery and security question lookups send no credentials. The name only picks
     * demo mode and fills the address.
     */
    fun recoverPassword(username: String) =
        open(baseUrl(environment) + "/users/forgot_password/new?login=" + encode(username), "GET", isSpecialUser(username), null, null)

    fun loadSecurityQuestion(username: String) =
        open(baseUrl(environment) + "/api/users/" + encode(username) + "/security_question_id.json", "GET", isSpecialUser(username), null, null)

    fun verifySecurityAnswer(username: String, answer: String): HttpURLConnection {
        val con = open(baseUrl(environment) + "/api/users/" + encode(username) + "/verify_security_question.json", "POST",
            isSpecialUser(username), null, null)
        return withJson(con, JSONObject().put("secondary_password", answer))
    }

    fun loadSecurityQuestions(localeTag: String) =
        open(baseUrl(environment) + "/api/v2/security_questions.json?locale=" + encode(localeTag), "GET", user?.let { isSpecialUser(it.userName) } ?: false)

    fun loadSecurityQuestionWithoutPII(user: User, password: String) =
        open(baseUrl(environment) + "/api/v2/users/security_question?login=" + encode(user.userName), "GET",
            isSpecialUser(user.userName), user.userName, password)

    fun verifySecurityAnswerWithoutPII(answer: String, user: User, password: String): HttpURLConnection {
        val con = open(baseUrl(environment) + "/api/v2/users/verify_security_question", "POST",
            isSpecialUser(user.userName), user.userName, password)
        return withJson(con, JSONObject().put("answer", answer))
    }

    fun verifyActivationCode(activationCode: String) =
        open(baseUrl(environment) + "/api/v2/activation_codes/" + encode(activationCode), "GET", false, null, null)

    fun registerSubjectWithoutPII(subjectEnrollmentUUID: String, activationCode: String, securityQuestionId: Int,
                                  securityQuestionAnswer: String): HttpURLConnection {
        val con = open(baseUrl(environment) + "/api/v2/subject_enrollments/" + encode(subjectEnrollmentUUID) + "/pin_registration",
            "POST", false, null, null)
        return withJson(con, JSONObject().put("activation_code", activationCode)
            .put("security_question_id", securityQuestionId).put("answer", securityQuestionAnswer))
    }

    fun updateSecurityQuestion(activationCode: String, securityQuestionId: Int, securityQuestionAnswer: String): HttpURLConnection {
        val con = open(baseUrl(environment) + "/api/v2/users/reset_pin", "POST", false, null, null)
        return withJson(con, JSONObject().put("activation_code", activationCode)
            .put("security_question_id", securityQuestionId).put("answer", securityQuestionAnswer))
    }

    fun updateSubjectTrainingStatus(subject: Subject, trainingCompletedAt: String, enrollmentUUID: String?): HttpURLConnection {
        // The enrollment UUID is used when given; otherwise the subject's UUID goes in the path.
        val con = api("/api/v2/subject_enrollments/" + encode(enrollmentUUID ?: subject.uuid) + ".json", "PUT")
        return withJson(con, JSONObject().put("training_completed_at", trainingCompletedAt))
    }

    fun updateCaregiverTrainingStatus(enrollment: Enrollment, trainingCompletedAt: String): HttpURLConnection {
        // A null enrollment UUID leaves an empty path segment before .json.
        val con = api("/api/v2/proxy_subject_enrollments/" + encode(enrollment.uuid ?: "") + ".json", "PUT")
        return withJson(con, JSONObject().put("training_completed_at", trainingCompletedAt))
    }

    fun loadTermsOfUse(languageCode: String, privacyVersion: String) =
        api("/api/v2/tou_dpn_agreements/" + encode(languageCode) + "?&alt_tou_dpn=" + encode(privacyVersion))

    fun loadRoleAssignments() =
        api("/api/v2/patient_cloud_user_assignments.json?user_uuid=" + encode(user?.uuid ?: "") + "&include_enrollment=true")

    fun loadStudySettings(study: Study) = api("/api/v2/mobile_configs/" + encode(study.uuid))

    fun loadStudyEnvironmentSettings(study: Study, studyEnvironmentSiteUUID: String) =
        api("/api/v2/study_environment_configurations?study_environment_uuid=" + encode(study.uuid) +
            "&study_environment_site_uuid=" + encode(studyEnvironmentSiteUUID))

    fun loadScheduledOutageAlerts() = api("/api/scheduled_app_alerts")

    fun loadStudyData(study: Study) = api("/api/v2/studies/" + encode(study.uuid) + "/apps.json?app_instance_uuid=" + instanceId)

    fun loadSubjectData(subject: Subject, study: Study, languageCode: String) =
        rave(study, "eproSubject.psv", "SubjectUUID=" + encode(subject.uuid) + "&StudyUUID=" + encode(study.uuid) + "&locale=" + encode(languageCode))

    fun loadFormDefinitions(subject: Subject, study: Study, languageCode: String) =
        rave(study, "ePROStudyConfiguration.json", "subjectUUID=" + encode(subject.uuid) + "&locale=" + encode(languageCode))

    fun loadChecks(subject: Subject, study: Study, languageCode: String) =
        rave(study, "ePROFormChecks.json", "subjectUUID=" + encode(subject.uuid) + "&locale=" + encode(languageCode))

    fun loadSubjectForms(subject: Subject, study: Study, languageCode: String) =
        rave(study, "ePROSubjectForms.json", "subjectUUID=" + encode(subject.uuid) + "&locale=" + encode(languageCode) + "&includeCompleted=true")

    fun loadFormScheduleDataPoint(subject: Subject, study: Study, folderPath: String, formOID: String, fieldOID: String,
                                  recordRepeat: Int) =
        rave(study, "eProDataPoint.json", "subjectUUID=" + encode(subject.uuid) + "&studyUUID=" + encode(study.uuid) +
            "&FolderPath=" + encode(folderPath) + "&FormOID=" + encode(formOID) + "&FieldOID=" + encode(fieldOID) +
            "&RecordPosition=" + recordRepeat)

    fun requestMissingXfbData(payload: String, study: Study, subject: Subject): HttpURLConnection {
        val con = rave(study, "ePROFormData.json", "subjectUUID=" + encode(subject.uuid) + "&studyUUID=" + encode(study.uuid))
        // The method must change before withBody writes the body, because a connected
        // HttpURLConnection no longer accepts a new method.
        con.requestMethod = "POST"
        return withBody(con, payload.toByteArray())
    }

    fun sendFormResponse(fileBlob: FileBlob, context: Context, subjectUUID: String): HttpURLConnection {
        // The stored path names a file in filesDir; a missing file throws FileNotFoundException.
        val file = File(context.filesDir, File(fileBlob.filePath ?: "").name)
        val bytes = file.readBytes()
        // The bytes are read before the connection is opened, so a missing file throws before any
        // request is made.
        val con = api("/api/v2/odm.avro?subject_uuid=" + encode(subjectUUID), "POST")
        return withBody(con, bytes, "avro/binary")
    }

    fun uploadPhoto(form: CompositeForm?, formOID: String?, subject: Subject, subjectUUID: String?,
                    photo: PhotoCaptureFieldResponse, photoReason: String?, appVersion: String): HttpURLConnection {
        // Unlike sendFormResponse, the photo path is used as stored. The whole file is read before
        // the connection exists.
        val bytes = File(photo.photoPath ?: "").readBytes()
        // The given subjectUUID is used over the subject's own. A null form OID or reason becomes
        // an empty query value.
        val con = api("/api/v2/subjects/" + encode(subjectUUID ?: subject.uuid) + "/photos?form_oid=" + encode(formOID ?: "") +
            "&reason=" + encode(photoReason ?: "") + "&app_version=" + encode(appVersion), "POST")
        return withBody(con, bytes, "image/jpeg")
    }

    fun requestDbNukeAcknowledgement(dbNukeCompletionAt: String): HttpURLConnection {
        // Posts the given completion time under token_refreshed_at, with the stored user's
        // credentials.
        val con = api("/api/v2/users/update_token_refreshed_at", "POST")
        return withJson(con, JSONObject().put("token_refreshed_at", dbNukeCompletionAt))
    }
}
