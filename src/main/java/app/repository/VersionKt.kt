@file:JvmName("VersionKt")

package app.repository

import app.model.StudySettings

/**
 * Compares the dot-separated parts as numbers, left to right, a missing part counting as 0; true
 * when minVersion equals or comes before the argument.
 */
fun StudySettings.isVersionAtMost(versionStringToCompare: String): Boolean {
    val min = minVersion.split(".").map { it.toIntOrNull() ?: 0 }
    val other = versionStringToCompare.split(".").map { it.toIntOrNull() ?: 0 }
    for (i in 0 until maxOf(min.size, other.size)) {
        val (part, otherPart) = min.getOrElse(i) { 0 } to other.getOrElse(i) { 0 }
        if (part != otherPart) return part < otherPart
    }
    return true
}
