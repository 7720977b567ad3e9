/*
 * Describes the input rules for a numeric response: integer and decimal digit limits, each with a
 * flag saying whether that limit is required, a flag for manual decimal entry, and optional
 * soft-stop and hard-stop bounds. getRecord turns these into a NumericFieldTemplate for a given
 * field.
 */
package app.form.content

import app.model.NumericFieldTemplate

data class NumericFieldContent(
    val maximumResponseIntegerCount: Int,
    val isMaximumIntegerCountRequired: Boolean,
    val maximumResponseDecimalCount: Int,
    val isMaximumDecimalCountRequired: Boolean,
    val isManualDecimalEntryRequired: Boolean,
    val lowerBoundOfSoftStop: Double?,
    val upperBoundOfSoftStop: Double?,
    val lowerBoundOfHardStop: Double?,
    val upperBoundOfHardStop: Double?,
) {
    /**
     * Null bounds pass through as null, the four bounds are copied without comparing them to each
     * other, and the id is 0.
     */
    fun getRecord(fieldTemplateId: Int) = NumericFieldTemplate(
            0,
            maximumResponseIntegerCount = maximumResponseIntegerCount,
            isMaximumIntegerCountRequired = isMaximumIntegerCountRequired,
            maximumResponseDecimalCount = maximumResponseDecimalCount,
            isMaximumDecimalCountRequired = isMaximumDecimalCountRequired,
            isManualDecimalEntryRequired = isManualDecimalEntryRequired,
            lowerBoundOfSoftStop = lowerBoundOfSoftStop,
            upperBoundOfSoftStop = upperBoundOfSoftStop,
            lowerBoundOfHardStop = lowerBoundOfHardStop,
            upperBoundOfHardStop = upperBoundOfHardStop,
            fieldTemplateId = fieldTemplateId,
        )
}
