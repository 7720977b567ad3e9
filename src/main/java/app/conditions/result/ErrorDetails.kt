package app.conditions.result

/**
 * A problem met while parsing or evaluating branching logic, with the values that help to trace
 * it (condition, source, action…) in debugInfo.
 */
open class ErrorDetails(message: String, val debugInfo: Map<String, Any?> = emptyMap()) : Exception(message)
