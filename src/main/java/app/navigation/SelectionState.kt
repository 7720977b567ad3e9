/*
 * Mutable holder for item lists, a count and an active flag, with no logic.
 */
package app.navigation

class SelectionState {
    var allItems: List<*> = emptyList<Any>()
    var visibleItems: List<*> = emptyList<Any>()
    var pendingItems: List<*> = emptyList<Any>()
    var selectedItems: List<*> = emptyList<Any>()
    var count: Int = 0
    var active: Boolean = false
}
