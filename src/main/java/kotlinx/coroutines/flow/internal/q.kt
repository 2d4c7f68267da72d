package kotlinx.coroutines.flow.internal

import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that forwards every emitted value into a [SendChannel].
 */
class q<T>(
    channel: SendChannel<T>
) : FlowCollector<T> {

    private val wwJ: SendChannel<T> = channel
    
    override suspend fun emit(value: T) {
        // Suspends while the channel is full, so a slow consumer slows the upstream emitter;
        // throws if the channel is already closed.
        wwJ.send(value)
    }
}
