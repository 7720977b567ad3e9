/*
 * Runs work as a lazy Deferred on Dispatchers.IO, paired with its scope, then awaits it on the
 * main thread and hands the result or exception to a callback. launchAsync must be followed by
 * runCatchingSuspend, because the lazy Deferred runs only when it is awaited. ListOpenedEvent is
 * posted as the body starts, and SearchResultsEvent once the wait ends.
 */
package app.navigation

import app.controller.EventBusFacade
import app.event.ListOpenedEvent
import app.event.SearchResultsEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

internal fun Pair<*, *>.runCatchingSuspend(block: (Any?, Exception?) -> Unit) {
    (this.second as CoroutineScope).launch(
        Dispatchers.Main
    ) {
        var result: Any? = null
        var error: Exception? = null
        try {
            val task = this@runCatchingSuspend.first as Deferred<*>
            result = task.await()
        } catch (e: CancellationException) {
            // A cancelled task does not report back to the caller
            return@launch
        } catch (e: Exception) {
            error = e
        } finally {
            // Runs before the early return on cancellation, so SearchResultsEvent is posted
            // however the await ends.
            EventBusFacade.postContinuousEvent(SearchResultsEvent())
        }
        block(result, error)
    }
}

internal fun <T> CoroutineScope.launchAsync(block: suspend CoroutineScope.() -> T): Pair<Deferred<T>, CoroutineScope> {
    return Pair(
        this.async(Dispatchers.IO, CoroutineStart.LAZY) {
            EventBusFacade.postContinuousEvent(ListOpenedEvent())
            block()
        }, this
    )
}

/**
 * The same as launchAsync.
 */
internal fun <T> CoroutineScope.runInBackground(block: suspend CoroutineScope.() -> T): Pair<Deferred<T>, CoroutineScope> =
    launchAsync(block)

/**
 * JvmName keeps this overload from clashing on the JVM with the untyped one, since both erase to
 * the same signature.
 */
@Suppress("UNCHECKED_CAST")
@JvmName("runCatchingSuspendTyped")
internal fun <T> Pair<Deferred<T>, CoroutineScope>.runCatchingSuspend(block: (T?, Exception?) -> Unit) =
    (this as Pair<*, *>).runCatchingSuspend { result, error -> block(result as T?, error) }
