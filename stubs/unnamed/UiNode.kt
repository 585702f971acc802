/*
 * Stand-in for Compose UI's layout nodes and their setters: each node is an entry of a tree (kind, text, value,
 * enabled, click and change handlers) that prints as indented text and can be clicked or typed into by its text.
 */
package unnamed

class UiNode(@JvmField var kind: String) {
    val children = ArrayList<UiNode>()
    var parent: UiNode? = null
        private set

    @JvmField var text: String? = null
    @JvmField var value: Any? = null
    @JvmField var enabled = true
    @JvmField var onClick: (() -> Any?)? = null
    @JvmField var onValueChange: ((String) -> Any?)? = null
    @JvmField var onAction: (() -> Any?)? = null
    @JvmField var modifier: Modifier = EmptyModifier.INSTANCE
    @JvmField var measurePolicy: Any? = null
    /** A text's font size, line height (packed TextUnits) and font family, as given; not printed. */
    @JvmField var style: List<Any?>? = null

    fun add(child: UiNode) {
        child.parent = this
        children.add(child)
    }

    /** This node and all below it, in document order. */
    fun all(): Sequence<UiNode> = sequenceOf(this) + children.asSequence().flatMap { it.all() }

    /** Kind, text and value of every node that shows something, one a line, indented by depth. */
    fun print(): String = buildString { print(this, 0) }

    private fun print(out: StringBuilder, depth: Int) {
        val shows = kind != "Layout" || text != null
        if (shows) {
            out.append("  ".repeat(depth)).append(kind)
            text?.let { out.append(" \"").append(it).append('"') }
            value?.let { out.append(" = ").append(it) }
            if (!enabled) out.append(" (disabled)")
            out.append('\n')
        }
        for (child in children) child.print(out, if (shows) depth + 1 else depth)
    }

    /** The first node whose text is this one, or failing that contains it. */
    fun find(text: String): UiNode? = all().firstOrNull { it.text == text } ?: all().firstOrNull { it.text?.contains(text) == true }

    /**
     * Clicks the first node with this text that can be clicked (in find's order): the nearest enabled click handler at
     * or above it runs. A switch has no text of its own: the label of its row clicks it.
     */
    fun click(text: String): Boolean {
        val labels = all().filter { it.text == text } + all().filter { it.text?.contains(text) == true }
        val onClick = labels.firstNotNullOfOrNull { label -> generateSequence(label) { it.parent }.firstOrNull { it.onClick != null && it.enabled } }?.onClick
            // The switch is found in the label's row, a few levels up, not in the screen around it.
            ?: generateSequence(find(text)) { it.parent }.take(4).lastOrNull()?.all()?.firstOrNull { it.kind == "Switch" && it.onClick != null }?.onClick
            ?: return false
        onClick()
        return true
    }

    /** Types into the first text field, then runs its action (such as an IME search). */
    fun type(text: String): Boolean {
        val field = all().firstOrNull { it.onValueChange != null } ?: return false
        field.onValueChange!!(text)
        field.onAction?.invoke()
        return true
    }
}

fun interface NodeFactory {
    fun create(): UiNode
}

/** Sets one property of the composer's current node. */
fun interface NodeSetter {
    fun apply(node: UiNode, value: Any?)
}

fun interface NodeHook {
    fun apply(node: UiNode)
}

object ComposeUiNodeSetters {
    @JvmField val Constructor = NodeFactory { UiNode("Layout") }
    @JvmField val SetMeasurePolicy = NodeSetter { node, value -> node.measurePolicy = value }
    @JvmField val SetResolvedCompositionLocals = NodeSetter { _, _ -> }
    @JvmField val SetCompositeKeyHash = NodeSetter { _, _ -> }
    @JvmField val SetModifier = NodeSetter { node, value -> node.modifier = value as Modifier }
    @JvmField val ApplyOnDeferredAttach = NodeHook { }
}

class ComposeNodes {
    companion object
}

object Updater {
    @JvmStatic
    fun set(setter: NodeSetter, composer: ComposerImpl, value: Any?) = setter.apply(composer.currentNode, value)

    @JvmStatic
    fun applyNodeSetter(composer: ComposerImpl, hook: NodeHook) = hook.apply(composer.currentNode)

    @JvmStatic
    fun setCompositeKeyHash(composer: ComposerImpl, hash: Int, setter: NodeSetter) = set(setter, composer, hash)

    @JvmStatic
    fun setKeyHashAndApply(hash: Int, composer: ComposerImpl, setter: NodeSetter, applier: ComposerImpl, hook: NodeHook) {
        set(setter, composer, hash)
        applyNodeSetter(applier, hook)
    }

    @JvmStatic
    fun updateKeyHash(hash: Int, composer: ComposerImpl, value: Int, setter: NodeSetter) = set(setter, composer, value)
}
