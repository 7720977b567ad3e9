/*
 * Reports emptyStudy as its name with a new empty parameter map.
 */
package app.telemetry

/**
 * The study list was shown with no study. Carries no parameters.
 */
class EmptyStudyEvent : CloudEvent() {
    override fun eventName() = "emptyStudy"

    override fun buildParams(): HashMap<String, Any> = HashMap()
}
