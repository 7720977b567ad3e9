package app.event

/**
 * Posted when the first activity of the app resumes.
 */
class AppStartedEvent : TimestampedEvent()
