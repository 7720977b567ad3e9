/*
 * Labels each token read from a condition string with one of four kinds.
 */
package app.conditions

/**
 * The kind of a token read from a branching condition such as "(1 || 2) && 3".
 */
enum class ResponseItem {
    Operand,
    LeftParenthesis,
    RightParenthesis,
    Operator
}
