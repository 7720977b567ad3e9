/*
 * Bundles an enrollment with its subject, study and a config validity flag; the modality defaults
 * to EcoaModality.defaultModality().
 */
package app.model

data class SubjectWithStudy(val enrollment: Enrollment,
                            val subject: Subject,
                            val study: Study,
                            val isValidConfig: Boolean,
                            val appModality :EcoaModality = EcoaModality.defaultModality())
