/*
 * Builds the string-keyed parameter maps that analytics events carry, either from plain arguments
 * or as extension functions on form, field and stored-file objects. Optional values are flattened
 * to empty strings, so the maps hold no nulls. Dates become strings through
 * convertCalendarToString; form open and close times are first shifted with
 * getLocalTimeFromUTCTime. The EventPayloads object forwards four of the top-level functions
 * unchanged, so callers can reach them through an object name.
 */
package app.analytics

import app.model.FileBlob
import app.network.NetworkClient
import form.field.BaseField
import form.field.CompositeForm
import com.qualedex.mitosis.utilities.convertCalendarToString
import com.qualedex.mitosis.utilities.getLocalTimeFromUTCTime

/**
 * A null description becomes "", so the map always holds a Description key.
 */
fun descriptionPayload(description: String?): HashMap<String , Any> {
    val descriptionToSend = description ?: ""
    return hashMapOf("Description" to descriptionToSend)
}

/**
 * Sends the enum constant's declared name under the same Description key that descriptionPayload
 * uses.
 */
fun environmentChangePayload(newEnv: NetworkClient.Environment): HashMap<String , Any> {
    val descriptionToSend = newEnv.name
    return hashMapOf("Description" to descriptionToSend)
}

fun crfVersionPayload(crfVersionId: String, crfDownloadTime: String, crfPayloadSize: String): HashMap<String , Any> {
    return hashMapOf(
            "CRFVersionID" to crfVersionId,
            "CRFDownloadTime" to crfDownloadTime,
            "CRFPayloadSize" to crfPayloadSize
    )
}

/**
 * Start and completion times are the stored signature strings as they are. Open and close times
 * are Calendars converted from UTC to local before formatting. Any of the four that is missing
 * becomes "", and FormID is formNumber as text.
 */
fun CompositeForm.formDetailsPayload(): HashMap<String , Any> {
    return hashMapOf(
        "FormID" to formNumber.toString(),
        "FormOID" to formOIDValue,
        "FormName" to displayName,
        "FormStartedAt" to (pendingSignature?.originalIsoString ?: ""),
        "FormCompletedAt" to (signatureState?.originalIsoString ?: ""),
        "FormOpenAt" to startTime?.let { convertCalendarToString(it.getLocalTimeFromUTCTime()) }.orEmpty(),
        "FormCloseAt" to closeAt?.let { convertCalendarToString(it.getLocalTimeFromUTCTime()) }.orEmpty(),
        "RecordRepeat" to subjectVisitStatus,
        "UniqueRaveIdentifier" to (formOID ?:""),
        "CRFVersion" to getHash(),
        "FolderOID" to folderOid,
        "folderPath" to folderPath
    )
}

/**
 * responseProblem is sent as its enum ordinal, so reordering that enum's constants changes the
 * numbers reported.
 */
fun BaseField.fieldResponsePayload(): HashMap<String, Any> {
    return hashMapOf(
        "fieldID" to fieldIndex,
        "FieldOID" to fieldOid,
        "FieldResponseProblem" to responseProblem.ordinal
    )
}

fun formCreatedOrResumedPayload(isCreated: Boolean): HashMap<String, Any> {
    return hashMapOf(
        "Description" to if(isCreated) "Created" else "Resumed"
    )
}

/**
 * These timestamps are formatted without the UTC-to-local shift used in formDetailsPayload, and
 * the upload status is passed through unconverted.
 */
fun FileBlob.formStatusPayload() = hashMapOf(
    "FormCreatedAt" to createdAt?.let { convertCalendarToString(it) }.orEmpty(),
    "ODMModifiedAt" to lastModifiedAt?.let { convertCalendarToString(it) }.orEmpty(),
    "ODMLastAttemptedAt" to lastUploadAttemptAt?.let { convertCalendarToString(it) }.orEmpty(),
    "ODMLastUploadStatus" to lastUploadAttemptSuccessful,
)


/**
 * The count is sent as text: 3 becomes "3".
 */
fun pendingFormCountPayload(pendingFormCount: Int): HashMap<String, Any> {
    return hashMapOf(
        "PendingFormCount" to pendingFormCount.toString(),
    )
}

/**
 * The same payloads, for callers that reach them through the EventPayloads name.
 */
object EventPayloads {
    fun descriptionPayload(description: String?) = app.analytics.descriptionPayload(description)
    fun crfVersionPayload(crfVersionId: String, crfDownloadTime: String, crfPayloadSize: String) =
        app.analytics.crfVersionPayload(crfVersionId, crfDownloadTime, crfPayloadSize)
    fun formCreatedOrResumedPayload(isCreated: Boolean) = app.analytics.formCreatedOrResumedPayload(isCreated)
    fun pendingFormCountPayload(pendingFormCount: Int) = app.analytics.pendingFormCountPayload(pendingFormCount)
}
