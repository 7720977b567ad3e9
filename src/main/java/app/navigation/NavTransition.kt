/*
 * Three choices for the animation played between screens.
 */
package app.navigation

/**
 * Direction of the slide animation when a screen replaces another: NORMAL goes forward, REVERSE
 * goes back, NONE shows no animation.
 */
enum class NavTransition {
    NORMAL,
    REVERSE,
    NONE
}
