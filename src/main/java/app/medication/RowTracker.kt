/*
 * Keeps the block and item option lists for a list display and derives counts, positions and
 * labels from their sizes.
 */
package app.medication

import form.field.CodedOption

/**
 * Tracks blocks and items shown in a list.
 */
class RowTracker {
    val blocks: ArrayList<CodedOption> = ArrayList()
    val items: ArrayList<CodedOption> = ArrayList()
    var isEnabled: Boolean = true
    var counter: Int = 0

    val blockCount: Int get() = blocks.size
    val itemCount: Int get() = items.size
    /**
     * Adds three to the two list sizes, so 2 blocks and 4 items give 9.
     */
    val totalCount: Int get() = (blockCount + itemCount) + 3
    val nextIndex: Int get() = itemCount + 1

    /**
     * With 4 items, adapter index 7 gives 1.
     */
    fun toLocalIndex(adapterIndex: Int): Int = (adapterIndex - 2) - itemCount
    fun previousIndex(index: Int): Int = index - 1

    fun formatWithBlockCount(prefix: String): String = prefix + String.format(" (%1\$d)", blockCount)
    fun formatWithTotal(prefix: String): String = prefix + String.format(" (%1\$d)", counter)

    companion object {}
}
