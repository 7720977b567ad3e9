package app.errors

/**
 * An error that LoggingEventSubscriber reports with its fatal flag.
 */
open class FatalException(message: String, val isFatal: Boolean = true) : Exception(message)
