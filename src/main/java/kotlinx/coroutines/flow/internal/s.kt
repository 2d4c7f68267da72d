/*
 * Forwards each emitted value downstream by running the downstream emit through
 * withContextUndispatched with emitContext.
 */
package kotlinx.coroutines.flow.internal

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.internal.threadContextElements

/**
 * Collector that emits each value to the downstream collector within [emitContext].
 */
internal class s<T>(
    downstream: FlowCollector<T>,
    emitContext: CoroutineContext
) : FlowCollector<T> {

    private val wwN: CoroutineContext = emitContext
    /**
     * Derived from emitContext once at construction, then reused by every emit call.
     */
    private val wwL = threadContextElements(emitContext)
    /**
     * One lambda shared by every value.
     */
    private val wwM: suspend (T) -> Unit = { downstream.emit(it) }
    
    override suspend fun emit(value: T) {
        withContextUndispatched(wwN, value, wwL, wwM)
    }
}
