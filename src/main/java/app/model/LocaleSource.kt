package app.model

enum class LocaleSource(val code: String) {
    DEVICE_OS("device_os"),
    SUBJECT_ENROLLMENT("subject_enrollment");

    companion object {
        /**
         * Codes are distinct, so each code maps to exactly one entry.
         */
        val codeMap = LocaleSource.values().associateBy { it.code }

        /**
         * Retrieve the [LocaleSource] based on `code`. If not found, returns [DEVICE_OS]
         * @param type The string value based on [LocaleSource.code]
         */
        fun fromCode(type: String): LocaleSource {
            // Unknown or empty codes fall back to DEVICE_OS instead of failing.
            return codeMap[type] ?: DEVICE_OS
        }
    }
}
