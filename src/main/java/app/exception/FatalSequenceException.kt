package app.exception

import app.conditions.result.ErrorDetails

/**
 * A study-build or sequencing error that stops an edit check or the step sequence.
 */
class FatalSequenceException(message: String, debugInfo: Map<String, Any?> = emptyMap()) : ErrorDetails(message, debugInfo)
