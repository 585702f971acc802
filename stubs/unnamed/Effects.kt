/*
 * Stand-in for what the app's DisposableEffects set up and tear down: the kind-switched effect result
 * (DisposeAction) and the small holders the effects act on (an attach point, a tree of registries with listeners,
 * a transition target, a visible-items state), and a view notification.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import kotlinx.coroutines.flow.MutableSharedFlow

/** What an effect's teardown hands each entry of a finished transition to. */
fun interface EffectTarget {
    fun onTransitionComplete(entry: Any?)
}

/** An opaque configuration that a Setter holds while attached. */
class AttachConfig

/** Holds the configurations attached to it. */
class Setter {
    val attached = ArrayList<AttachConfig>()

    fun attach(config: AttachConfig) {
        attached.add(config)
    }

    fun detach(config: AttachConfig) {
        attached.remove(config)
    }
}

/** An entry of a visible-items list, compared by identity. */
class Item

/** Told of each change that reaches its registry. */
fun interface ChangeHandler {
    fun onChange(change: Any?)
}

/** An opaque decoration a registry holds. */
class Decoration

/** A tree of registries: a change sent to one reaches its listeners, then its children's, once its collector runs. */
class Registry {
    @JvmField
    val children = ArrayList<Registry>()

    @JvmField
    val listeners = ArrayList<ChangeHandler>()

    @JvmField
    val decorations = ArrayList<Decoration>()

    val changes = MutableSharedFlow<Any?>(extraBufferCapacity = 64)

    fun send(change: Any?) = changes.tryEmit(change)

    fun dispatch(change: Any?) {
        listeners.toList().forEach { it.onChange(change) }
        children.toList().forEach { it.dispatch(change) }
    }
}

/** An object holding one state. */
class StateOwner {
    @JvmField
    val state: State = RuntimeHelpers.mutableStateOf(null)
}

/** Two coordinates held together. */
data class ComposedValue(val first: Coordinate, val second: Coordinate)

object ViewUtils {
    /** Tells accessibility services that the view's content changed. */
    @JvmStatic
    fun notifyChanged(view: View) = view.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED)
}

/** A kind-switched DisposableEffect result: dispose undoes what the effect of that kind set up, with a and b. */
class DisposeAction(private val kind: Int, private val a: Any?, private val b: Any?) : DisposeHandle {
    constructor(kind: Int) : this(kind, null, null)

    constructor(kind: Int, a: Any?) : this(kind, a, null)

    override fun dispose() {
        when (kind) {
            // The listener b leaves host a's registry; made without them (TaskRunner kind 2), nothing was set up.
            1 -> (a as ListenerHost?)?.registry?.listeners?.remove(b)
            // Nothing was set up that ends with the effect.
            2, 3 -> {}
            // The visible entries (the state a) finish their transitions on target b.
            5 -> ((a as State).value as Iterable<*>).forEach { (b as EffectTarget).onTransitionComplete(it) }
            6 -> (a as Setter).detach(b as AttachConfig)
            // The added view b leaves its parent a.
            7 -> (a as ViewGroup).removeView(b as View)
            // Item b leaves the list held by state a.
            8 -> (a as State).value = (a.value as List<*>).filter { it !== b }
            9 -> (a as InputSession).controller = null
            10 -> (a as Registry).children.remove(b)
            11 -> (a as Registry).decorations.remove(b)
            12 -> (a as Registry).listeners.remove(b)
            13 -> (a as Session).close()
            else -> throw IllegalStateException("DisposeAction kind $kind")
        }
    }
}
