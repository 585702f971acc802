/*
 * Stand-in for Compose UI's modifiers: plain values chained with then, each element a name and its arguments.
 */
package unnamed

interface Modifier {
    fun then(other: Modifier): Modifier = if (other === EmptyModifier.INSTANCE) this else CombinedModifier(this, other)

    fun elements(): List<Modifier> = listOf(this)
}

class EmptyModifier private constructor() : Modifier {
    override fun then(other: Modifier) = other

    override fun elements() = emptyList<Modifier>()

    companion object {
        @JvmField
        val INSTANCE = EmptyModifier()
    }
}

class CombinedModifier(val outer: Modifier, val inner: Modifier) : Modifier {
    override fun elements() = outer.elements() + inner.elements()

    override fun equals(other: Any?) = other is CombinedModifier && other.elements() == elements()

    override fun hashCode() = elements().hashCode()
}

/** One modifier element: what it does and with what. */
data class Mod(val name: String, val args: List<Any?> = emptyList()) : Modifier {
    constructor(name: String, vararg args: Any?) : this(name, args.toList())
}

object SizeModifiers {
    @JvmField
    val FillWholeMaxSize: Modifier = Mod("fillMaxSize", 1f)

    @JvmStatic fun width(m: Modifier, width: Float) = m.then(Mod("width", width))
    @JvmStatic fun height(m: Modifier, height: Float) = m.then(Mod("height", height))
    @JvmStatic fun size(m: Modifier, size: Float) = m.then(Mod("size", size))
    @JvmStatic fun fillMaxWidth(m: Modifier, fraction: Float) = m.then(Mod("fillMaxWidth", fraction))
    @JvmStatic fun fillHeight(m: Modifier, fraction: Float) = m.then(Mod("fillMaxHeight", fraction))
}

object Paddings {
    @JvmStatic fun padAll(m: Modifier, all: Float) = m.then(Mod("padding", all, all, all, all))

    /** Bits of mask mark the sides left at their default, 0: start, top, end, bottom. */
    @JvmStatic fun padding(m: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int) = m.then(Mod(
        "padding", if (mask and 1 != 0) 0f else start, if (mask and 2 != 0) 0f else top,
        if (mask and 4 != 0) 0f else end, if (mask and 8 != 0) 0f else bottom
    ))

    /** Bits of mask mark the axes left at their default, 0: horizontal, vertical. */
    @JvmStatic fun padAxes(m: Modifier, horizontal: Float, vertical: Float, mask: Int): Modifier {
        val h = if (mask and 1 != 0) 0f else horizontal
        val v = if (mask and 2 != 0) 0f else vertical
        return m.then(Mod("padding", h, v, h, v))
    }

    @JvmStatic fun applyPadding(m: Modifier, p: BoxAlignment) = m.then(Mod("padding", p.start, p.top, p.end, p.bottom))
}

object ComposeSupport {
    /** Composed modifiers are already plain values here. */
    @JvmStatic fun materializeModifier(composer: ComposerImpl, m: Modifier) = m

    @JvmStatic fun clipToBounds(m: Modifier) = m.then(Mod("clipToBounds"))

    @JvmStatic fun clip(m: Modifier, shape: Shape) = m.then(Mod("clip", shape))
}
