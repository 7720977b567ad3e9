/*
 * Wraps a source in reverse-order Iterables; each iterator() call starts a fresh walk from the
 * last index, so they can be looped over repeatedly.
 */
package app.sequences

fun IndexedSource.reversedItems(): Iterable<IndexedSource> =
    object : Iterable<IndexedSource> {
        override fun iterator(): Iterator<IndexedSource> =
            ReversedItemsIterator(this@reversedItems)
    }

fun IndexedSource.reversedNames(): Iterable<String> =
    object : Iterable<String> {
        override fun iterator(): Iterator<String> =
            ReversedNamesIterator(this@reversedNames)
    }
