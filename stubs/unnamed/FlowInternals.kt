/*
 * Stand-ins for the kotlinx.coroutines, Compose runtime, lifecycle and stdlib internals the first commit's suspend
 * bodies call: flow sharing's command flows (transformLatest, dropWhile, the no-value marker), snapshot flows and the
 * frame clock, exclusive jobs, repeatOnLifecycle's task, an event queue, a session runner, and joinToString (JoinToStringHelper).
 */
package unnamed

import android.content.Context
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** ChannelFlowTransformLatest: transform over each value of flow, cancelled by the next value. */
class LatestTransformFlow<T, R>(
    private val transform: suspend (FlowCollector<R>, T) -> Unit, private val flow: Flow<T>,
    private val context: CoroutineContext, private val capacity: Int, private val onBufferOverflow: BufferOverflow
) : Flow<R> {
    @OptIn(ExperimentalCoroutinesApi::class)
    override suspend fun collect(collector: FlowCollector<R>) =
        flow.transformLatest<T, R> { transform(this, it) }.buffer(capacity, onBufferOverflow).flowOn(context).collect(collector)
}

/** The commands started gives for a subscriber count. The completion is unused. */
class CommandSource(private val started: SharingStarted, completion: Any?) : suspend (FlowCollector<SharingCommand>, Int) -> Unit {
    override suspend fun invoke(collector: FlowCollector<SharingCommand>, count: Int) =
        collector.emitAll(started.command(MutableStateFlow(count)))
}

class DropWhileFlow<T>(private val flow: Flow<T>, private val predicate: suspend (T) -> Boolean, private val kind: Int) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) = flow.dropWhile(predicate).collect(collector)
}

/** Kind 3: true until the first START. */
class InitialCommandFilter(arity: Int, completion: Any?, private val kind: Int) : suspend (SharingCommand) -> Boolean {
    override suspend fun invoke(command: SharingCommand) = command != SharingCommand.START
}

class FirstSubscriberCheck(arity: Int, completion: Any?) : suspend (Int) -> Boolean {
    override suspend fun invoke(count: Int) = count > 0
}

/** True once animations run again (a duration scale above 0). */
class ResumeCheck(arity: Int, completion: Any?) : suspend (Float) -> Boolean {
    override suspend fun invoke(scale: Float) = scale > 0f
}

object FlowMarkers {
    /** NO_VALUE: what a state flow's initial value is when it has none. */
    @JvmField
    val noValue: Any = Sentinel("NO_VALUE", 0)
}

object FrameClock {
    /** withFrameNanos: waits for the next frame (every 16 ms here) and gives onFrame its time. */
    suspend fun <R> awaitFrame(onFrame: (Long) -> R): R {
        delay(16)
        return onFrame(System.nanoTime())
    }
}

object SnapshotFlows {
    /** snapshotFlow: read's value, and again whenever a frame finds it changed. */
    fun <T> observe(read: () -> T): Flow<T> = flow {
        while (true) {
            emit(read())
            FrameClock.awaitFrame { }
        }
    }.distinctUntilChanged()
}

/** Kind 20: the duration scale of scope's context. */
class SnapshotRead(private val kind: Int, private val scope: CoroutineScope) : () -> Float {
    override fun invoke() = Animations.durationScale(scope.coroutineContext)
}

/** Calls function, a compiled suspend function of one argument (argument, continuation), with argument. */
@Suppress("UNCHECKED_CAST")
suspend fun callSuspending(function: Function2<*, *, *>, argument: Any?): Any? =
    suspendCoroutineUninterceptedOrReturn { (function as (Any?, Any?) -> Any?)(argument, it) }

/** Kind 23: loader, a suspend function of a Context, called with context. The completion is unused. */
class ContextLoader(private val loader: Function2<*, *, *>, private val context: Any?, completion: Any?, private val kind: Int) :
    suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = callSuspending(loader, context)
}

typealias AsyncAction = suspend CoroutineScope.() -> Unit

/** Kind 1: runs action in the scope it is given. The completion is unused. */
class ScopedAction(private val action: AsyncAction, completion: Any?, private val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = action(scope)
}

/** Kind 2, repeatOnLifecycle: runs action each time host reaches state and cancels it when host drops below, until host is destroyed. */
class MainThreadTask(
    private val host: LifecycleHandle, private val state: LifecycleState, private val scope: CoroutineScope,
    private val action: AsyncAction, completion: Any?, private val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(outer: CoroutineScope) {
        if (host.currentState == LifecycleState.DESTROYED) return
        coroutineScope {
            var job: Job? = null
            val destroyed = CompletableDeferred<Unit>()
            val watcher = LifecycleWatcher { _, now ->
                if (now >= state && job == null) job = launch(block = action)
                if (now < state) job = job?.let { it.cancel(); null }
                if (now == LifecycleState.DESTROYED) destroyed.complete(Unit)
            }
            host.addObserver(watcher)
            try {
                destroyed.await()
            } finally {
                host.removeObserver(watcher)
            }
        }
    }
}

/** A run of runExclusive: its job and what the factory gave it. */
class JobEntry(@JvmField val job: Job, @JvmField val value: Any?)

/** Events for one target, handled one at a time by the coroutine that runs the loop. */
class EventQueue(@JvmField val target: Any?, private val handler: (Any?, QueuedEvent) -> Unit) {
    val channel = Channel<QueuedEvent>(Channel.UNLIMITED)
    var currentJob: Job? = null

    fun dispatch(target: Any?, event: QueuedEvent) = handler(target, event)
}

class QueuedEvent(@JvmField val value: Any?)

class SessionToken

/** The tokens of the sessions running. */
class SessionRegistry {
    val tokens = HashSet<SessionToken>()

    fun acquire() = SessionToken().also { tokens.add(it) }

    fun release(token: SessionToken) = tokens.remove(token)
}

fun interface SessionOwner {
    fun registry(): SessionRegistry
}

/** What a session handle last bound of its session's state. */
class SessionHandle {
    var binding: Any? = null
}

/** A session: the context it runs in, its state, and its work. */
class SessionRunner(val context: CoroutineContext, val state: StateFlow<Any?>, val work: AsyncAction)

/** Runs session's work. The completion is unused. */
class SessionWork(private val session: SessionRunner, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = session.work(scope)
}

object ContextElements {
    /** The caller's elements a session carries: all but its job and dispatcher. */
    fun from(context: CoroutineContext) = context.minusKey(Job).minusKey(ContinuationInterceptor)
}

object FlowOps {
    /** The state's value now. */
    fun bind(state: StateFlow<*>) = state.value
}

/**
 * Merged suspend blocks that end only by cancellation: kind 0 gives each pointer event to onGesture; kind 3 has a
 * repository refresh for a context, then waits; kind 7 runs a session's work with the caller's elements, then waits.
 */
class SuspendBlock(private val a: Any?, private val b: Any?, private val c: Any?, private val d: Any?, completion: Any?, private val kind: Int) :
    suspend (CoroutineScope) -> Nothing {
    constructor(a: Any?, b: Any?, c: Any?, completion: Any?, kind: Int) : this(a, b, c, null, completion, kind)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): Nothing {
        when (kind) {
            0 -> while (true) {
                val pass = (d as GestureConfig).pass
                val event = (a as androidx.compose.ui.input.pointer.PointerInputScope).awaitPointerEventScope { awaitPointerEvent(pass) }
                (b as (Any?) -> Any?)(event)
            }
            3 -> (a as Repository).refresh(b as Context)
            7 -> withContext(c as CoroutineContext) { (b as SessionWork)(this) }
            else -> throw IllegalStateException("SuspendBlock kind $kind")
        }
        awaitCancellation()
    }

    constructor(a: Any?, b: Any?, completion: Any?, kind: Int) : this(a, b, null, null, completion, kind)
}

object JoinToStringHelper {
    /** joinToString with prefix, postfix, limit and truncated left at their defaults (mask 30). */
    @JvmStatic
    fun joinToString(items: Iterable<*>, separator: CharSequence, prefix: CharSequence?, postfix: CharSequence?, transform: Function1<*, *>?, mask: Int): String {
        @Suppress("UNCHECKED_CAST")
        val label = transform as ((Any?) -> CharSequence)?
        return items.joinToString(separator, prefix ?: "", postfix ?: "", transform = label)
    }
}
