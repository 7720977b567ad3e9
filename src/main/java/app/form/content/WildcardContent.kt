package app.form.content

import org.json.JSONObject

/**
 * An XFB control whose keys may hold "*" (any folder, repeat or field); the identifiers built
 * from it report such values.
 */
class WildcardContent(
    json: JSONObject,
    fieldOID: String,
    fieldOrdinal: Int,
) : BaseContent(
    json,
    fieldOID,
    fieldOrdinal = fieldOrdinal,
)
