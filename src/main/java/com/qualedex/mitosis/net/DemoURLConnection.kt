/*
 * Serves HTTP requests without a network by answering them from text files bundled in the app's
 * assets under a "demo" folder, with a few replies built in code. A caller writes any request body
 * into an in-memory buffer through getOutputStream. Each later call to getResponseCode,
 * getInputStream or getErrorStream matches the URL path and query against a table of patterns,
 * runs the matching handler, and stores its body, error body and status in shared fields that the
 * getter then returns. Handlers build an asset path from the URL, captured URL values or request
 * JSON, and derive the status from whether the file text is empty or from fixed test values.
 */
package com.qualedex.mitosis.net

import android.content.Context
import app.util.convert.Mitosis
import app.forms.FileUtil
import app.forms.RaveDateFormatter
import app.forms.TestScenario
import org.json.JSONObject
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.nio.charset.Charset
import java.util.Calendar

/** A handler's answer: body, error body and HTTP status. */
typealias InputStreamContentTriple = Triple<ByteArray, ByteArray, Int>

/**
 * Replaces a real connection: connect and disconnect do nothing, and each response getter
 * recomputes the reply from the URL and the request bytes written so far, so the body must be
 * fully written before any getter is called.
 */
class DemoURLConnection(val u: URL) : HttpURLConnection(u) {
    companion object {
        /**
         * Root asset folder; every asset path below is this name followed directly by the URL path
         * or a variant of it.
         */
        private const val DEMO_DIR = "demo"
        /**
         * Each pattern is searched, not fully matched, against the URL path and query joined with
         * no separator, and its capture groups become handler arguments as described in
         * calculateResponseValues.
         */
        private val AUTHENTICATE_REGEX = Regex("/api/(.+)/authenticate.json")
        private val VERIFY_ANSWER_REGEX = Regex("/api/users/(.+)/verify_security_question.json")
        private val CHANGE_PASSWORD_REGEX = Regex("/api/users/(.+)/change_password.json")
        private val LOAD_SECURITY_QUESTION_REGEX = Regex("/api/users/(.+)/security_question_id.json")
        private val RECOVER_PASSWORD_REGEX = Regex("/(.+)/forgot_password/new")
        private val SUBJECTS_REGEX =
            Regex("/v1/subjects?user_uuid=(.+)&app_instance_uuid=(.+)&per_page=(.+)&page=(.+)")
        private val STUDY_DATA_REGEX =
            Regex("/api/v2/studies/(.+)/apps.json?app_instance_uuid=(.+)")
        private val SUBJECT_DATA_REGEX =
            Regex("(.+)/RaveWebServices/datasets/eproSubject.psv?SubjectUUID=(.+)&StudyUUID=(.+)&locale=(.+)&app_instance_uuid=(.+)")
        private val SUBJECT_FORMS_REGEX =
            Regex("(.+)/RaveWebServices/datasets/ePROSubjectForms.json?subjectUUID=(.+)&locale=(.+)&includeCompleted=(.+)&app_instance_uuid=(.+)")
        private val FORM_DEFINITIONS_REGEX =
            Regex("(.+)/RaveWebServices/datasets/ePROStudyConfiguration.json?subjectUUID=(.+)&locale=(.+)&app_instance_uuid=(.+)")
        private val CHECKS_REGEX =
            Regex("(.+)/RaveWebServices/datasets/ePROFormChecks.json?subjectUUID=(.+)&locale=(.+)&app_instance_uuid=(.+)")
        private val SEND_RESPONSES_REGEX = Regex("/api/v2/odm.avro")
        private val SECURITY_QUESTIONS = Regex("/api/v2/security_questions.json?locale=(.+)")
        private val LOAD_ROLE_ASSIGNMENTS =
            Regex("/api/v2/patient_cloud_user_assignments.json?user_uuid=(.+)&include_enrollment=true")
        private val STUDY_SETTINGS_REGEX = Regex("/api/v2/mobile_configs/(.+)")
        /**
         * The folder group is (.*) so it can capture an empty folder path, which dataPointResponse
         * then leaves out of the file name.
         */
        private val DATA_POINT_REGEX =
            Regex(".+/RaveWebServices/datasets/eProDataPoint.json?subjectUUID=(.+)&studyUUID=.+&FolderPath=(.*)&FormOID=(.+)&FieldOID=(.+)&RecordPosition=(.+)&app_instance_uuid=.+")
        private val STUDY_ENVIRONMENT_REGEX =
            Regex("/api/v2/study_environment_configurations?study_environment_uuid=(.+)&study_environment_site_uuid=(.+)")
        private val TOU_FOR_LANGUAGE_REGEX =
            Regex("/api/v2/tou_dpn_agreements/(.+)?&alt_tou_dpn=(.+)")
        private val SECURITY_QUESTION_WITHOUTPII_REGEX =
            Regex("/api/v2/users/security_question?login=(.+)")
        private val VERIFY_SECURITY_QUESTION_WITHOUTPII_REGEX =
            Regex("/api/v2/users/verify_security_question")
        private val VERIFY_ACTIVATION_CODE_REGEX =
            Regex("/api/v2/activation_codes/(.+)")
        private val REGISTER_SUBJECT_WITHOUTPII_REGEX =
            Regex("/api/v2/subject_enrollments/(.+)/pin_registration")
        private val UPDATE_SECURITY_QUESTION_WITHOUTPII =
            Regex("/api/v2/users/reset_pin")
        private val UPDATE_ENROLLED_TRAINING_STATUS_SUBJECT_REGEX =
            Regex("/api/v2/subject_enrollments/(.+).json")
        private val UPDATE_ENROLLED_TRAINING_STATUS_CAREGIVER_REGEX =
            Regex("/api/v2/proxy_subject_enrollments/(.+).json")
        private val DB_NUKE_COMPLETION_ACKNOWLEDGEMENT_REGEX =
            Regex("/api/v2/users/update_token_refreshed_at")
        private val SCHEDULED_OUTAGE_ALERT_INFO_REGEX =
            Regex("api/scheduled_app_alerts")
    }

    // Any exception while reaching the application context is swallowed and turned into null, so
    // handlers return responseForNullContext instead of throwing.
    private val contextOrNull: Context?
        get() = try {
            // Application context of the shared Mitosis instance, needed by FileUtil to read
            // assets.
            Mitosis.getInstance().appContext.applicationContext
        } catch (e: Exception) {
            null
        }

    // Decodes everything written to oStream so far as UTF-8; handlers that read request JSON parse
    // this string, and org.json throws JSONException if it is not valid JSON or lacks the keys
    // they ask for.
    private val output: String
        get() = String(oStream.toByteArray(), charset = Charset.forName("utf-8"))

    // HTTP 500 with an explanatory error body and an empty body, returned by every handler that
    // needs assets when no context is available.
    private val responseForNullContext: InputStreamContentTriple
        get() = Triple(
            ByteArray(0),
            "Could not load response from assets".toByteArray(),
            HTTP_INTERNAL_ERROR
        )

    // Checks the login against TestScenario and picks the reply from the asset file at the request
    // path. Evaluation order: a file containing "expired user data" (any case) becomes the error
    // body with 404; otherwise a file containing "Locked Out" or the mismatch message becomes the
    // error body with 401; otherwise a known scenario whose credential pair's second value equals
    // the sent password gets 200 with the file as body; any other case gets 404 with the
    // "unauthorized" asset as error body while the file text stays in the body.
    fun authenticationResponse(username: String): InputStreamContentTriple {
        val context = contextOrNull
            ?: return responseForNullContext

        // Requires a request body shaped like {"password":{"primary_password":...}}.
        val password = JSONObject(output).getJSONObject("password")
            .getString("primary_password")

        // Looks up the scenario by enum name, ignoring case, so a username "Alice" would match an
        // entry named ALICE; no matching entry leaves scenario null and authentication fails.
        val scenario = TestScenario.values().find { it.name.equals(username, ignoreCase = true) }
        var response = FileUtil()
            .readAssetText("$DEMO_DIR${url.path}", context)

        val bad = response.contains("expired user data", ignoreCase = true)
        val error: String
        // Starts at 404; only the success branch and the locked-out branch change it.
        var responseCode = HTTP_NOT_FOUND
        if (!bad) {
            if (!response.contains("Locked Out") && !response.contains("User name and password do not match")) {
                if (scenario != null && scenario.getCredentials().second == password) {
                    responseCode = HTTP_OK
                    error = ""
                } else {
                    error = FileUtil().readAssetText("$DEMO_DIR/api/users/unauthorized/authenticate.json", context)
                }
            } else {
                responseCode = HTTP_UNAUTHORIZED
                // For locked-out and mismatch files the file text moves to the error body and the
                // body is emptied.
                error = response
                response = ""
            }
        } else {
            error = response
            response = ""
        }

        return Triple(
            response.toByteArray(),
            error.toByteArray(),
            responseCode
        )
    }

    // Dispatch table from URL pattern to handler, tried in the listed order; every entry is
    // checked, so when several patterns match, each matching handler runs and the last one's
    // values are the ones kept. If nothing matches, response, error and code keep their previous
    // values, which start as empty bytes and -1.
    fun calculateResponseValues() {
        mapOf(
            AUTHENTICATE_REGEX to this::authenticationResponse,
            LOAD_SECURITY_QUESTION_REGEX to this::loadSecurityQuestion,
            VERIFY_ANSWER_REGEX to this::verifyAnswerResponse,
            CHANGE_PASSWORD_REGEX to this::changePasswordResponse,
            RECOVER_PASSWORD_REGEX to this::recoverPasswordResponse,
            STUDY_DATA_REGEX to this::studyDataResponse,
            SUBJECT_DATA_REGEX to this::subjectDataResponse,
            SUBJECT_FORMS_REGEX to this::subjectFormsResponse,
            FORM_DEFINITIONS_REGEX to this::formDefinitionsResponse,
            CHECKS_REGEX to this::formChecksResponse,
            DATA_POINT_REGEX to this::dataPointResponse,
            SECURITY_QUESTIONS to this::securityQuestionsResponse,
            LOAD_ROLE_ASSIGNMENTS to this::roleAssignmentsResponse,
            STUDY_SETTINGS_REGEX to this::studySettingsResponse,
            STUDY_ENVIRONMENT_REGEX to this::studyEnvrionmentSettingsResponse,
            TOU_FOR_LANGUAGE_REGEX to this::touResponse,
            SECURITY_QUESTION_WITHOUTPII_REGEX to this::securityQuestionWithoutPiiResponse,
            VERIFY_SECURITY_QUESTION_WITHOUTPII_REGEX to this::verifySecurityQuestionWithoutPiiResponse,
            VERIFY_ACTIVATION_CODE_REGEX to this::verifyActivationCodeResponse,
            REGISTER_SUBJECT_WITHOUTPII_REGEX to this::registerSubjectWithoutPiiResponse,
            UPDATE_SECURITY_QUESTION_WITHOUTPII to this::updateSecurityQuestionWithoutPiiResponse,
            UPDATE_ENROLLED_TRAINING_STATUS_CAREGIVER_REGEX to this::updateTrainingStatusForCaregiverResponse,
            UPDATE_ENROLLED_TRAINING_STATUS_SUBJECT_REGEX to this::updateTrainingStatusForSubjectResponse,
            DB_NUKE_COMPLETION_ACKNOWLEDGEMENT_REGEX to this::dbNukeCompletionAcknowledgementResponse,
            SUBJECTS_REGEX to this::subjectsResponse,
            SEND_RESPONSES_REGEX to this::sendResponsesResponse,
            SCHEDULED_OUTAGE_ALERT_INFO_REGEX to this::scheduledOutageAlertInfoResponse
        ).forEach { dynamicFunction ->
            val endpointValues =
                dynamicFunction.key.find("${url.path}${url.query}")?.groupValues.orEmpty()
            // A non-empty list means the pattern matched; groupValues holds the whole match at
            // index 0 followed by each capture group.
            if (endpointValues.isNotEmpty()) {
                // The last captured groups are passed as the handler's arguments
                val pathParameters = endpointValues.drop(
                    endpointValues.size - dynamicFunction.value.parameters.size
                ).toTypedArray()
                // Invokes the handler through Kotlin reflection with the captured strings as
                // positional arguments, so parameter order must match the group order in the
                // pattern.
                val responseValues = dynamicFunction.value.call(*pathParameters)
                response = responseValues.first
                error = responseValues.second
                code = responseValues.third
            }
        }
    }

    // Rejects a change with 409 when the new password repeats the old one or equals
    // "usedpassword", putting a fixed message in the error body; any other pair yields 200. Needs
    // "old_password" and "new_password" in the request JSON.
    fun changePasswordResponse(): InputStreamContentTriple {
        val requestBody = output
        val requestPasswordCredentials = JSONObject(requestBody)
        val oldPassword = requestPasswordCredentials.getString("old_password")
        val newPassword = requestPasswordCredentials.getString("new_password")

        val authenticateResponseCode = when {
            oldPassword == newPassword || newPassword == "usedpassword" -> 409
            else -> 200
        }

        return Triple(
            ByteArray(0),
            when (authenticateResponseCode) {
                409 -> ("last ten password changes")
                else -> ""
            }.toByteArray(),
            authenticateResponseCode
        )
    }

    // Serves one data point from a per-subject asset and fills in a relative date when the stored
    // value is a date placeholder. The file name joins the non-blank folder, form, field and
    // record values with "-": folder "", form "F1", field "DOB", record "0" reads
    // eProDataPoint/<subject>/F1-DOB-0.json.
    fun dataPointResponse(
        subjectUUID: String,
        folderPath: String,
        formOID: String,
        fieldOID: String,
        recordRepeat: String
    ): InputStreamContentTriple {
        val context = contextOrNull
            ?: return responseForNullContext

        val dd = "$DEMO_DIR/RaveWebServices/datasets/eProDataPoint/$subjectUUID"
        val development = listOf(
            folderPath,
            formOID,
            fieldOID,
            recordRepeat
        ).filter { it.trim().isNotEmpty() }.joinToString("-")

        // An empty text is taken to mean no such asset, answered with 404 and an empty body.
        var text = FileUtil().readAssetText("$dd/$development.json", context)

        var ok = HTTP_OK
        if (text.isNotEmpty()) {
            // The file must hold an "eProDataPoint" array; only its first element's Format and
            // Value decide which placeholder is replaced.
            val json = JSONObject(text)
            val elements = json.getJSONArray("eProDataPoint")
            val element = elements.getJSONObject(0)
            val format = element.getString("Format")
            val value = element.getString("Value")

            // Each placeholder check compares the whole Value, and replacement applies to every
            // occurrence of that placeholder in the text, formatted with RaveDateFormatter using
            // the element's own Format. Example: Value "{{twoWeeksAgo}}" becomes today's date
            // minus two weeks.
            if (value == "{{twoWeeksAgo}}") {
                val cal = Calendar.getInstance()
                cal.add(Calendar.WEEK_OF_YEAR, -2)
                text = text.replace(
                    "{{twoWeeksAgo}}",
                    RaveDateFormatter(format).formatCalendar(cal)
                )
            }
            if (value == "{{today}}") {
                val cal = Calendar.getInstance()
                text = text.replace(
                    "{{today}}",
                    RaveDateFormatter(format).formatCalendar(cal)
                )
            }
            if (value == "{{twoweeksafter}}") {
                val cal = Calendar.getInstance()
                cal.add(Calendar.WEEK_OF_YEAR, 2)
                text = text.replace(
                    "{{twoweeksafter}}",
                    RaveDateFormatter(format).formatCalendar(cal)
                )
            }
            if (value == "{{fourweeksafter}}") {
                val cal = Calendar.getInstance()
                cal.add(Calendar.WEEK_OF_YEAR, 4)
                text = text.replace(
                    "{{fourweeksafter}}",
                    RaveDateFormatter(format).formatCalendar(cal)
                )
            }
        } else {
            text = ""
            ok = HTTP_NOT_FOUND
        }

        return Triple(
            text.toByteArray(),
            ByteArray(0),
            ok
        )
    }

    // Returns the asset at the request path plus ".json", 200 when it has text and 404 when it is
    // empty.
    fun dbNukeCompletionAcknowledgementResponse(): InputStreamContentTriple {
        val context = contextOrNull
            ?: return responseForNullContext

        val fileText = FileUtil().readAssetText(
            "$DEMO_DIR${url.path}.json", context
        )

        return Triple(
            fileText.toByteArray(),
            ByteArray(0),
            when {
                fileText.isNotEmpty() -> HTTP_OK
                else -> HTTP_NOT_FOUND
            }
        )
    }

    // Removes whatever the first group captured before /RaveWebServices from the path, then turns
    // ".json" into "/<subject>.json", so .../ePROFormChecks.json reads
    // .../ePROFormChecks/<subject>.json. Status is 200 even when the file text is empty; locale
    // and app id are accepted only to fill the parameter count.
    fun formChecksResponse(
        baseURL: String,
        subjectUUID: String,
        locale: String,
        appId: String
    ): InputStreamContentTriple {
        val context = contextOrNull
            ?: return responseForNullContext

        val carrier = FileUtil().readAssetText(
            "$DEMO_DIR${url.path}"
                .replace(baseURL, "")
                .replace(".json", "/$subjectUUID.json"),
            context
        )
        return Triple(
            carrier.toByteArray(),
            ByteArray(0),
            HTTP_OK
        )
    }

    // Same path rewrite as formChecksResponse, but an empty file gives 404 and a non-empty one has
    // its time placeholder filled in.
    fun formDefinitionsResponse(
        baseURL: String,
        subjectUUID: String,
        locale: String,
        appId: String
    ): InputStreamContentTriple {
        val context = contextOrNull
            ?: return responseForNullContext

        var carrier = FileUtil()
            .readAssetText("$DEMO_DIR${url.path}".replace(baseURL, "")
                .replace(".json", "/$subjectUUID.json"), context)

        var ok = HTTP_OK

        if (carrier.isNotEmpty()) {
            // The replacement is the current hour and the current minute plus one, taken modulo
            // 60, with no zero padding: at 9:05 it becomes "9:6", at 14:30 "14:31".
            val date = Calendar.getInstance()
            val hour = date.get(Calendar.HOUR_OF_DAY)
            val minute = date.get(Calendar.MINUTE) + 1

            carrier =
                carrier.replace("{{oneMinuteBefore}}", "$hour:${minute % 60}")
        } else {
            ok = HTTP_NOT_FOUND
        }

        return Triple(
            carrier.toByteArray(),
            ByteArray(0),
            ok
        )
    }

    // Like the other two response getters, recomputes all values first and wraps the stored bytes
    // in a fresh stream.
    override fun getErrorStream(): InputStream {
        calculateResponseValues()
        return ByteArrayInputStream(error)
    }

    override fun getInputStream(): InputStream {
        calculateResponseValues()
        return ByteArrayInputStream(response)
    }

    override fun getResponseCode(): Int {
        calculateResponseValues()
        return code
    }

    // Reads the security question asset with the username in the path replaced by "test", so every
    // username shares one file. An empty text gives 404 and the error body is read from the same
    // path with the username replaced by "unauthorized".
    fun loadSecurityQuestion(username: String): InputStreamContentTriple {
        val context = contextOrNull
            ?: return responseForNullContext

        val text = FileUtil()
            .readAssetText("$DEMO_DIR${url.path.replace(username, "test")}", context)

        val error: String
        val responseCode: Int

        if (text.isNotEmpty()) {
            error = ""
            responseCode = HTTP_OK
        } else {
            error = FileUtil()
                .readAssetText("$DEMO_DIR${url.path.replace(username, "unauthorized")}", context)
            responseCode = HTTP_NOT_FOUND
        }

        return Triple(
            text.toByteArray(),
            error.toByteArray(),
            responseCode
        )
    }

    // Always answers 200 with empty bodies, whatever the request holds.
    fun recoverPasswordResponse(): InputStreamContentTriple = Triple(
        ByteArray(0),
        ByteArray(0),
        HTTP_OK
    )

    // Returns the asset at the request path plus ".json", 200 when it has text and 404 when it is
    // empty.
    fun registerSubjectWithoutPiiResponse(): InputStreamContentTriple {
        val context = contextOrNull
            ?: return responseForNullContext

        val fileText = FileUtil().readAssetText(
            "$DEMO_DIR${url.path}.json", context
        )

        return Triple(
            fileText.toByteArray(),
            ByteArray(0),
            when {
                fileText.isNotEmpty() -> HTTP_OK
                else -> HTTP_NOT_FOUND
            }
        )
    }

    // Turns ".json" in the path into "/<user>.json" to pick the user's assignment file. When that
    // is empty the reply is 404 and the error body comes from the "invalid.json" asset in the same
    // folder.
    fun roleAssignmentsResponse(userUUID: String): InputStreamContentTriple {
        val context = contextOrNull
            ?: return responseForNullContext

        val fileText =
            FileUtil().readAssetText(
                "$DEMO_DIR${url.path}".replace(".json", "/$userUUID.json"), context
            )

        var errorText = ""
        val responseCode =
            when {
                fileText.isNotEmpty() -> HTTP_OK
                else -> {
                    errorText = (FileUtil()
                        .readAssetText("$DEMO_DIR${url.path}".replace(".json", "/invalid.json"), context))
                    HTTP_NOT_FOUND
                }
            }

        return Triple(
            fileText.toByteArray(),
            errorText.toByteArray(),
            responseCode
        )
    }

    // Always reads test.json under the request path and returns 200, even when the file text is
    // empty.
    fun scheduledOutageAlertInfoResponse(): InputStreamContentTriple {
        val context = contextOrNull
            ?: return responseForNullContext

        val fileText =
            FileUtil().readAssetText(
                "$DEMO_DIR${url.path}/test.json", context
            )

        return Triple(
            fileText.toByteArray(),
            "".toByteArray(),
            HTTP_OK
        )
    }

    // Looks up <login>.json under the request path; 404 when that asset has no text.
    fun securityQuestionWithoutPiiResponse(username: String): InputStreamContentTriple {
        val context = contextOrNull
            ?: return responseForNullContext

        val fileText = FileUtil().readAssetText(
            "$DEMO_DIR${url.path}/$username.json", context
        )

        return Triple(
            fileText.toByteArray(),
            ByteArray(0),
            when {
                fileText.isNotEmpty() -> HTTP_OK
                else -> HTTP_NOT_FOUND
            }
        )
    }

    // Serves the asset at the exact request path; the locale in the query is not used in the file
    // name.
    fun securityQuestionsResponse(): InputStreamContentTriple {
        val context = contextOrNull
            ?: return responseForNullContext

        val fileText =
            FileUtil().readAssetText("$DEMO_DIR${url.path}", context)

        return Triple(
            fileText.toByteArray(),
            ByteArray(0),
            when {
                fileText.isNotEmpty() -> HTTP_OK
                else -> HTTP_NOT_FOUND
            }
        )
    }

    // Returns a fixed identifier string as body with 201 Created. Because the getters recompute
    // each time, every call to getResponseCode, getInputStream or getErrorStream for this URL
    // sleeps again.
    fun sendResponsesResponse(): InputStreamContentTriple {
        // This fake delay simulates the time a Web Service would take to process a task.
        Thread.sleep(1000L)
        return Triple(
                "q1w2e3r4-a1s2-d1f2-g1h2-z1x2c3v4b5n6".toByteArray(),
                ByteArray(0),
                HTTP_CREATED)
    }

    // Serves the asset at the exact request path; 404 when the file text is empty.
    fun studyDataResponse(): InputStreamContentTriple {
        val context = contextOrNull
            ?: return responseForNullContext

        val text =
            FileUtil().readAssetText("$DEMO_DIR${url.path}", context)

        return Triple(
            text.toByteArray(),
            "".toByteArray(),
            when {
                text.isNotEmpty() -> HTTP_OK
                else -> HTTP_NOT_FOUND
            }
        )
    }

    // The argument is the site UUID, the last group of STUDY_ENVIRONMENT_REGEX; the file read is
    // <path>/<siteUUID>.json.
    fun studyEnvrionmentSettingsResponse(envSettingsUUID: String): InputStreamContentTriple {
        val context = contextOrNull
            ?: return responseForNullContext

        val text =
            FileUtil().readAssetText("$DEMO_DIR${url.path}/$envSettingsUUID.json", context)

        return Triple(
            text.toByteArray(),
            ByteArray(0),
            when {
                text.isNotEmpty() -> HTTP_OK
                else -> HTTP_NOT_FOUND
            }
        )
    }

    // Serves the asset at the request path plus ".json"; 404 when the file text is empty.
    fun studySettingsResponse(): InputStreamContentTriple {
        val context = contextOrNull
            ?: return responseForNullContext

        val text =
            FileUtil().readAssetText("$DEMO_DIR${url.path}.json", context)

        return Triple(
            text.toByteArray(),
            ByteArray(0),
            when {
                text.isNotEmpty() -> HTTP_OK
                else -> HTTP_NOT_FOUND
            }
        )
    }

    // Strips the prefix before /RaveWebServices and turns ".psv" into "/<subject>.psv" to find the
    // subject's data file. When that is empty the reply is 404 with the notfound.psv asset next to
    // it as error body.
    fun subjectDataResponse(
        baseURL: String,
        subjectUUID: String,
        studyUUID: String,
        locale: String,
        appId: String
    ): InputStreamContentTriple {
        val context = contextOrNull
            ?: return responseForNullContext

        val carrier = FileUtil().readAssetText(
            "$DEMO_DIR${url.path}"
                .replace(baseURL, "")
                .replace(".psv", "/$subjectUUID.psv"),
            context
        )

        val responseCode: Int
        val error: String

        if (carrier.isNotEmpty()) {
            responseCode = HTTP_OK
            error = ""
        } else {
            responseCode = HTTP_NOT_FOUND
            error = FileUtil().readAssetText("$DEMO_DIR/${
                url.path.replace(".psv", "/notfound.psv")
            }", context)
        }

        return Triple(
            carrier.toByteArray(),
            error.toByteArray(),
            responseCode
        )
    }

    // Strips the prefix before /RaveWebServices and turns ".json" into "/<subject>.json"; 404 when
    // the file text is empty.
    fun subjectFormsResponse(
        baseURL: String,
        subjectUUID: String,
        locale: String,
        includeCompleted: String,
        appId: String
    ): InputStreamContentTriple {
        val context = contextOrNull
            ?: return responseForNullContext

        val text = FileUtil().readAssetText(
            "$DEMO_DIR${url.path}"
                .replace(baseURL, "")
                .replace(".json", "/$subjectUUID.json"),
            context
        )

        return Triple(
            text.toByteArray(),
            ByteArray(0),
            when {
                text.isNotEmpty() -> HTTP_OK
                else -> HTTP_NOT_FOUND
            }
        )
    }

    // Serves the asset at the exact request path; user, instance and paging values in the query do
    // not change the file chosen.
    fun subjectsResponse(): InputStreamContentTriple {
        val context = contextOrNull
            ?: return responseForNullContext

        val fileText =
            FileUtil().readAssetText("$DEMO_DIR${url.path}", context)

        return Triple(
            fileText.toByteArray(),
            ByteArray(0),
            when {
                fileText.isNotEmpty() -> HTTP_OK
                else -> HTTP_NOT_FOUND
            }
        )
    }

    // Replaces everything after the last "/" with "eng.json", so .../tou_dpn_agreements/fra reads
    // .../tou_dpn_agreements/eng.json; the captured language values do not change the file.
    fun touResponse(): InputStreamContentTriple {
        val context = contextOrNull
            ?: return responseForNullContext

        val text =
            FileUtil().readAssetText("$DEMO_DIR${url.path}".replaceAfterLast("/", "eng.json"), context)

        return Triple(
            text.toByteArray(),
            ByteArray(0),
            when {
                text.isNotEmpty() -> HTTP_OK
                else -> HTTP_NOT_FOUND
            }
        )
    }

    // Reads "activation_code" from the request JSON and serves <path>/<code>.json, 404 when that
    // file text is empty.
    fun updateSecurityQuestionWithoutPiiResponse(): InputStreamContentTriple {
        val context = contextOrNull
            ?: return responseForNullContext

        val activationCode = JSONObject(output).getString("activation_code")

        val fileText = FileUtil().readAssetText(
            "$DEMO_DIR${url.path}/$activationCode.json", context
        )

        return Triple(
            fileText.toByteArray(),
            ByteArray(0),
            when {
                fileText.isNotEmpty() -> HTTP_OK
                else -> HTTP_NOT_FOUND
            }
        )
    }

    // Serves the asset at the exact request path; 404 when the file text is empty.
    fun updateTrainingStatusForCaregiverResponse(): InputStreamContentTriple {
        val context = contextOrNull
            ?: return responseForNullContext

        val fileText = FileUtil().readAssetText(
            "$DEMO_DIR${url.path}", context
        )

        return Triple(
            fileText.toByteArray(),
            ByteArray(0),
            when {
                fileText.isNotEmpty() -> HTTP_OK
                else -> HTTP_NOT_FOUND
            }
        )
    }

    // A UUID containing "503" forces 503 Service Unavailable even when the asset exists; otherwise
    // 200 for a non-empty file and 404 for an empty one.
    fun updateTrainingStatusForSubjectResponse(uuid: String): InputStreamContentTriple {
        val context = contextOrNull
            ?: return responseForNullContext

        val fileText = FileUtil().readAssetText(
            "$DEMO_DIR${url.path}", context
        )

        return Triple(
            fileText.toByteArray(),
            ByteArray(0),
            when {
                uuid.contains("503") -> HTTP_UNAVAILABLE
                fileText.isNotEmpty() -> HTTP_OK
                else -> HTTP_NOT_FOUND
            }
        )
    }

    // Serves the asset at the request path plus ".json", so the activation code in the path picks
    // the file; 404 when empty.
    fun verifyActivationCodeResponse(): InputStreamContentTriple {
        val context = contextOrNull
            ?: return responseForNullContext

        val fileText = FileUtil().readAssetText(
            "$DEMO_DIR${url.path}.json", context
        )

        return Triple(
            fileText.toByteArray(),
            ByteArray(0),
            when {
                fileText.isNotEmpty() -> HTTP_OK
                else -> HTTP_NOT_FOUND
            }
        )
    }

    // Compares the whole text of the shared "test" answer asset exactly with "secondary_password"
    // from the request JSON. A match gives 200, anything else 404 with a fixed error message; the
    // body is always empty.
    fun verifyAnswerResponse(username: String): InputStreamContentTriple {
        val context = contextOrNull
            ?: return responseForNullContext

        val text = FileUtil().readAssetText(
            "$DEMO_DIR${url.path.replace(username, "test")}", context
        )

        val answer = JSONObject(output).getString("secondary_password")

        val error: String
        val responseCode: Int

        if (text == answer) {
            error = ""
            responseCode = HTTP_OK
        } else {
            error = "Invalid User Data for Attribute secondary_password"
            responseCode = HTTP_NOT_FOUND
        }

        return Triple(
            ByteArray(0),
            error.toByteArray(),
            responseCode
        )
    }

    // Needs no assets: only the answer "testanswer" (exact, case-sensitive) in the request JSON
    // gives 200, any other answer 404 with a fixed message.
    fun verifySecurityQuestionWithoutPiiResponse(): InputStreamContentTriple {
        val answer = JSONObject(output).getString("answer")

        val error: String
        val responseCode: Int

        if (answer == "testanswer") {
            error = ""
            responseCode = HTTP_OK
        } else {
            error = "Invalid User Data for Attribute secondary_password"
            responseCode = HTTP_NOT_FOUND
        }

        return Triple(
            ByteArray(0),
            error.toByteArray(),
            responseCode
        )
    }

    override fun connect() {}

    override fun disconnect() {}

    // Response state written by calculateResponseValues and read by the three getters; code stays
    // -1 until some pattern matches.
    private var response: ByteArray = ByteArray(0)
    private var error: ByteArray = ByteArray(0)
    private var code: Int = -1
    // Collects every byte the caller writes; it is never reset, so a second write is appended to
    // the first and both are parsed together.
    private var oStream: ByteArrayOutputStream = ByteArrayOutputStream()

    override fun getOutputStream(): OutputStream {
        return oStream
    }

    // Reports no proxy, since no network connection is ever made.
    override fun usingProxy(): Boolean = false
}
