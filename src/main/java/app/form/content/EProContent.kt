package app.form.content

import org.json.JSONObject

/**
 * Content built from an `ePROFormat` JSON object.
 */
class EProContent(
    ePROFormatJson: JSONObject,
    fieldOID: String,
    fieldOrdinal: Int,
) : BaseContent(
    ePROFormatJson,
    fieldOID,
    fieldOrdinal = fieldOrdinal,
)
