/*
 * Stand-ins for the Compose internals that TaskRunner's kinds call: an animation frame's scope and end state,
 * an infinite transition's child animations, lazy list scopes, an event dispatcher with registration handles,
 * measured lines, a text input session, fling scrolling, and ComposeView.
 */
package unnamed

import android.content.Context
import android.widget.FrameLayout
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.Ref
import kotlin.math.abs

/** AnimationScope: one frame of a running animation; cancel ends it after this frame. */
class AnimationScope(value: Any?) {
    @JvmField
    val value = RuntimeHelpers.mutableStateOf(value)
    var isRunning = true
        private set

    fun cancel() {
        isRunning = false
    }
}

/** Where an animation is headed (its end state). */
class AnimationTarget(value: Any?) {
    @JvmField
    val current = RuntimeHelpers.mutableStateOf(value)
}

class ObjectVector {
    @JvmField
    var items = arrayOfNulls<Any>(4)

    @JvmField
    var size = 0

    fun add(item: Any?) {
        if (size == items.size) items = items.copyOf(size * 2)
        items[size++] = item
    }
}

/** TargetBasedAnimation from start to targetValue; play times are in nanoseconds. */
class TargetAnimation(private val animation: VectorizedAnimation, private val start: Float, @JvmField val targetValue: Float) {
    fun getValueAt(playTimeNanos: Long): Any? = animation.valueAt(playTimeNanos / 1_000_000, start, targetValue)

    fun isFinishedAt(playTimeNanos: Long) = playTimeNanos / 1_000_000 >= animation.durationMillis
}

/** One animation of an infinite transition: its value, and the play time it (re)started at. */
class ChildAnimation(@JvmField val parent: TransitionGroup, @JvmField val animation: TargetAnimation) {
    @JvmField
    val value = RuntimeHelpers.mutableStateOf(null)

    @JvmField
    var restart = true

    @JvmField
    var finished = false

    @JvmField
    var startOffset = 0L
}

/** LazyListScope: the items a lazy list's content adds, each composed in turn by compose. */
open class Builder {
    val items = ArrayList<Pair<Any?, (ComposerImpl) -> Any?>>()

    fun compose(composer: ComposerImpl) = items.forEach { (key, item) ->
        composer.startMovableGroup(-1, key)
        item(composer)
        composer.end(false)
    }

    companion object {
        /** items(count, itemContent): content gets (item scope, index, composer, changed). */
        @JvmStatic
        fun addItems(builder: Builder, count: Int, content: ComposableLambdaImpl) = ColumnBuilder.addItems(builder, count, null, content, 0)

        /** item(content): content gets (item scope, composer, changed). */
        @JvmStatic
        fun addItem(builder: Builder, content: ComposableLambdaImpl) {
            builder.items.add(builder.items.size to { c: ComposerImpl -> content(builder, c, 0) })
        }
    }
}

/** LazyListScope of a LazyColumn. */
class ColumnBuilder : Builder() {
    companion object {
        /** items(count, key, contentType, itemContent); a null key keys an item by its position. */
        @JvmStatic
        fun addItems(builder: Builder, count: Int, key: ((Int) -> Any?)?, content: ComposableLambdaImpl, mask: Int) {
            for (i in 0 until count) builder.items.add((key?.invoke(i) ?: builder.items.size) to { c: ComposerImpl -> content(builder, i, c, 0) })
        }
    }
}

class EventKey(val name: String)

fun interface EventFilter {
    fun accepts(event: Any?): Boolean
}

/** What a listener is bound to. */
class EventTarget

/** Told of an event (or, as an error listener, of an error) with its target. */
fun interface Listener {
    fun onEvent(target: EventTarget?, event: Any?)
}

/** A listener to bind once: handle is set when it is registered. */
class ListenerEntry(@JvmField val target: EventTarget, @JvmField val onEvent: Listener, @JvmField val onError: Listener) {
    @JvmField
    var handle: Handle? = null

    fun needsBind() = handle == null
}

/** Sends each event of a key that its filter accepts to the task registered for that key; a task's failure goes to onError. */
class Dispatcher {
    private val registrations = HashMap<String, Array<Any>>()

    fun register(key: EventKey, filter: EventFilter, task: (Any?) -> Any?, onError: Listener) {
        registrations[key.name] = arrayOf(filter, task, onError)
    }

    @Suppress("UNCHECKED_CAST")
    fun dispatch(key: EventKey, event: Any?): Boolean {
        val (filter, task, onError) = registrations[key.name] ?: return false
        if (!(filter as EventFilter).accepts(event)) return false
        try {
            (task as (Any?) -> Any?)(event)
        } catch (e: Exception) {
            (onError as Listener).onEvent(null, e)
        }
        return true
    }
}

/** A registry's dispatcher and the handle of its newest registration. */
class EventRegistry(@JvmField val dispatcher: Dispatcher) {
    @JvmField
    val current = AtomicReference<Handle?>()
}

/** A registration with registry; only the newest is current. */
class Handle(private val registry: EventRegistry, dispatcher: Dispatcher) {
    fun isCurrent() = registry.current.get() === this
}

/** Kind 21: forwards an event to listener with target while the handle in handleRef is its registry's current one. */
class ForwardingTask(private val target: EventTarget, private val listener: Listener, private val handleRef: Ref.ObjectRef<*>, private val kind: Int, flag: Boolean) :
    (Any?) -> Any? {
    override fun invoke(event: Any?): Any? {
        check(kind == 21) { "ForwardingTask kind $kind" }
        if ((handleRef.element as Handle?)?.isCurrent() == true) listener.onEvent(target, event)
        return Unit
    }
}

/** Measured lines: each line's size packed as IntSize (width in the high 32 bits, height in the low 32). */
class LineMetrics(private val sizes: LongArray) {
    fun count() = sizes.size

    fun sizeAt(index: Int) = sizes[index]
}

/** A layout's last measured lines, if any. */
class LineLayout(@JvmField var result: LineMetrics?)

class Config(@JvmField val orientation: Axis)

class InputState

class InputOptions

class InputService

/** A text input session's request: the field's state, its options, and the service it talks to. */
class InputController(@JvmField val state: InputState, @JvmField val options: InputOptions, @JvmField val service: InputService)

/** The input session a text field holds while it has a controller. */
class InputSession {
    @JvmField
    var controller: InputController? = null
}

/** Scrolls a ScrollScope, with deltas reversed when reverse is set (ScrollingLogic). */
class ScrollHandler(private val reverse: Boolean) {
    fun scrollBy(scope: ScrollScope, delta: Float): Float {
        val sign = if (reverse) -1f else 1f
        return sign * scope.scrollBy(sign * delta)
    }
}

object FloatChecks {
    /** Under half a pixel. */
    @JvmStatic
    fun isNegligible(value: Float) = abs(value) < 0.5f
}

/** ComposeView: composes its content, with its context as LocalContext, once it is set. */
class ContentView(context: Context) : FrameLayout(context) {
    var composition: Composition? = null
        private set

    fun setContent(content: (ComposerImpl, Int) -> Any?) {
        composition?.dispose()
        composition = Composition(LocalMap.EMPTY.plus(listOf(AndroidLocals.LocalContext.provides(context))), content).apply { compose() }
    }
}

/** Kind 3: content, composed as is. */
class WrappedContent(private val content: ComposableLambdaImpl, private val kind: Int) : (ComposerImpl, Int) -> Any? {
    override fun invoke(composer: ComposerImpl, changed: Int): Any? {
        check(kind == 3) { "WrappedContent kind $kind" }
        return content(composer, 0)
    }
}
