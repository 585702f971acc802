/*
 * Stand-in for Compose UI's layout-rect tracking (RectManager and onLayoutRectChanged): layout nodes with ids
 * under an owner view, and the owner's registry of callbacks per node id, chained in registration order. A
 * dispatch hands each pending attached id's callbacks its layout node, then clears the pending ids.
 */
package unnamed

/** A layout node: its id, the owner view it is attached to, and whether it is attached. */
class LayoutTreeNode(@JvmField val id: Int, @JvmField val owner: Any?) {
    @JvmField var isAttached = owner != null
}

object NodeLookup {
    @JvmStatic
    fun requireTreeNode(node: ModifierNode): LayoutTreeNode =
        checkNotNull(node.layoutNode) { "Cannot obtain node coordinator. Is the Modifier.Node attached?" }
}

object OwnerLookup {
    @JvmStatic
    fun requireOwner(node: LayoutTreeNode): Any = checkNotNull(node.owner) { "LayoutNode should be attached to an owner" }
}

/** The view that owns the layout nodes (AndroidComposeView). */
class OwnerView {
    val rectManager = RectRegistry()
}

/** A table keyed by int. */
class IntKeyTable {
    private val map = HashMap<Int, Any?>()

    operator fun get(key: Int): Any? = map[key]

    operator fun set(key: Int, value: Any?) {
        if (value == null) map.remove(key) else map[key] = value
    }
}

class RectEntryTable {
    @JvmField val byId = IntKeyTable()
}

/** One callback registered for a node id; next is the entry registered after it for the same id. */
class RectEntry(private val entries: RectEntryTable, @JvmField val id: Int, @JvmField val node: Any?, @JvmField val callback: (Any?) -> Unit) {
    @JvmField var next: RectEntry? = null

    /** Unlinks this entry from its id's chain. */
    fun remove() {
        var entry = entries.byId[id] as RectEntry?
        if (entry === this) {
            entries.byId[id] = next
            return
        }
        while (entry != null && entry.next !== this) entry = entry.next
        entry?.next = next
    }
}

class RectRegistry {
    @JvmField val entries = RectEntryTable()
    @JvmField val pending = HashMap<Int, Boolean>()
    @JvmField var dirty = false

    /** Calls every pending id's callbacks with their layout node, once the registry is dirty. */
    fun dispatch() {
        if (!dirty) return
        dirty = false
        for ((id, attached) in pending.entries.toList()) {
            var entry = entries.byId[id] as RectEntry?
            while (attached && entry != null) {
                entry.callback((entry.node as? ModifierNode)?.layoutNode)
                entry = entry.next
            }
        }
        pending.clear()
    }
}

/** Who hears of a tracked node's rect: the attached node, and the listener told the layout node whose rect changed. */
class RectTrackingHost {
    @JvmField var attachedNode: RectTrackingNode? = null
    @JvmField var listener: ((Any?) -> Unit)? = null
}

/** The rect-changed callback of a tracking node (kind 2): passes the changed layout node to the host's listener. */
class RectCallback(private val kind: Int, private val node: RectTrackingNode, private val host: RectTrackingHost) : (Any?) -> Unit {
    override fun invoke(bounds: Any?) {
        host.listener?.invoke(bounds)
    }
}
