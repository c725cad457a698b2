package kotlinx.coroutines.flow.internal

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.coroutineContext

/**
 * A [ChannelFlow] implementation that operates on another flow before it.
 */
internal abstract class ChannelFlowOperator<S, T>(
    capacity: Int,
    context: CoroutineContext,
    onBufferOverflow: BufferOverflow,
    @JvmField val g: Flow<S>
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {
    override suspend fun a(collector: FlowCollector<T>) {
        /*
         * Fast-path for capacity -3: collect directly when the combined context equals
         * the collector's context, or undispatched when the dispatcher stays the same.
         */
        if (e == -3) {
            val collectContext = coroutineContext
            val newContext = if (!kotlinx.coroutines.b(d)) collectContext + d
                else kotlinx.coroutines.a(collectContext, d, false) // compute resulting collect context
            // The context does not change, so k runs directly in the caller's coroutine with no
            // channel or context switch.
            if (newContext == collectContext)
                return k(collector)
            // Same dispatcher: collect undispatched in the new context
            if (newContext[ContinuationInterceptor] == collectContext[ContinuationInterceptor]) {
                // SendingCollector and NopCollector pass through as they are. Any other collector
                // is wrapped together with the caller's context before k runs in newContext.
                val safeCollector =
                    if (collector is SendingCollector<*> || collector is NopCollector) collector
                    else UndispatchedContextCollector(collector, coroutineContext)
                return kotlinx.coroutines.flow.internal.a(
                    newContext,
                    safeCollector,
                    kotlinx.coroutines.internal.b(newContext)
                ) { k(it) }
            }
        }
        // slow-path: use super.a(...)
        return super.a(collector)
    }

    /**
     * The producer side of the slow path: k emits into a SendingCollector built over this scope.
     */
    override suspend fun f(scope: ProducerScope<T>) {
        k(SendingCollector(scope))
    }
    // Specific implementation.

    protected abstract suspend fun k(collector: FlowCollector<T>)

    /**
     * Shows the upstream flow g first, then the channel settings from ChannelFlow.
     */
    override fun toString(): String = "$g -> ${super.toString()}"
}
