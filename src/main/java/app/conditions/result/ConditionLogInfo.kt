/*
 * Each function puts its arguments into a read-only map under fixed keys, and forAction fills both
 * keys. Values are stored as given, so a null still appears under its key.
 */
package app.conditions.result

/**
 * Builds the debugInfo maps of [ErrorDetails]: each entry names the part of the branching or
 * edit-check data the problem was found in.
 */
object ConditionLogInfo {
    fun describe(condition: Any?): Map<String, Any?> = mapOf("condition" to condition)

    fun fromAction(action: Any?): Map<String, Any?> = mapOf("action" to action)

    fun fromSource(source: Any?): Map<String, Any?> = mapOf("source" to source)

    fun forStep(step: Any?): Map<String, Any?> = mapOf("step" to step)

    fun forCheck(check: Any?): Map<String, Any?> = mapOf("check" to check)

    fun forAction(action: Any?, check: Any?): Map<String, Any?> = mapOf("action" to action, "check" to check)
}
