package app.event

/**
 * Asks for the completion reminders of every form to be reset.
 */
class CompletionRemindersResetEvent : TimestampedEvent()
