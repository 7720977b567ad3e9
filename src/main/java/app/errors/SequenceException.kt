package app.errors

/**
 * Exception wrapping an [IllegalAccessException].
 */
class SequenceException(cause: IllegalAccessException): Exception(cause)
