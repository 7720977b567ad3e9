/*
 * Pairs a branching condition with the list of its evaluated states.
 */
package app.model

data class BranchingConditionWithEvalStates(
  val branchingCondition: BranchingCondition,
  val evaluatedStates: List<BranchingConditionEvaluated>
)
