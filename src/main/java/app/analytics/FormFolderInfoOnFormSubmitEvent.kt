/*
 * Builds the formFolderInfoOnFormSubmit cloud event with the same four fields and keys as the
 * import event; only the event name differs.
 */
package app.analytics

import app.telemetry.CloudEvent

class FormFolderInfoOnFormSubmitEvent(
    private val folderOid: String,
    private val formOid: String,
    private val folderName: String,
    private val folderPath: String
) : CloudEvent() {
    override fun buildParams(): HashMap<String, Any> {
        return hashMapOf<String, Any>().apply {
            // Keys end in OID while the fields end in Oid.
            put("folderOID", folderOid)
            put("formOID", formOid)
            put("folderName", folderName)
            put("folderPath", folderPath)
        }
    }

    override fun eventName() = "formFolderInfoOnFormSubmit"
}
