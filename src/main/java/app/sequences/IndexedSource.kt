/*
 * Each child is itself an IndexedSource reached by index, named by nameAt at that same index.
 */
package app.sequences

/**
 * An indexed collection of named child sources, walked by the iterators of this package.
 */
interface IndexedSource {
    val size: Int

    operator fun get(index: Int): IndexedSource

    fun nameAt(index: Int): String
}
