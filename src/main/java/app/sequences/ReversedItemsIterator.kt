/*
 * Yields a source's items from the last index down to 0; size 3 gives indices 2, 1, 0.
 */
package app.sequences

class ReversedItemsIterator(
    private val source: IndexedSource,
) : Iterator<IndexedSource> {

    private var remaining = source.size

    override fun next(): IndexedSource {
        remaining--
        val index = remaining
        return source[index]
    }

    override fun hasNext(): Boolean = remaining > 0
}
