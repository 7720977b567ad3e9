/*
 * Holds a submitted medication form's subject, configuration version, form OID and optional folder
 * path, plus an optional open and close time.
 */
package app.forms

import java.util.Calendar

data class SubmittedMedicationFormDataBeforeFreshStudyBuild(val subjectUUID: String, val configVersion: String, val formOID: String,
                                                            val folderPath: String?, val openAt: Calendar?, val closeAt: Calendar?)
