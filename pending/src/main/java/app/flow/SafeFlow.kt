/*
 * Each collection wraps the collector in a SafeCollector bound to the caller's coroutine context,
 * and releases it afterwards even when doCollect throws.
 */
package app.flow

import kotlin.coroutines.coroutineContext

internal abstract class SafeFlow<T> : Flow<T> {
    abstract suspend fun doCollect(collector: FlowCollector<T>)

    override suspend fun collect(collector: FlowCollector<T>) {
        val safeCollector = SafeCollector(collector, coroutineContext)
        try {
            doCollect(safeCollector)
        } finally {
            safeCollector.releaseIntercepted()
        }
    }
}
