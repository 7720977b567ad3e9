package app.form.content

/**
 * A key whose value has another type than expected. isRequired tells whether the parse could fall
 * back to a default.
 */
class TypeMismatchError(message: String, val isRequired: Boolean, val extras: Map<*, *>) : Exception(message)
