/*
 * Six rounding choices: both, top, bottom, a single bottom corner, or none.
 */
package app.navigation

/**
 * Which corners of a row or panel background are rounded.
 */
enum class CornerType {
    BOTH_CORNER,
    TOP_CORNER,
    BOTTOM_CORNER,
    BOTTOM_LEFT_ONLY,
    BOTTOM_RIGHT_ONLY,
    NO_CORNER
}
