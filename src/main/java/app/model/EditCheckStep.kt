package app.model

data class EditCheckStep(val id: Int, val checkFunction: String?, val compareValue: String?,
                         val stepFieldOID: String?, val stepOrdinal: Int, val editCheckId: Int){
    // The first non-empty of compare value, step field and check function decides the source
    val stepType: ConditionValueSource?
        get() {
            // Recomputed on each read. Empty strings count as absent, and when all three are
            // absent the result is null.
            return when {
                !compareValue.isNullOrEmpty() -> ConditionValueSource.CompareValue
                !stepFieldOID.isNullOrEmpty() -> ConditionValueSource.UserEntry
                !checkFunction.isNullOrEmpty() -> ConditionValueSource.FunctionName
                else -> null
            }
        }
}
