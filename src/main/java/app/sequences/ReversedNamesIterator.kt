/*
 * Yields names from last index to first; size 2 gives nameAt(1) then nameAt(0).
 */
package app.sequences

class ReversedNamesIterator(
    private val source: IndexedSource,
) : Iterator<String> {

    private var remaining = source.size

    override fun next(): String {
        remaining--
        val index = remaining
        return source.nameAt(index)
    }

    override fun hasNext(): Boolean = remaining > 0
}
