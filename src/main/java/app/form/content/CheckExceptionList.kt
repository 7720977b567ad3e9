/*
 * Appends to the caller's list, which the caller then reads back through exceptions. In
 * anyFlagged, an optional MissingKeyError counts as unflagged, while any exception of another type
 * counts as flagged.
 */
package app.form.content

/**
 * Collects the problems a parse meets, so it can go on and report them all at the end.
 */
class CheckExceptionList(val exceptions: MutableList<Exception>) {
    fun addException(exception: Exception) {
        exceptions.add(exception)
    }

    fun add(exception: Exception) = addException(exception)

    /** True when a problem was met that the parse could not fall back from: a required key
     * missing or of the wrong type, or any other error. */
    fun anyFlagged(): Boolean =
        exceptions.any { (it as? MissingKeyError)?.isRequired ?: (it as? TypeMismatchError)?.isRequired ?: true }
}
