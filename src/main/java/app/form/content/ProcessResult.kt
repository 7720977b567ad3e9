package app.form.content

/**
 * What a parser or evaluator hands back: the value it produced and the problems it met on the
 * way. A parse that found problems still returns its value; the caller decides what to keep.
 */
class ProcessResult<out T>(val value: T, val items: List<Exception>)
