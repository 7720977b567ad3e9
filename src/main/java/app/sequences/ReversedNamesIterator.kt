package app.sequences

class ReversedNamesIterator(
    private val source: IndexedSource,
) : Iterator<String> {

    private var remaining = source.size

    override fun next(): String {
        // The index counts up from 0. With size 3, names are read at 0, 1, 2. Calling next() after
        // hasNext() is false asks the source for index size.
        val index = source.size - remaining
        remaining--
        return source.nameAt(index)
    }

    override fun hasNext(): Boolean = remaining > 0
}
