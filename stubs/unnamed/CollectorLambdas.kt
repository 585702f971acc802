/*
 * Stand-in for the compiled lambdas and values the small coroutine classes hand on: the collector that puts a flow's
 * values into a state (collectAsState), the action launched for one emitted value with the causes a newer value
 * cancels the previous one with, and a value whose flag marks that a suspending step has handled it.
 */
package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/** Kinds 1 and 3 put each value into state. */
class StateCollector(private val state: State, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            1, 3 -> state.value = value
            else -> throw IllegalStateException("StateCollector kind $kind")
        }
    }
}

/** Runs action with value (kinds 0 and 1 alike). The scope and completion are unused. */
class LaunchedAction<T>(private val action: suspend (T) -> Unit, private val value: T, private val scope: CoroutineScope, completion: Any?, private val kind: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(launched: CoroutineScope) = action(value)
}

class ActionCancellation : CancellationException("A newer action replaced this one")

class RequestCancellation : CancellationException("A newer request replaced this one")

/** A value handed through a suspending step; state.flag marks it handled. */
class FlagCarrier(@JvmField val state: FlagCarrierState)

class FlagCarrierState(@JvmField val flag: Any)
