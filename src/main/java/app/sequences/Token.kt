/*
 * Sealed singleton tokens whose string and hash come from their class name.
 */
package app.sequences

sealed class Token {
    object TokenStart : Token()
    object TokenEnd : Token()

    override fun toString(): String = this::class.simpleName!!
    override fun hashCode(): Int = toString().hashCode()
}
