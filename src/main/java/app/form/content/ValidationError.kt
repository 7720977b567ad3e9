package app.form.content

/**
 * A response that parsed but does not have the expected shape.
 */
class ValidationError(message: String, val extras: Map<*, *>) : Exception(message)
