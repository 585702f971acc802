/*
 * Stand-in for the Compose runtime's composer, as the app's compiled composables call it. It runs every body it
 * is handed (shouldExecute answers true), keeps remembered values by place (the path of group keys and the
 * position inside the group) from one pass to the next, and builds a fresh tree of UiNodes on each pass.
 */
package unnamed

object Composer {
    /** What rememberedValue answers for a place that holds nothing yet. */
    @JvmField
    val Empty: Any = object {
        override fun toString() = "Empty"
    }
}

/** The scope endRestartGroup hands back; its block is the restart lambda, kept for the record only. */
class RestartScope {
    @JvmField
    var block: Any? = null
}

class ComposerImpl internal constructor(private val composition: Composition, locals: LocalMap) {
    private class Group(val path: String) {
        var slot = 0
        val keyCounts = HashMap<String, Int>()
    }

    private val groups = ArrayList<Group>().apply { add(Group("")) }
    private val nodes = ArrayList<UiNode>()
    private val localStack = ArrayList<LocalMap>().apply { add(locals) }

    @JvmField
    val root = UiNode("Root")

    /** Every pass builds the tree anew, so nodes are always inserted. */
    @JvmField
    var inserting = true

    @JvmField
    var defaultsInvalid = false

    @JvmField
    var compoundKeyHash = 0L

    init {
        nodes.add(root)
    }

    @get:JvmName("currentCompositionLocalMap")
    val currentCompositionLocalMap: LocalMap
        get() = localStack.last()

    /** The node that new nodes are added to. */
    val currentNode: UiNode
        get() = nodes.last()

    private fun startGroup(key: String) {
        val parent = groups.last()
        val count = parent.keyCounts[key] ?: 0
        parent.keyCounts[key] = count + 1
        val group = Group("${parent.path}/$key#$count")
        groups.add(group)
        compoundKeyHash = group.path.hashCode().toLong()
    }

    private fun endGroup() {
        groups.removeAt(groups.size - 1)
        compoundKeyHash = groups.last().path.hashCode().toLong()
    }

    fun startRestartGroup(key: Int) = startGroup(key.toString())

    fun endRestartGroup(): RestartScope? {
        endGroup()
        return RestartScope()
    }

    fun startReplaceGroup(key: Int) = startGroup(key.toString())

    fun startMovableGroup(key: Int, dataKey: Any?) = startGroup("$key=$dataKey")

    fun startDefaults() = startGroup("defaults")

    fun endDefaults() = endGroup()

    /** Closes a group; with isNode, the node it holds too. */
    fun end(isNode: Boolean) {
        if (isNode) nodes.removeAt(nodes.size - 1)
        endGroup()
    }

    fun shouldExecute(dirtyBit: Int, shouldRun: Boolean): Boolean = true

    fun skipToGroupEnd() {}

    fun startReusableNode() = startGroup("node")

    fun createNode(factory: NodeFactory) {
        val node = factory.create()
        currentNode.add(node)
        nodes.add(node)
    }

    fun useNode() {}

    /** Adds a node of this kind under the current one, runs content inside it and closes it. */
    fun emit(node: UiNode, content: () -> Unit = {}): UiNode {
        startGroup("emit")
        currentNode.add(node)
        nodes.add(node)
        content()
        end(true)
        return node
    }

    private fun slotKey(index: Int) = "${groups.last().path}@$index"

    fun rememberedValue(): Any? {
        val key = slotKey(groups.last().slot++)
        return composition.read(key)
    }

    fun updateRememberedValue(value: Any?) = composition.write(slotKey(groups.last().slot - 1), value)

    fun changed(value: Any?): Boolean {
        val previous = rememberedValue()
        if (previous is ValueBox && previous.value == value) return false
        updateRememberedValue(ValueBox(value))
        return true
    }

    fun changed(value: Int): Boolean = changed(value as Any?)

    fun changed(value: Long): Boolean = changed(value as Any?)

    fun changed(value: Boolean): Boolean = changed(value as Any?)

    fun changed(value: Float): Boolean = changed(value as Any?)

    fun changedInstance(value: Any?): Boolean {
        val previous = rememberedValue()
        if (previous is InstanceBox && previous.value === value) return false
        updateRememberedValue(InstanceBox(value))
        return true
    }

    fun consume(local: LocalKey): Any? = currentCompositionLocalMap.get(local)

    /** Runs content with these values provided to it. */
    fun provide(values: List<ProvidedValue>, content: () -> Unit) {
        localStack.add(currentCompositionLocalMap.plus(values))
        content()
        localStack.removeAt(localStack.size - 1)
    }

    /** The composition's coroutine scope: effects run in it, on the main thread. */
    val scope get() = composition.scope

    private class ValueBox(val value: Any?)

    private class InstanceBox(val value: Any?)
}
