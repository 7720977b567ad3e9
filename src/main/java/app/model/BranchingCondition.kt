/*
 * Holds one branching condition: an operator, a right-hand value and the unique control identifier
 * it applies to. It also records when it is evaluated and whether the value is downloaded from
 * Rave, scoped to a study configuration version.
 */
package app.model

data class BranchingCondition(
    val conditionId: Int,
    val operator: Operator,
    val rhs: String,
    val downloadFromRave: Boolean,
    val uniqueControlIdentifier: String,
    val executeUpon: ExecuteUpon,
    val studyConfigurationVersionId: Int
) {

    /**
     * Lists all seven properties in declaration order.
     */
    override fun toString(): String {
        return "BranchingCondition(conditionId=${this.conditionId}, operator=${this.operator}, rhs=${this.rhs}, downloadFromRave=${this.downloadFromRave}, uniqueControlIdentifier=${this.uniqueControlIdentifier}, executeUpon=${this.executeUpon}, studyConfigurationVersionId=${this.studyConfigurationVersionId})"
    }

    /**
     * The completion event that triggers evaluation; NONE means neither kind of completion.
     */
    enum class ExecuteUpon {
        NONE,
        FORM_COMPLETION,
        FIELD_COMPLETION
    }

    /**
     * rhs stays a raw String whatever operator is chosen.
     */
    enum class Operator {
        COMPLETE,
        NOT_COMPLETE,
        DICTATE,
        IS_EMPTY,
        IS_NOT_EMPTY,
        NOT_EQUALS,
        EQUALS,
        GREATER_THAN,
        GREATER_THAN_OR_EQUAL,
        LESS_THAN,
        LESS_THAN_OR_EQUAL,
        COMPOSITE
    }
}
