/*
 * Stand-in for the coroutine pieces the app's lambdas start and signal: launch with Java-callable defaults, the
 * compiled suspend lambdas they launch, a recomposer-like service's shut-down state, a sent-values channel, and a
 * dispatcher session that runs blocks on the thread that registered with it.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

object Coroutines {
    /** launch; bit 1 of mask leaves context at its default, the empty context. */
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, block: suspend CoroutineScope.() -> Unit, mask: Int): Job =
        scope.launch(if (mask and 1 != 0 || context == null) EmptyCoroutineContext else context, block = block)
}

/** A merged suspend lambda; kind 2 calls the suspend function block (value, continuation) with value. The completion is unused: launch gives its own. */
class SuspendSetValue(private val block: (Any?, Any?) -> Any?, private val value: Int, completion: Continuation<*>?, private val kind: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            2 -> suspendCoroutineUninterceptedOrReturn<Any?> { block(value, it) }
            else -> throw IllegalStateException("SuspendSetValue kind $kind")
        }
    }
}

/** A merged suspend lambda; kind 12 puts text on the clipboard. The completion is unused: launch gives its own. */
class SuspendUpdate(private val clipboard: Clipboard, private val text: TextValue, completion: Continuation<*>?, private val kind: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            12 -> clipboard.setText(text)
            else -> throw IllegalStateException("SuspendUpdate kind $kind")
        }
    }
}

/** Hands each change sent to the registry to its listeners and children, until cancelled. The completion is unused. */
class SuspendCollect(private val registry: Registry, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        registry.changes.collect { registry.dispatch(it) }
    }
}

/** Recomposer.State, as far as used. */
enum class ServiceState { Inactive, ShutDown }

/** A service's state, and why it closed, both written under lock. */
class CompletionState {
    @JvmField
    val lock = Any()

    @JvmField
    var closeCause: Throwable? = null

    @JvmField
    val stateFlow = MutableStateFlow(ServiceState.Inactive)
}

/** Sends values to a channel that a collector receives from. */
class Publisher {
    val channel = Channel<Any?>(Channel.UNLIMITED)

    fun send(value: Any?) {
        channel.trySend(value)
    }
}

/** Something that can be closed. */
fun interface Session {
    fun close()
}

/** A merged task; kind 0 runs a block on thread: at once when called there, else launched in scope (which runs there). */
class ThreadTask(private val kind: Int, private val thread: Thread, private val scope: CoroutineScope) : (() -> Any?) -> Unit {
    override fun invoke(block: () -> Any?) {
        when (kind) {
            0 -> if (Thread.currentThread() === thread) block() else scope.launch { block() }
            else -> throw IllegalStateException("ThreadTask kind $kind")
        }
    }
}

/** What a dispatcher runs its blocks through. */
class ThreadCallback(private val task: (() -> Any?) -> Unit) {
    fun run(block: () -> Any?) = task(block)
}

/** Runs blocks through the callback registered with it, until closed. */
class ThreadDispatcher : Session {
    private var callback: ThreadCallback? = null

    fun register(callback: ThreadCallback) {
        this.callback = callback
    }

    /** False when no callback is registered. */
    fun dispatch(block: () -> Any?): Boolean {
        val callback = callback ?: return false
        callback.run(block)
        return true
    }

    override fun close() {
        callback = null
    }
}
