/*
 * Builds the formFolderInfoOnFormImport cloud event from four caller-given strings about a folder
 * and a form.
 */
package app.analytics

import app.telemetry.CloudEvent

class FormFolderInfoOnFormImportEvent(
    private val folderOid: String,
    private val formOid: String,
    private val folderName: String,
    private val folderPath: String
) : CloudEvent() {
    override fun buildParams(): HashMap<String, Any> {
        return hashMapOf<String, Any>().apply {
            // Keys use uppercase OID, unlike the Oid field names, so consumers must match the key
            // spelling.
            put("folderOID", folderOid)
            put("formOID", formOid)
            put("folderName", folderName)
            put("folderPath", folderPath)
        }
    }

    override fun eventName() = "formFolderInfoOnFormImport"
}
