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

/**
 * Expects the pair from launchAsync: the Deferred first, its scope second. The callback runs on
 * Main.
 */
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
            // Runs even when the task is cancelled, before the early return.
            EventBusFacade.postContinuousEvent(SearchResultsEvent())
        }
        block(result, error)
    }
}

internal fun CoroutineScope.launchAsync(block: suspend CoroutineScope.() -> Any?): Pair<*, *> {
    return Pair(
        this.async(Dispatchers.IO, CoroutineStart.LAZY) {
            EventBusFacade.postContinuousEvent(ListOpenedEvent())
            block()
        }, this
    )
}
