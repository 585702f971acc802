/*
 * Stand-in for Compose UI's measuring: measure policies (MeasurePolicy), their scope and result, measurable
 * children, and constraints packed in a Long.
 */
package unnamed

/** Measures a layout's children under constraints and sizes the layout. */
interface LayoutMeasurePolicy {
    fun measure(scope: LayoutMeasureScope, measurables: List<*>, constraints: Long): LayoutMeasureResult
}

/** A child that can be measured once under constraints, giving its placeable. */
fun interface MeasurableChild {
    fun measure(constraints: Long): LayoutItem
}

/** The scope a policy measures in: density and layout direction (0 left to right, 1 right to left). */
open class LayoutMeasureScope(override val density: Float, val layoutDirection: Int) : Density {
    fun layout(width: Int, height: Int, alignmentLines: Map<*, *>, placement: (PlacementArea) -> Unit) =
        LayoutMeasureResult(width, height, alignmentLines, this, placement)
}

/** A measured layout's size; placeChildren runs its placement in a scope of its own width. */
class LayoutMeasureResult(
    val width: Int, val height: Int, val alignmentLines: Map<*, *>, private val scope: LayoutMeasureScope,
    private val placement: (PlacementArea) -> Unit
) {
    fun placeChildren() = placement(PlacementArea(scope.density, scope.layoutDirection, width))
}

/** Resolves font families to typefaces (FontFamily.Resolver). */
interface FontResolver

/** Places each measured child at the layout's start, mirrored in a right-to-left layout. */
class ChildPlacement(
    val density: Density, val width: Int, val placeables: List<*>, val layoutDirection: State, val fontResolver: FontResolver
) : (PlacementArea) -> Unit {
    override fun invoke(area: PlacementArea) {
        for (item in placeables) PlacementArea.placeRelative(area, item as LayoutItem, 0, 0)
    }
}

/**
 * Constraints: minWidth, maxWidth, minHeight and maxHeight, 16 bits each from the low bits up; 0xFFFF is no
 * bound (Infinity).
 */
object LayoutConstraints {
    const val Infinity = Int.MAX_VALUE

    private fun bits(v: Int): Long {
        require(v == Infinity || v < 0xFFFF) { "Constraint $v is too large" }
        return (if (v == Infinity) 0xFFFF else v).toLong()
    }

    private fun field(c: Long, i: Int) = ((c shr (16 * i)) and 0xFFFF).toInt().let { if (it == 0xFFFF) Infinity else it }

    @JvmStatic
    fun of(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): Long {
        require(minWidth in 0..maxWidth && minHeight in 0..maxHeight) { "Invalid constraints $minWidth..$maxWidth x $minHeight..$maxHeight" }
        return bits(minWidth) or (bits(maxWidth) shl 16) or (bits(minHeight) shl 32) or (bits(maxHeight) shl 48)
    }

    @JvmStatic fun minWidth(c: Long) = field(c, 0)
    @JvmStatic fun maxWidth(c: Long) = field(c, 1)
    @JvmStatic fun minHeight(c: Long) = field(c, 2)
    @JvmStatic fun maxHeight(c: Long) = field(c, 3)

    /** Bits of mask keep c's own value: 1 minWidth, 2 maxWidth, 4 minHeight, 8 maxHeight. */
    @JvmStatic
    fun copy(c: Long, minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int, mask: Int) = of(
        if (mask and 1 != 0) minWidth(c) else minWidth, if (mask and 2 != 0) maxWidth(c) else maxWidth,
        if (mask and 4 != 0) minHeight(c) else minHeight, if (mask and 8 != 0) maxHeight(c) else maxHeight
    )
}
