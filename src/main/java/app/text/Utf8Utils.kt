/*
 * Counts UTF-8 bytes in one pass over UTF-16 chars after validating the range; each failed check
 * throws IllegalArgumentException.
 */
package app.text

// Number of bytes the given range takes when encoded as UTF-8; unpaired surrogates count as one byte.
fun String.utf8Length(beginIndex: Int = 0, endIndex: Int = length): Long {
    if (beginIndex < 0) throw IllegalArgumentException("beginIndex < 0: $beginIndex")
    require(endIndex >= beginIndex) { "endIndex < beginIndex: $endIndex < $beginIndex" }
    require(endIndex <= length) { "endIndex > string.length: $endIndex > $length" }

    var i = beginIndex
    var result = 0L
    while (i < endIndex) {
        val c = get(i).toInt()

        // For example, 'é' (0xE9) adds 2 and '€' (0x20AC) adds 3.
        when {
            c < 0x80 -> result++
            c < 0x800 -> result += 2
            c < 0xd800 || c > 0xdfff -> result += 3
            else -> {
                // A high surrogate at the end of the range sees 0 here and counts as one byte; a
                // valid pair such as U+1F600 adds 4 and skips both chars.
                val low = if (i + 1 < endIndex) get(i + 1).toInt() else 0
                if (c > 0xdbff || low !in 0xdc00..0xdfff) {
                    result++
                    i++
                    continue
                }
                result += 4
                i += 2
                continue
            }
        }
        i++
    }
    return result
}
