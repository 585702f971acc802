/*
 * Stand-in for kotlinx.coroutines internals that the app's compiled code calls and that the library keeps
 * internal: symbols, CompletedExceptionally, CancellableContinuationImpl, DispatchedContinuation, the thread's
 * event loop for unconfined resumes, thread context elements and undispatched completions.
 */
@file:OptIn(InternalCoroutinesApi::class)

package unnamed

import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.CoroutineStackFrame
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.ThreadContextElement
import kotlinx.coroutines.handleCoroutineException

/** A named marker value (kotlinx's Symbol), compared by identity. */
class Sentinel(@JvmField val symbol: String, @JvmField val kind: Int) {
    override fun toString() = "<$symbol>"
}

/** The state of a continuation or job that ended with cause. */
class CompletedExceptionally(@JvmField val cause: Throwable, @JvmField val handled: Boolean) {
    override fun toString() = "CompletedExceptionally[$cause]"
}

/**
 * A continuation that can be cancelled through the Job of its context. Resume modes: 0 atomic, 1 cancellable,
 * 2 cancellable and reusable (handed back to its DispatchedContinuation when it suspends).
 */
class CancellableContinuationImpl<T>(@JvmField val resumeMode: Int, @JvmField val delegate: Continuation<T>) : Continuation<T> {
    /** What the continuation ended with: a raw value or CompletedExceptionally. */
    private class Done(val state: Any?, val cancelled: Boolean)

    private val done = AtomicReference<Done?>(null)
    private val decision = AtomicInteger(UNDECIDED)

    @Volatile
    private var parentHandle: DisposableHandle? = null

    override val context: CoroutineContext
        get() = delegate.context

    /** Neither resumed nor cancelled yet. */
    val isActive: Boolean
        get() = done.get() == null

    /** Cancels this continuation when the Job of its context is cancelled. */
    fun initCancellability() {
        if (parentHandle != null || !isActive) return
        val job = context[Job] ?: return
        val handle = job.invokeOnCompletion(onCancelling = true) { cancel(job.getCancellationException()) }
        parentHandle = handle
        if (!isActive) handle.dispose()
    }

    /** Ends the continuation with cause, unless it already ended; false then. */
    fun cancel(cause: Throwable): Boolean = complete(Done(CompletedExceptionally(cause, false), true))

    override fun resumeWith(result: Result<T>) {
        val exception = result.exceptionOrNull()
        val state = if (exception == null) result.getOrNull() else CompletedExceptionally(exception, false)
        if (complete(Done(state, false))) return
        // A resume after a cancellation is dropped; a second resume is a bug.
        if (done.get()?.cancelled != true) throw IllegalStateException("Already resumed, but proposed with update $state")
    }

    private fun complete(state: Done): Boolean {
        if (!done.compareAndSet(null, state)) return false
        parentHandle?.dispose()
        // Resumed before getResult ran: getResult returns the value itself. Otherwise the caller is suspended.
        if (decision.compareAndSet(UNDECIDED, RESUMED)) return true
        val value = state.state
        delegate.resumeWith(if (value is CompletedExceptionally) Result.failure(value.cause) else Result.success(value as T))
        return true
    }

    /** COROUTINE_SUSPENDED, or what the continuation was already resumed with (a failure is thrown). */
    fun getResult(): Any? {
        if (decision.compareAndSet(UNDECIDED, SUSPENDED)) {
            if (resumeMode == 2) (delegate as? DispatchedContinuation<*>)?.releaseClaimed(this)
            return COROUTINE_SUSPENDED
        }
        val state = done.get()!!.state
        if (state is CompletedExceptionally) throw state.cause
        if (resumeMode == 1 || resumeMode == 2) {
            val job = context[Job]
            if (job != null && !job.isActive) throw job.getCancellationException()
        }
        return state
    }

    /** Makes an ended continuation ready for another suspension; false while it still waits for its resume. */
    fun resetStateReusable(): Boolean {
        if (isActive) return false
        parentHandle = null
        decision.set(UNDECIDED)
        done.set(null)
        return true
    }

    override fun toString() = "CancellableContinuation(${if (isActive) "Active" else "Completed"})"

    private companion object {
        const val UNDECIDED = 0
        const val SUSPENDED = 1
        const val RESUMED = 2
    }
}

/**
 * A continuation resumed through its dispatcher: a resume that needs no dispatch runs on the spot, or is queued on
 * the thread's event loop when an unconfined resume already runs there. It keeps one reusable cancellable
 * continuation for its coroutine's suspensions.
 */
class DispatchedContinuation<T>(@JvmField val dispatcher: CoroutineDispatcher, @JvmField val continuation: Continuation<T>) :
    Continuation<T>, Runnable {
    /** What the next run resumes with: a raw value or CompletedExceptionally. */
    @JvmField
    var state: Any? = UNDEFINED

    @JvmField
    var resumeMode = 0

    /** How many thread context elements the context holds. */
    @JvmField
    val countOrElement: Any? = ComponentHelpers.threadContextElements(continuation.context)

    /** Null, the released reusable continuation, or REUSABLE_CLAIMED while a suspension uses it. */
    private val reusable = AtomicReference<Any?>(null)

    override val context: CoroutineContext
        get() = continuation.context

    /** The reusable continuation, claimed for one suspension; null when there is none to reuse. */
    @Suppress("UNCHECKED_CAST")
    fun claimReusableCancellableContinuation(): CancellableContinuationImpl<T>? {
        val current = reusable.getAndSet(REUSABLE_CLAIMED)
        return current as? CancellableContinuationImpl<T>
    }

    /** Takes back a claimed continuation once it has suspended, for the next claim. */
    fun releaseClaimed(cancellable: CancellableContinuationImpl<*>) {
        reusable.compareAndSet(REUSABLE_CLAIMED, cancellable)
    }

    override fun resumeWith(result: Result<T>) {
        val exception = result.exceptionOrNull()
        val state: Any? = if (exception == null) result.getOrNull() else CompletedExceptionally(exception, false)
        if (dispatcher.isDispatchNeeded(context)) {
            this.state = state
            resumeMode = 0
            dispatcher.dispatch(context, this)
            return
        }
        val eventLoop = EventLoops.current()
        if (eventLoop.useCount >= UNCONFINED_USE) {
            this.state = state
            resumeMode = 0
            eventLoop.dispatchUnconfined(this)
            return
        }
        eventLoop.incrementUseCount(true)
        try {
            resumeInContext(result)
            while (eventLoop.processUnconfinedEvent()) {
            }
        } catch (e: Throwable) {
            handleFatalException(e)
        } finally {
            eventLoop.decrementUseCount(true)
        }
    }

    /** Resumes the continuation with the stored state; in a cancellable mode, a cancelled Job fails it instead. */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        val state = this.state
        this.state = UNDEFINED
        val job = if (resumeMode == 1 || resumeMode == 2) context[Job] else null
        val result = when {
            job != null && !job.isActive -> Result.failure(job.getCancellationException())
            state is CompletedExceptionally -> Result.failure(state.cause)
            else -> Result.success(state as T)
        }
        try {
            resumeInContext(result)
        } catch (e: Throwable) {
            handleFatalException(e)
        }
    }

    private fun resumeInContext(result: Result<T>) {
        val oldValue = ComponentHelpers.updateThreadContext(context, countOrElement)
        try {
            continuation.resumeWith(result)
        } finally {
            ComponentHelpers.restoreThreadContext(context, oldValue)
        }
    }

    /** A throw from the resume itself: reported to the context's exception handler. */
    fun handleFatalException(exception: Throwable) {
        val error = IllegalStateException("Fatal exception in coroutines machinery for $this", exception)
        handleCoroutineException(context, error)
    }

    override fun toString() = "DispatchedContinuation[$dispatcher, $continuation]"

    private companion object {
        val UNDEFINED = Sentinel("UNDEFINED", 2)
        val REUSABLE_CLAIMED = Sentinel("REUSABLE_CLAIMED", 2)
        const val UNCONFINED_USE = 1L shl 32
    }
}

/** A thread's event loop: counts the resumes running on it and queues unconfined ones behind them. */
class EventLoop {
    /** Resumes running on this thread: an unconfined one counts 1 shl 32, any other 1. */
    @JvmField
    var useCount = 0L

    private val unconfinedQueue = ArrayDeque<Runnable>()

    fun incrementUseCount(unconfined: Boolean) {
        useCount += delta(unconfined)
    }

    fun decrementUseCount(unconfined: Boolean) {
        useCount -= delta(unconfined)
    }

    fun dispatchUnconfined(task: Runnable) = unconfinedQueue.addLast(task)

    /** Runs the oldest queued task; false when there is none. */
    fun processUnconfinedEvent(): Boolean {
        val task = unconfinedQueue.removeFirstOrNull() ?: return false
        task.run()
        return true
    }

    private fun delta(unconfined: Boolean) = if (unconfined) 1L shl 32 else 1L
}

object EventLoops {
    private val loops = ThreadLocal.withInitial { EventLoop() }

    /** This thread's event loop. */
    @JvmStatic
    fun current(): EventLoop = loops.get()
}

/** Thread context elements: installed for a resume, and restored after it. */

/**
 * The completion of a coroutine started undispatched in another thread context: a resume further down its frames
 * saves the context to restore here, and the completion restores it when the coroutine ends.
 */
class UndispatchedCompletion(override val callerFrame: CoroutineStackFrame?) : CoroutineStackFrame {
    private val saved = ThreadLocal<Pair<CoroutineContext, Any?>?>()

    fun saveThreadContext(context: CoroutineContext, oldValue: Any?) = saved.set(context to oldValue)

    /** Forgets the saved state; true when it was still there, so the caller must restore the thread context itself. */
    fun clearThreadContext(): Boolean {
        val pending = saved.get() != null
        saved.remove()
        return pending
    }

    /** At the coroutine's end: restores the saved thread context, if any. */
    fun restoreThreadContext() {
        val (context, oldValue) = saved.get() ?: return
        saved.remove()
        ComponentHelpers.restoreThreadContext(context, oldValue)
    }

    override fun getStackTraceElement(): StackTraceElement? = null
}

object UndispatchedCompletions {
    /** The undispatched completion among frame's callers, which now holds oldValue to restore; null when none. */
    @JvmStatic
    fun updateUndispatchedCompletion(frame: Continuation<*>, context: CoroutineContext, oldValue: Any?): UndispatchedCompletion? {
        var caller = (frame as? CoroutineStackFrame)?.callerFrame
        while (caller != null) {
            if (caller is UndispatchedCompletion) {
                caller.saveThreadContext(context, oldValue)
                return caller
            }
            caller = caller.callerFrame
        }
        return null
    }
}
