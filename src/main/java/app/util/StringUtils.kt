/*
 * toIntOrNull trims first, so " 42 " gives 42, while null, blank or non-numeric text gives null.
 */
package app.util

/**
 * Null-safe string checks for values read from the server.
 */
object StringUtils {
    fun toIntOrNull(value: String?): Int? = value?.trim()?.toIntOrNull()

    fun isEmpty(value: String?): Boolean = value.isNullOrEmpty()
}
