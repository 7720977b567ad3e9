/*
 * Wraps one control's JSON and fixes its identifier at construction.
 */
package app.form.content

import org.json.JSONObject

/**
 * One XFB control of a study configuration: its JSON, the field it belongs to, and the study
 * configuration version it is imported into. The control is known by its unique control
 * identifier, "<OID>__<ordinal>" unless the JSON names one.
 */
open class BaseContent(
    val json: JSONObject,
    val fieldOID: String,
    val fieldOrdinal: Int = 0,
) {
    var studyConfigurationVersionId: Int = 0

    /**
     * Computed once. With no identifier in the JSON, field OID AE and ordinal 2 give AE__2.
     */
    val uniqueControlIdentifier: String =
        json.optString("UniqueControlIdentifier").ifEmpty { fieldOID + "__" + fieldOrdinal }
}
