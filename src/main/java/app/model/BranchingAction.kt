/*
 * Holds one branching action for a study configuration version: what to do to a target (show, hide
 * or mutate), optional payload, delay and interval strings, and integer ids that link it to a
 * condition and a target identifier.
 */
package app.model

data class BranchingAction(
    val actionId: Int,
    val typeBranching: BranchingType,
    val payload: String?,
    val delay: String?,
    val interval: String?,
    val uniqueControlIdentifier: String,
    val studyConfigurationVersionId: Int,
    val branchingConditionId: Int,
    val targetIdentifierId: Int
) {

    /**
     * Prints every constructor property in declaration order, with nullable strings shown as
     * "null".
     */
    override fun toString(): String {
        return "BranchingAction(actionId=${this.actionId}, typeBranching=${this.typeBranching}, payload=${this.payload}, delay=${this.delay}, interval=${this.interval}, uniqueControlIdentifier=${this.uniqueControlIdentifier}, studyConfigurationVersionId=${this.studyConfigurationVersionId}, branchingConditionId=${this.branchingConditionId}, targetIdentifierId=${this.targetIdentifierId})"
    }

    /**
     * The kind of change applied to the target.
     */
    enum class BranchingType {
        SHOW,
        HIDE,
        MUTATE
    }
}
