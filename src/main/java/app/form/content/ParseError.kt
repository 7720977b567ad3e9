package app.form.content

/**
 * A response body that could not be parsed at all. The extras name the import it belongs to.
 */
class ParseError(message: String, val extras: Map<*, *> = emptyMap<String, String>()) : Exception(message)
