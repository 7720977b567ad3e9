package app.sequences

class ReversedItemsIterator(
    private val source: IndexedSource,
) : Iterator<IndexedSource> {

    private var remaining = source.size

    override fun next(): IndexedSource {
        // The index counts up from 0. With size 3, remaining goes 3, 2, 1 and the indices read are
        // 0, 1, 2.
        val index = source.size - remaining
        remaining--
        return source[index]
    }

    override fun hasNext(): Boolean = remaining > 0
}
