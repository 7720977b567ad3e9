/*
 * Groups one branching condition with its actions and its evaluated states for a single
 * identifier.
 */
package app.model

data class BranchingConditionWithActions (
     val identifierId: Int,
     val fieldOID:String?,
     val branchingCondition: BranchingCondition,
     val branchingActions: List<BranchingAction>,
     val evaluatedStates: List<BranchingConditionEvaluated>

)
