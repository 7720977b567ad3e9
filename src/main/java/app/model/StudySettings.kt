/*
 * Holds per-study app settings, with defaults for most of them; JvmName sets the Java getter names
 * of the two flags to isTouRequired and isTrainingModeEnabled.
 */
package app.model

data class StudySettings(
    val id: Int = 0,
    val appName: String,
    val minVersion: String = "0.0.0.0",
    val clinroEnabled: Boolean = false,
    val siteModeEnabled: Boolean = false,
    @get:JvmName("isTouRequired") val touRequired: Boolean = true,
    @get:JvmName("isTrainingModeEnabled") val trainingModeEnabled: Boolean = false,
    val localeSource: LocaleSource = LocaleSource.DEVICE_OS,
    val registrationFlow: VerificationMethod = VerificationMethod.EMAIL,
    val privacyVersion: String = "",
    val studyId: Int
)
