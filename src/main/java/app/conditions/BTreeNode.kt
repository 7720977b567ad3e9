/*
 * Node of a parsed condition tree; leaves hold operands, inner nodes operators.
 */
package app.conditions

data class BTreeNode(
    val left: BTreeNode?,
    val token: Any?,
    val right : BTreeNode?
)
