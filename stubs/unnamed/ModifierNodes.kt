/*
 * Stand-in for Compose UI and foundation modifier nodes that the first commit's elements make and update:
 * Modifier.Node as the stand-in toolkit's elements use it (ModifierNode), and the nodes of the anchored-draggable,
 * toggleable, prefetch, focusable, indication and clickable-style elements. A node records what its element sets;
 * an invalidation or a pointer-input reset is counted, since nothing here measures, draws or reads semantics.
 */
package unnamed

import androidx.compose.ui.Modifier as UiModifier

/** A modifier element that makes and updates a node (Modifier.Element). */
interface NodeHolder : Modifier

/** A node whose layout, drawing or semantics are read again when invalidated: it counts the requests. */
interface Invalidatable {
    var invalidations: Int
}

fun RuntimeHelpers.invalidateNode(node: Invalidatable) {
    node.invalidations++
}

/** Modifier.Node: told when it attaches to a layout node and when it detaches; node is the node it belongs to. */
abstract class ModifierNode : Invalidatable {
    @JvmField var node: ModifierNode = this
    @JvmField var layoutNode: LayoutTreeNode? = null
    override var invalidations = 0

    open fun onAttach() {}

    open fun onDetach() {}
}

/** An interaction source (MutableInteractionSource): the identity that interactions are reported under. */
class NodeKey {
    /** The interactions emitted so far, in order. */
    val interactions = ArrayList<Any>()

    suspend fun emit(interaction: Any) {
        interactions.add(interaction)
    }
}

/** The state an anchored-draggable node drags (AnchoredDraggableState). */
class HorizontalAlignment

/** The anchored-draggable node: canDrag (layout), enabled, interaction source and orientation; pointer-input resets are counted. */
class HorizontalAlignNode(
    @JvmField var layout: (Any?) -> Boolean, @JvmField var enabled: Boolean, @JvmField var interactionSource: NodeKey?,
    @JvmField var layoutDirection: Axis
) : ModifierNode() {
    @JvmField var alignment: HorizontalAlignment? = null
    @JvmField var overflowFlag: Boolean? = null
    @JvmField var resets = 0

    fun invalidateMeasure() {
        invalidations++
    }

    fun updateLayout(canDrag: (Any?) -> Boolean, enabled: Boolean, interactionSource: NodeKey?, orientation: Axis, reset: Boolean) {
        layout = canDrag
        this.enabled = enabled
        this.interactionSource = interactionSource
        layoutDirection = orientation
        if (reset) resets++
    }
}

/** A semantics role (Role), by its number. */
data class OverscrollMode(val value: Int)

/** The toggleable node: enabled is its value; updateCallback, its click, asks shape (onValueChange) for the flipped value. */
class SwipeableNode(
    @JvmField var enabled: Boolean, @JvmField var interactionSource: NodeKey?, @JvmField var isEnabled: Boolean,
    @JvmField var role: OverscrollMode, @JvmField var shape: (Boolean) -> Unit
) : ModifierNode() {
    @JvmField var onClick: () -> Unit = { shape(!enabled) }

    val updateCallback get() = onClick

    fun update(
        interactionSource: NodeKey?, indication: Any?, useLocalIndication: Boolean, enabled: Boolean, onClickLabel: String?,
        role: OverscrollMode, onClick: () -> Unit
    ) {
        this.interactionSource = interactionSource
        isEnabled = enabled
        this.role = role
        this.onClick = onClick
    }
}

/** A lazy layout's prefetch state (LazyLayoutPrefetchState). */
class Wrapper

/** Lets traversal find the lazy layout's prefetch state. */
class TraversablePrefetchStateNode : ModifierNode() {
    @JvmField var prefetchState: Wrapper? = null
}

/** The focusable node over an interaction source; focusability 1 is always focusable. */
class KeyedModifierNode(var key: NodeKey?, val focusability: Int, val onFocusChange: ((Boolean) -> Unit)?) : UiModifier.Node() {
    fun updateKey(key: NodeKey?) {
        this.key = key
    }
}

/** Makes an indication's node for an interaction source (IndicationNodeFactory). */
fun interface IndicationNodeFactory {
    fun create(key: NodeKey): UiModifier.Node
}

/** A node that delegates to the nodes attached to it (DelegatingNode). */
class FactoryNode : UiModifier.Node() {
    val delegates = ArrayList<UiModifier.Node>()
    var currentDelegate: UiModifier.Node? = null

    fun attachDelegate(node: UiModifier.Node) {
        delegates.add(node)
    }

    fun detachDelegate(node: UiModifier.Node?) {
        delegates.remove(node)
    }
}

/** What owns a props node's interactions. */
class NodeOwner

/** Where a props node aligns its content. */
data class NodeAlignment(val bias: Float)

/** The node of NodeProps; an enabled change restarts its pointer input (counted in inputRestarts). */
class PropsNode(
    var nodeOwner: NodeOwner, var nodeAlignment: NodeAlignment, var nodeShape: Shape, var isEnabled: Boolean
) : UiModifier.Node(), Invalidatable {
    override var invalidations = 0
    var inputRestarts = 0

    fun refreshEnabled() {
        inputRestarts++
    }
}
