/*
 * Two markers for how a condition's evaluated payload writes its dates.
 */
package app.conditions

/**
 * Marks how a date stored in a condition's evaluated payload is written: as an ISO date with its
 * zone, or as UTC milliseconds.
 */
enum class ValueType {
    MDDDateTimeString,
    DateTimeStringNoTimeZone
}
