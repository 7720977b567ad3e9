/*
 * Holds five fixed values from one network call and answers every question screens ask from them.
 * Success and offline come from the result status; redirect, timeout and forbidden come from the
 * HTTP code; a failure category and a number come from the server's text. The many alias names
 * (code, httpStatus, data, user, type, status, errorCode…) each return the same stored or derived
 * value, so screens written against different names always agree.
 */
package app.network

import app.network.NetworkClient.ResultStatus

/**
 * The outcome of one NetworkClient call, as the completed events carry it: the HTTP code, the
 * status it maps to, the parsed value (a user, a registration, a question id…), the error text the
 * server sent, and the parse problems met on the way. Screens read it in several forms (property
 * or call), which all answer from these five values.
 */
class Response(
    val statusCode: Int,
    val resultStatus: ResultStatus,
    val value: Any?,
    val message: String?,
    val items: List<Any> = ArrayList()
) {
    /** Why a request failed, worked out from the code and the server's error text. */
    enum class ErrorType {
        NONE, NETWORK_ERROR, EXPIRED, LOCKED_OUT, AUTHENTICATION_FAILURE, BAD_REQUEST, UNRECOGNIZED_EMAIL,
        BAD_SECURITY_ANSWER, PASSWORD_REUSE, SERVICE_UNAVAILABLE, INTERNAL_SERVER_ERROR
    }

    val code: Int get() = statusCode
    fun code(): Int = statusCode
    val httpStatus: Int get() = statusCode

    val data: Any? get() = value
    val user: Any? get() = value
    fun body(): Any? = value

    /** The security question a load returned, when the value is one. */
    val securityQuestionId: Int? get() = value as? Int
    val questionId: Int? get() = securityQuestionId

    /**
     * The getter is renamed so that this property and the isSuccess() function below do not
     * compile to two JVM methods of one name; Java sees getIsSuccess().
     */
    @get:JvmName("getIsSuccess")
    val isSuccess: Boolean get() = resultStatus == ResultStatus.SUCCESS
    fun isSuccess(): Boolean = resultStatus == ResultStatus.SUCCESS

    /**
     * Renamed for the same clash, here with isSuccessful().
     */
    @get:JvmName("getIsSuccessful")
    val isSuccessful: Boolean get() = isSuccess()
    fun isSuccessful(): Boolean = isSuccess()

    fun isOffline(): Boolean = resultStatus == ResultStatus.OFFLINE
    fun isNetworkError(): Boolean = isOffline()
    fun hasMessage(): Boolean = !message.isNullOrEmpty()

    /** The forgot-password page answers an account that was already recovered with a redirect. */
    fun isRecovered(): Boolean = statusCode in 300..399

    /** The server asks a subject without personal data to register before logging in. */
    fun isRegistrationRequired(): Boolean = message?.contains("regist", ignoreCase = true) == true

    val isTimeout: Boolean get() = statusCode == 408
    val isForbidden: Boolean get() = statusCode == 403

    /**
     * Checks run in order and the first match wins: status before text, and text before code. So a
     * 401 whose message says "Account locked" gives LOCKED_OUT, a 404 mentioning email gives
     * UNRECOGNIZED_EMAIL, and any other 404 gives BAD_SECURITY_ANSWER. A non-success code not
     * listed, such as 302, gives NONE.
     */
    val errorType: ErrorType
        get() {
            val text = message ?: ""
            return when {
                resultStatus == ResultStatus.SUCCESS -> ErrorType.NONE
                resultStatus == ResultStatus.OFFLINE -> ErrorType.NETWORK_ERROR
                text.contains("expired", ignoreCase = true) -> ErrorType.EXPIRED
                text.contains("locked", ignoreCase = true) -> ErrorType.LOCKED_OUT
                statusCode == 400 -> ErrorType.BAD_REQUEST
                statusCode == 401 -> ErrorType.AUTHENTICATION_FAILURE
                statusCode == 404 && text.contains("email", ignoreCase = true) -> ErrorType.UNRECOGNIZED_EMAIL
                statusCode == 404 -> ErrorType.BAD_SECURITY_ANSWER
                statusCode == 409 -> ErrorType.PASSWORD_REUSE
                statusCode == 503 -> ErrorType.SERVICE_UNAVAILABLE
                // 503 is matched above, so this covers the rest of the 5xx range.
                statusCode in 500..599 -> ErrorType.INTERNAL_SERVER_ERROR
                else -> ErrorType.NONE
            }
        }
    val type: ErrorType get() = errorType
    val status: ErrorType get() = errorType

    /** The number the server puts in a lock-out message (minutes to wait), or 0. */
    val lockoutTime: Int get() = Regex("\\d+").find(message ?: "")?.value?.toIntOrNull() ?: 0
    /**
     * errorCode and getAttempts return the same value as lockoutTime, the first run of digits in
     * the message. "Try again in 15 minutes" gives 15; null text, text without digits or a number
     * too large for Int gives 0.
     */
    val errorCode: Int get() = lockoutTime
    fun getAttempts(): Int = lockoutTime
}
