/*
 * Stand-in for Compose UI's placement: density conversions, placeables (LayoutItem) and the placement scope
 * (PlacementArea) with place, placeRelative (mirrored in right-to-left layouts) and their layer variants, and the
 * offset modifiers' placement parameters. Placing records the position (IntOffset bits) and layer on the placeable.
 */
package unnamed

import kotlin.math.roundToInt

/** Converts density-independent units to pixels. */
interface Density {
    val density: Float

    fun toPx(dp: Float): Float = dp * density

    fun roundToPx(dp: Float): Int = toPx(dp).roundToInt()
}

/** A packed IntOffset or Offset: x in the high 32 bits, y in the low 32. */
data class PackedOffset(@JvmField val packed: Long)

/** A measured child (Placeable): its size, and where its parent last placed it. */
open class LayoutItem(@JvmField val width: Int, @JvmField val height: Int) {
    /** The last placement, as IntOffset bits; null until placed. */
    var position: Long? = null
        private set

    /** The graphics layer of the last placement, or null when placed without one. */
    var layer: LayerScope? = null
        private set

    internal fun placeAt(x: Int, y: Int, layerBlock: ((LayerScope) -> Unit)?) {
        position = x.toLong() shl 32 or (y.toLong() and 0xffffffffL)
        layer = layerBlock?.let { block -> LayerScope().also(block) }
    }
}

/** The placement scope of a parent layout: its density, layout direction (0 left to right, 1 right to left) and width. */
class PlacementArea(override val density: Float, val layoutDirection: Int, val parentWidth: Int) : Density {
    private fun mirrored(item: LayoutItem, x: Int) = if (layoutDirection == 0 || parentWidth == 0) x else parentWidth - item.width - x

    companion object {
        @JvmStatic
        fun place(scope: PlacementArea, item: LayoutItem, x: Int, y: Int) = item.placeAt(x, y, null)

        /** Like place, but x counts from the right edge in a right-to-left layout. */
        @JvmStatic
        fun placeRelative(scope: PlacementArea, item: LayoutItem, x: Int, y: Int) = item.placeAt(scope.mirrored(item, x), y, null)

        /** Places with a graphics layer; bit 8 of mask leaves layerBlock at its default, a layer with nothing set. */
        @JvmStatic
        fun placeWithLayer(scope: PlacementArea, item: LayoutItem, x: Int, y: Int, layerBlock: ((LayerScope) -> Unit)?, mask: Int) =
            item.placeAt(x, y, if (mask and 8 != 0 || layerBlock == null) ({}) else layerBlock)

        @JvmStatic
        fun placeRelativeWithLayer(scope: PlacementArea, item: LayoutItem, x: Int, y: Int) =
            item.placeAt(scope.mirrored(item, x), y) {}

        /** Places at a packed IntOffset. */
        @JvmStatic
        fun placeAt(scope: PlacementArea, item: LayoutItem, offset: Long) =
            item.placeAt((offset shr 32).toInt(), (offset and 0xffffffffL).toInt(), null)
    }
}

/** Modifier.offset(x, y) in dp: placed relative (mirrored in right-to-left layouts) or not. */
class BorderParams(@JvmField val x: Float, @JvmField val y: Float, @JvmField val relative: Boolean)

/** Modifier.absoluteOffset / offset(x, y) in dp, as a second offset node. */
class ShadowParams(@JvmField val x: Float, @JvmField val y: Float, @JvmField val relative: Boolean)

/** Modifier.offset { … }: the offset in pixels is read from offsetProvider at each placement. */
class FrameParams(@JvmField val offsetProvider: (Density) -> PackedOffset, @JvmField val relative: Boolean)
