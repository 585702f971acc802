/*
 * Stand-in for the internals of Kotlin's coroutine contexts and of DataStore that compiled code names but the
 * libraries keep internal: CombinedContext, and the completable deferred of DataStore's update message (CompletableDeferredImpl in DataStoreUpdateMessage).
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CompletableDeferred

/** CombinedContext: element over the rest of the context, left. */
class CombinedContext(private val element: CoroutineContext.Element, private val left: CoroutineContext) : CoroutineContext {
    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? = element[key] ?: left[key]

    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R = operation(left.fold(initial, operation), element)

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        if (element[key] != null) return left
        val newLeft = left.minusKey(key)
        return when {
            newLeft === left -> this
            newLeft === EmptyCoroutineContext -> element
            else -> CombinedContext(element, newLeft)
        }
    }

    /** The elements, comma separated, in brackets (ComposeLambda2 kind 3 joins them). */
    @Suppress("UNCHECKED_CAST")
    override fun toString() = "[" + fold("", ComposeLambda2(3) as (String, CoroutineContext.Element) -> String) + "]"
}

/** A CompletableDeferred; W completes it with a state, as a failure when the state is a CompletedExceptionally. */
class CompletableDeferredImpl {
    val deferred = CompletableDeferred<Any?>()

    fun W(state: Any?): Boolean =
        if (state is CompletedExceptionally) deferred.completeExceptionally(state.cause) else deferred.complete(state)
}

/** DataStore's update message: b is completed when the update is done or cannot be. */
class DataStoreUpdateMessage(@JvmField val b: CompletableDeferredImpl)
