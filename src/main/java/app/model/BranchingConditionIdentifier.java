/*
 * Immutable value pairing a branching condition id with a condition identifier id. Equality,
 * hashing and the text form all use both ids, so two instances with the same pair can stand in for
 * each other as map keys or set members.
 */
package app.model;

public final class BranchingConditionIdentifier {
  private final int branchingConditionId;

  private final int conditionIdentifierId;

  public BranchingConditionIdentifier(int branchingConditionId, int conditionIdentifierId) {
    this.branchingConditionId = branchingConditionId;
    this.conditionIdentifierId = conditionIdentifierId;
  }

  public final int getBranchingConditionId() {
    return this.branchingConditionId;
  }

  public final int getConditionIdentifierId() {
    return this.conditionIdentifierId;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    } else if (!(o instanceof BranchingConditionIdentifier)) {
      return false;
    } else {
      BranchingConditionIdentifier other = (BranchingConditionIdentifier) o;
      if (this.branchingConditionId != other.branchingConditionId) {
        return false;
      }
      return this.conditionIdentifierId == other.conditionIdentifierId;
    }
  }

  @Override
  public int hashCode() {
    // Combines the ids so that their order matters: the pair (1, 2) hashes to 1 * 31 + 2 = 33,
    // while (2, 1) hashes to 63.
    return this.branchingConditionId * 31 + this.conditionIdentifierId;
  }

  @Override
  public String toString() {
    return "BranchingCondition_Identifier(branchingConditionId=" + this.branchingConditionId + ", conditionIdentifierId=" + this.conditionIdentifierId + ")";
  }
}
