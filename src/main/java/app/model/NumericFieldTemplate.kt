/*
 * Describes the rules for a numeric field template: maximum integer and decimal digit counts with
 * flags saying whether each is required, and whether manual decimal entry is required. It also
 * holds optional soft-stop and hard-stop bounds, linked by fieldTemplateId.
 */
package app.model

data class NumericFieldTemplate(
    val id: Int,
    val maximumResponseIntegerCount: Int,
    val isMaximumIntegerCountRequired: Boolean,
    val maximumResponseDecimalCount: Int,
    val isMaximumDecimalCountRequired: Boolean,
    val isManualDecimalEntryRequired: Boolean,
    val lowerBoundOfSoftStop: Double?,
    val upperBoundOfSoftStop: Double?,
    val lowerBoundOfHardStop: Double?,
    val upperBoundOfHardStop: Double?,
    val fieldTemplateId: Int
) {

    /**
     * Each of the four bounds is nullable on its own, so a range may be open at either end and
     * prints as "null".
     */
    override fun toString(): String {
        return "NumericFieldTemplate(id=${this.id}, maximumResponseIntegerCount=${this.maximumResponseIntegerCount}, isMaximumIntegerCountRequired=${this.isMaximumIntegerCountRequired}, maximumResponseDecimalCount=${this.maximumResponseDecimalCount}, isMaximumDecimalCountRequired=${isMaximumDecimalCountRequired}, isManualDecimalEntryRequired=${this.isManualDecimalEntryRequired}, lowerBoundOfSoftStop=${this.lowerBoundOfSoftStop}, upperBoundOfSoftStop=${this.upperBoundOfSoftStop}, lowerBoundOfHardStop=${this.lowerBoundOfHardStop}, upperBoundOfHardStop=${this.upperBoundOfHardStop}, fieldTemplateId=${this.fieldTemplateId})"
    }
}
