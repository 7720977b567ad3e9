/*
 * Derives the row count, section flags and corner shapes that FormListAdapter uses to lay out its
 * list. itemCount must add rows in the same order and under the same conditions as the adapter's
 * getItemViewType, or positions and types drift apart.
 */
package app.formlist

import app.navigation.CornerType

fun FormListWrapper.itemCount(): Int {

    // Top row: always 1
    var count = 1

    // Scheduled forms
    count += scheduledForms.size

    // If both sides exist, add the divider between them
    if (hasBothSections()) {
        count += 1
    }

    // Anytime forms
    count += anytimeForms.size

    if (showMedications) {

        if (hasDataRows()) {
            count += 1 // divider before medication
        }

        count += 1 // medication header

        if (hasNoCount()) {
            count += 1 // single footer row when there are no medications
        } else {
            count += medications.size
        }
    }

    // Trailing divider row if any section exists
    if (hasAnyRows()) {
        count += 1
    }

    return count
}

/**
 * Picks the rounded corners for a row from its index within its section. Header and medication
 * rows share one section where the header is index 0 and medications run from 1 to
 * medications.size, hence the +1 size and that lastIndex. The literals 2, 3, 5 and 6 match the
 * adapter's scheduled, anytime, header and medication type constants. Example: with 3 medications
 * the header gets TOP_CORNER, index 3 BOTTOM_CORNER, and 1 and 2 NO_CORNER.
 */
fun FormListWrapper.cornerFor(position: Int, viewType: Int): CornerType {

    val sectionSize = when (viewType) {
        6, 5 -> medications.size + 1
        3 -> anytimeForms.size
        2 -> scheduledForms.size
        else -> return CornerType.NO_CORNER
    }

    val lastIndex = when (viewType) {
        6, 5 -> extraItemCount()
        3 -> lastAnytimeIndex()
        2 -> lastScheduledIndex()
        else -> -1
    }

    return when {
        sectionSize == 1 && position == 0 -> CornerType.BOTH_CORNER
        position == 0 -> CornerType.TOP_CORNER
        position == lastIndex -> CornerType.BOTTOM_CORNER
        else -> CornerType.NO_CORNER
    }
}

/**
 * Counts content rows only, with no dividers or top row: forms plus, when medications are shown,
 * the header and either one footer (medicationCount 0) or one row per medication.
 */
fun FormListWrapper.totalRowCount(): Int {
    var count = 0
    count += anytimeForms.size
    count += scheduledForms.size
    if (showMedications) {

        val medCount = if (medicationCount == 0) 1 else medications.size

        count += medCount + 1
    }
    return count
}

fun FormListWrapper.hasBothSections(): Boolean =
    anytimeForms.isNotEmpty() && scheduledForms.isNotEmpty()

fun FormListWrapper.lastScheduledIndex(): Int =
    scheduledForms.size - 1

fun FormListWrapper.extraItemCount(): Int =
    medications.size

fun FormListWrapper.lastAnytimeIndex(): Int =
    anytimeForms.size - 1

fun FormListWrapper.hasDataRows(): Boolean =
    anytimeForms.isNotEmpty() || scheduledForms.isNotEmpty()

/**
 * Keys on medicationCount, not on the size of the medications list.
 */
fun FormListWrapper.hasNoCount(): Boolean =
    medicationCount == 0

fun FormListWrapper.hasAnyRows(): Boolean =
    anytimeForms.isNotEmpty() || scheduledForms.isNotEmpty() || showMedications
