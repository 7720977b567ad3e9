/*
 * Small list helpers plus a comma splitter that remembers its answers. splitFieldList keeps each
 * raw string's trimmed, non-empty parts in one shared map guarded by that map's lock. reset
 * empties the map.
 */
package app.util

/**
 * List helpers for the data-point and condition loading in NetworkClient. Split field lists are
 * remembered until reset(), which each new download calls.
 */
object CollectionUtils {
    private val splitCache = HashMap<String, List<String>>()

    fun reset() = synchronized(splitCache) { splitCache.clear() }

    /**
     * Always returns a new ArrayList, so adding to or removing from it leaves the source list
     * unchanged, though both lists hold the same elements.
     */
    fun <T> copyList(list: List<T>): ArrayList<T> = ArrayList(list)

    fun <T> addAllTo(target: MutableCollection<T>, source: Collection<T>) {
        target.addAll(source)
    }

    fun <T> first(list: List<T>?): T? = list?.firstOrNull()

    /** A condition identifier may name several fields, separated by commas. */
    fun splitFieldList(fieldOIDs: String?): List<String> {
        if (fieldOIDs.isNullOrBlank()) return emptyList()
        return synchronized(splitCache) {
            // The cache is keyed on the untrimmed input, so "A,B" and " A,B" are stored apart. For
            // example, "A, ,B," yields [A, B], and a later call with the same string gets the same
            // list instance.
            splitCache.getOrPut(fieldOIDs) { fieldOIDs.split(",").map { it.trim() }.filter { it.isNotEmpty() } }
        }
    }
}
