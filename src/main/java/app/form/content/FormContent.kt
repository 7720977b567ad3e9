/*
 * Holds one form's settings and field contents, fingerprints its searchable text and converts its
 * flags into a FormTemplate record. The mutable properties are set after construction, and
 * computeChecksum and getRecord read them at call time, so call these only once the properties are
 * filled in.
 */
package app.form.content

import app.model.FormTemplate
import app.model.FormType
import app.model.SubmitterType
import java.math.BigInteger
import java.security.MessageDigest
import org.json.JSONObject

data class FormContent(
    val formOID: String,
    val formName: String,
    val formOrdinal: Int
) {
    var description: String? = null
    var notes: String? = null
    var sortOrder: Int? = null
    var version: String = "1.0"
    var repeatCount: Int? = null
    var rules: ArrayList<Any> = arrayListOf()
    var instructions: String? = null
    var title: String? = null
    var formKind: FormType = FormType.None
    var respondentType: SubmitterType = SubmitterType.Patient
    var hidden: Boolean = false
    var locked: Boolean = false
    var required: Boolean = false
    var interactive: Boolean = false
    var readOnly: Boolean = false
    var reviewed: Boolean = false
    var signed: Boolean = false
    var items: ArrayList<FieldContent> = arrayListOf()
    var calculations: ArrayList<Any> = arrayListOf()
    var layout: JSONObject? = null

    private val itemOids: List<String?>
        get() {
            // Order is formName, then title (which may be null), then each item's searchableTerms
            // in list order.
            val itemOids: List<String?> = listOf(formName, title) + items.flatMap { it.searchableTerms }
            return itemOids
        }

    fun computeChecksum(): String {
        // distinct keeps the first of any repeated term, and joinToString separates with ", ", so
        // a null title contributes "null" and reordering items changes the checksum.
        val checksumWork: String = itemOids.distinct().joinToString()
        val md = MessageDigest.getInstance("MD5")
        val digest: ByteArray = md.digest(checksumWork.toByteArray())
        // Signum 1 reads the digest as a positive number, and toString(16) drops leading zeros, so
        // a digest starting with byte 0x0f gives 31 hex characters instead of 32.
        val bigNo = BigInteger(1, digest)
        return bigNo.toString(16)
    }

    /**
     * Id is 0 here; required=true makes both isAnytimeForm and fieldSkipEnabled false, and a
     * signed form uses its own formOID as signatureOID.
     */
    fun getRecord(versionId: Int) = FormTemplate(
        0,
        studyConfigurationVersionId = versionId,
        formOID = formOID,
        signatureOID = if (signed) formOID else null,
        isAnytimeForm = !required,
        submitterType = respondentType,
        formType = formKind,
        fieldSkipEnabled = !required,
        reviewDisabled = readOnly,
        backButtonDisabled = locked,
        formOrdinal = formOrdinal,
        isLogLineForm = false,
        isSmartLabelEnabled = interactive
    )
}
