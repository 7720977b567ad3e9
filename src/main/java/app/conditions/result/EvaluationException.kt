package app.conditions.result

/**
 * A condition that cannot be parsed or evaluated.
 */
class EvaluationException(message: String, debugInfo: Map<String, Any?> = emptyMap()) : ErrorDetails(message, debugInfo)
