/*
 * Text helpers: a lambda-based text-change listener for EditText and a scan that reports whether a
 * string holds emoji or emoji-like symbols. containsEmoji walks the UTF-16 chars, joins surrogate
 * pairs into code points, tests single chars against fixed ranges, and returns at the first hit.
 */
package app.navigation

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.appcompat.widget.AppCompatEditText

fun EditText.addOnTextChanged(onTextChanged: (CharSequence?) -> Unit): TextWatcher {
    val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            onTextChanged(s)
        }

        override fun afterTextChanged(s: Editable?) {}
    }
    addTextChangedListener(textWatcher)
    // Returning the watcher lets the caller remove it later with removeTextChangedListener.
    return textWatcher
}

@JvmName("addOnTextChangedAppCompat")
fun AppCompatEditText.addOnTextChanged(onTextChanged: (CharSequence?) -> Unit): TextWatcher {
    // The cast makes the call go to the EditText extension rather than recursing into this one.
    return (this as EditText).addOnTextChanged(onTextChanged)
}

fun String.containsEmoji(): Boolean {
    if (isNotEmpty()) {
        val len = length
        for (i in 0..<len) {
            val codePoint = get(i)
            if (codePoint.code in 0xD800..0xDBFF) {
                val highSurrogate = codePoint
                // A high surrogate as the last char makes the function return false.
                val lowSurrogate = getOrNull(i + 1) ?: return false
                // Combines the pair: D83D DE00 gives 0x3D*0x400 + 0x200 + 0x10000 = 0x1F600.
                val unicodePoint = (highSurrogate.code - 0xD800) * 0x400 +
                        (lowSurrogate.code - 0xDC00) + 0x10000
                if (unicodePoint in 0x1D000..0x1F77F) {
                    return true
                }
                // Every code point built from a pair is at least 0x10000, so this range accepts
                // any pair up to 0x1F9E6.
                if (unicodePoint in 0x231A..0x1F9E6) {
                    return true
                }
            } else if (codePoint.isHighSurrogate()) {
                if (get(i + 1) == '\u20e3') {
                    return true
                }
            } else if (codePoint.code in 0x2100..0x27FF) {
                return true
            } else if (codePoint.code in 0x2B05..0x2B07) {
                return true
            } else if (codePoint.code in 0x2934..0x2935) {
                return true
            } else if (codePoint.code in 0x3297..0x3299) {
                return true
            } else if (codePoint.code == 0xa9 || codePoint.code == 0xae || codePoint.code == 0x303d || codePoint.code == 0x3030 || codePoint.code == 0x2b55 || codePoint.code == 0x2b1c || codePoint.code == 0x2b1b || codePoint.code == 0x2b50) {
                return true
            } else if (codePoint.code in 0x1F600..0x1F64F) {
                return true
            } else if (codePoint.code in 0x1F300..0x1F5FF) {
                return true
            } else if (codePoint.code in 0x1F680..0x1F6FF) {
                return true
            } else if (codePoint.code in 0x2600..0x26FF) {
                return true
            } else if (codePoint.code in 0x2700..0x27BF) {
                return true
            } else if (codePoint.code in 0xFE00..0xFE0F) {
                return true
            } else if (codePoint.code in 0x1F900..0x1F9FF) {
                return true
            } else if (codePoint.code in 0x1F1E6..0x1F1FF) {
                return true
            } else if (codePoint.code in 0x1D000..0x1F77F) {
                return true
            } else if (codePoint.code == 0x1F923) {
                return true
            }
        }
    }
    return false
}
