/*
 * Holds the identifiers of one submitted form: subject, configuration version, form OID, optional
 * identifier and folder path.
 */
package app.forms

data class SubmittedFormDataBeforeFreshStudyBuild(val subjectUUID: String, val configVersion: String, val formOID: String,
                                                  val uniqueRaveIdentifier: String?, val folderPath: String?)
