package app.form.content

/**
 * A key missing from a response. isRequired tells whether the parse could fall back to a default.
 */
class MissingKeyError(message: String, val isRequired: Boolean, val extras: Map<*, *>) : Exception(message)
