/*
 * Adapts a serializable payload to a two-argument function whose behavior is fixed by kind. Kinds
 * 0 and 1 pass a result key and Bundle to the lambda stored third in a Triple payload, then return
 * Unit. Any other kind treats the payload as a SafeCollector and acts as one fold step over an
 * emission's coroutine context. That step reaches internal coroutine members, which the file-level
 * suppressions allow.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION_ERROR", "UNCHECKED_CAST")
@file:OptIn(InternalCoroutinesApi::class)

package norlevia.master

import android.os.Bundle
import androidx.navigation.NavDirections
import java.io.Serializable
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlin.coroutines.CoroutineContext

/**
 * For kinds 0 and 1 the payload is a
 *   `Triple<NavDirections, String, (String, Bundle) -> Unit>`
 *   → third element is a lambda with signature `(String, Bundle) -> Unit`
 */

class FragmentResultRelay(
    private val payload: Serializable,
    private val kind: Int
) : (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any = when (kind) {
        0 -> {
            // Result listener registered by MasterFragmentActions
            val (_, _, callback) = payload as Triple<NavDirections, String, (String, Bundle) -> Unit>
            callback(p1 as String, p2 as Bundle)
            Unit
        }
        1 -> {
            // Result listener registered by MasterSheetFragment
            val (_, _, callback) = payload as Triple<NavDirections, String, (String, Bundle) -> Unit>
            callback(p1 as String, p2 as Bundle)
            Unit
        }
        else -> {
            // Counts matching elements of the emission context for a SafeCollector
            val safeCollector = payload as SafeCollector<*>

            val count = p1 as Int
            val element = p2 as CoroutineContext.Element
            val key = element.key
            val collectElement = safeCollector.collectContext[key]

            // For the Job key, the emitting Job is walked up through ScopeCoroutine parents until
            // it meets the collector's Job or a coroutine that is not a scope. For example, a
            // scope whose parent is the collector's Job ends equal and passes.
            if (key === Job) {
                val previousChild = collectElement as Job?
                var validChild = element as Job?
                loop@ while (validChild != null) {
                    if (validChild === previousChild) break@loop
                    if (validChild !is ScopeCoroutine<*>) break@loop
                    validChild = validChild.parentHandle?.parent
                }
                if (validChild !== previousChild) {
                    error(
                        "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " +
                            validChild + ", expected child of " + previousChild +
                            ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                    )
                }
                if (previousChild != null) count + 1 else count
            } else {
                // Any other element must be the very instance held in the collect context. A
                // mismatch returns Integer.MIN_VALUE, so the total stays far below the expected
                // count.
                if (element !== collectElement) Integer.MIN_VALUE else count + 1
            }
        }
    }
}
