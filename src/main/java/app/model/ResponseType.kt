/*
 * Classifies a checked response by integer code, from fatal failures to non-fatal concerns.
 */
package app.model

enum class ResponseType(private val code: Int) {

    FatalResponseMissing(0),
    FatalResponseOutOfRange(1),
    FatalResponseUnrecognized(2),
    FatalResponseError(3),
    None(4),
    ConcernDateResponseInDistantPast(5),
    ConcernDateResponseInFuture(6),
    NonFatalResponseOutOfRange(7);

    /**
     * Every Fatal value returns false, while None and the three concern or non-fatal range cases
     * return true.
     */
    fun isNonFatal(): Boolean {
        return this == None || this == ConcernDateResponseInDistantPast || this == ConcernDateResponseInFuture || this == NonFatalResponseOutOfRange
    }

    companion object {
        private val codeMap = values().associateBy(ResponseType::code)
        /**
         * Unknown codes map to None, so they count as non-fatal.
         */
        fun fromCode(code: Int): ResponseType = codeMap[code] ?: None
    }
}
