/*
 * Four singleton modes that are themselves Tokens, named by class.
 */
package app.sequences

sealed class Mode : Token() {
    object ModeOne : Mode()
    object ModeTwo : Mode()
    object ModeThree : Mode()
    object ModeFour : Mode()
}
