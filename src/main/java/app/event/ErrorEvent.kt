package app.event

/**
 * An error to log is a LoggingEvent: ConsoleLogSubscriber prints it and LoggingEventSubscriber
 * reports it when it carries an exception.
 */
typealias ErrorEvent = LoggingEvent
