/*
 * Three result codes: success, a format mismatch, or a failed conversion.
 */
package app.forms

/**
 * Outcome of the last parse or format call of a [RaveDateFormatter].
 */
enum class FormatStatus {
    OK,
    FormatDiffers,
    ConversionFailed
}
