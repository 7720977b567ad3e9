/*
 * Two enums: the elements a date format string is split into, and the separators between them.
 */
package app.forms

/**
 * One date or time element of a Rave date format such as "dd MMM yyyy HH:nn".
 */
enum class FormatPart {
    Year4,
    Year2,
    MonthNumber,
    MonthName,
    Day,
    Hour24,
    Hour12,
    Minute,
    Second,
    Meridiem
}

/**
 * The character between two parts of a Rave date format.
 */
enum class FormatSeparator {
    Space,
    Slash,
    Colon
}
