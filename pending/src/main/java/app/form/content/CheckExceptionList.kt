package app.form.content

/**
 * Collects the problems a parse meets, so it can go on and report them all at the end.
 */
class CheckExceptionList(val exceptions: MutableList<Exception>) {
    fun addException(exception: Exception) {
        exceptions.add(exception)
    }

    fun add(exception: Exception) = addException(exception)
}
