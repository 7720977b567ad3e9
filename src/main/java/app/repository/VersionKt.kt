@file:JvmName("VersionKt")

package app.repository

import app.model.StudySettings

/**
 * Uses String.compareTo, character by character; true when minVersion equals or sorts before the
 * argument.
 */
fun StudySettings.isVersionAtMost(versionStringToCompare: String): Boolean {
    return minVersion <= versionStringToCompare
}
