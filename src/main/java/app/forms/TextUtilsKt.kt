/*
 * Provides string helpers for parsing form text: pulling a spaced integer out of a label, and
 * flagging one- or two-character strings as invalid XML content. isInvalidXmlChar builds its
 * comparison strings with codePointToString, so what it flags depends on how that helper turns
 * numbers into strings.
 */
package app.forms

/**
 * Parses white space followed by int and returns the int
 */
fun String.parseSpacedInt(): Int? {
    // Matches the first whitespace character followed by zero or more digits: "Visit 12" gives "
    // 12" and then 12, but "a b 4" stops at the first " " with no digits, which trims to "" and
    // gives null.
    val match = Regex("\\s[0-9]*").find(this)
    return match?.groups?.first()?.value?.trim()?.toIntOrNull()
}

fun String.isInvalidXmlChar(): Boolean {
    // Empty strings and strings longer than two characters are never flagged.
    if (length == 0 || length > 2) return false
    if (length == 2 && this == "&#") return true

    if (codePointToString(0xfffe) == this) return true
    if (codePointToString(0xffff) == this) return true

    // Walks the high surrogate range 0xD800 to 0xDBFF; the loop stops on a match or at the last
    // value, so the check after it is true only for a lone high surrogate.
    var i = 0xD800
    while (i.toChar().toString() != this) {
        if (i == 0xDBFF) break
        i++
    }
    if (i.toChar().toString() == this) return true
    // Same walk over the low surrogate range 0xDC00 to 0xDFFF.
    i = 0xDC00
    while (i.toChar().toString() != this) {
        if (i == 0xDFFF) break
        i++
    }
    if (i.toChar().toString() == this) return true

    // Any single control character below space, except tab, newline and carriage return, is
    // invalid.
    if (length == 1 && this[0] < ' ' && this[0] != '\t' && this[0] != '\n' && this[0] != '\r') return true
    // A match against any listed control value gives true; otherwise only the pipe character is
    // flagged.
    return if (this != codePointToString(0) &&
            this != codePointToString(1) &&
            this != codePointToString(2) &&
            this != codePointToString(3) &&
            this != codePointToString(4) &&
            this != codePointToString(5) &&
            this != codePointToString(6) &&
            this != codePointToString(7) &&
            this != codePointToString(8) &&
            this != codePointToString(0x0B) &&
            this != codePointToString(0x0C) &&
            this != codePointToString(0x0E) &&
            this != codePointToString(0x0F) &&
            this != codePointToString(0x10) &&
            this != codePointToString(0x11) &&
            this != codePointToString(0x12) &&
            this != codePointToString(0x13) &&
            this != codePointToString(0x14) &&
            this != codePointToString(0x15) &&
            this != codePointToString(0x16) &&
            this != codePointToString(0x17) &&
            this != codePointToString(0x18) &&
            this != codePointToString(0x19) &&
            this != codePointToString(0x1A) &&
            this != codePointToString(0x1B) &&
            this != codePointToString(0x1C) &&
            this != codePointToString(0x1D) &&
            this != codePointToString(0x1E) &&
            this != codePointToString(0x1F)) {
        this == codePointToString(0x7C) // Pipe is invalid
    } else {
        true
    }
}

/**
 * Builds a string from the non-ignorable bytes of the given value, highest byte first, trimmed.
 */
fun codePointToString(i: Int): String {
    // Each of the four bytes, high to low, is appended unless Character reports it
    // identifier-ignorable, and the result is trimmed. For 0x7C the three zero bytes are ignorable
    // and are skipped, giving "|".
    val s = StringBuilder(4)
    for (j in 3 downTo 0) {
        val nextChar = i shr 8 * j and 0xFF
        if (!Character.isIdentifierIgnorable(nextChar)) {
            s.append(nextChar.toChar())
        }
    }
    return s.toString().trim()
}
