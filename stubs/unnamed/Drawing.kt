/*
 * Stand-in for Compose UI's drawing: colours, dp values, sizes, draw styles, shapes and their outlines, paths,
 * the draw scope (which records its calls), the draw-with-cache scope and graphics layers.
 */
package unnamed

/** A boxed ARGB colour. */
data class Color(@JvmField val value: Long)

/** A boxed Dp value. */
data class DpValue(@JvmField val value: Float) {
    companion object {
        @JvmStatic
        fun compare(a: Float, b: Float): Int = a.compareTo(b)
    }
}

/** A boxed Size: width's float bits in the high 32 bits, height's in the low 32. */
data class PackedSize(@JvmField val packed: Long)

object ShapeSizes {
    /** A radio button's outer diameter, in dp. */
    @JvmField
    val outerDiameter = 20f
}

/** A rectangle in pixels (Rect). */
data class CharBounds(@JvmField val left: Float, @JvmField val top: Float, @JvmField val right: Float, @JvmField val bottom: Float) {
    fun translate(dx: Float, dy: Float) = CharBounds(left + dx, top + dy, right + dx, bottom + dy)
}

/** A path made of rectangles. */
class ShapePath {
    val rects = ArrayList<CharBounds>()

    fun addRect(rect: CharBounds) {
        rects.add(rect)
    }

    /** Moves the path by a packed float Offset. */
    fun translate(offset: Long) {
        val dx = Float.fromBits((offset shr 32).toInt())
        val dy = Float.fromBits(offset.toInt())
        rects.replaceAll { it.translate(dx, dy) }
    }
}

/** An Outline: what a shape gives for one size. */
sealed class ShapeOutline {
    class Rectangle(val rect: CharBounds) : ShapeOutline()

    class Generic(val path: ShapePath) : ShapeOutline()

    class Rounded(val rect: CharBounds, val radius: Float) : ShapeOutline()
}

/** A Shape: its outline for a packed float size, a layout direction (0 left to right, 1 right to left) and a density. */
fun interface Shape {
    fun createOutline(size: Long, layoutDirection: Int, density: Density): ShapeOutline
}

/** A shape that is one given path, whatever the size. */
class PathOutline(val path: ShapePath) : Shape {
    override fun createOutline(size: Long, layoutDirection: Int, density: Density) = ShapeOutline.Generic(path)
}

/** A DrawStyle. */
interface DrawStyle

/** Fill. */
object DefaultStroke : DrawStyle

/** Stroke: width in pixels, miter limit, cap and join (0 butt, 0 miter). */
data class StrokeStyle(val width: Float, val miter: Float = 4f, val cap: Int = 0, val join: Int = 0) : DrawStyle {
    /** Bits of mask leave a value at its default: 1 width, 2 miter, 4 cap, 8 join, 16 path effect. */
    constructor(width: Float, miter: Float, cap: Int, join: Int, mask: Int) : this(
        if (mask and 1 != 0) 0f else width, if (mask and 2 != 0) 4f else miter,
        if (mask and 4 != 0) 0 else cap, if (mask and 8 != 0) 0 else join
    )
}

/** One recorded draw call. */
data class DrawCall(val name: String, val args: List<Any?>)

/** A DrawScope: its density, packed float size and layout direction; each draw call is recorded in calls. */
open class DrawSurface(override val density: Float, @JvmField val size: Long, @JvmField val layoutDirection: Int) : Density {
    @JvmField
    val calls = ArrayList<DrawCall>()

    fun record(name: String, vararg args: Any?) {
        calls.add(DrawCall(name, args.toList()))
    }

    /** The centre, as packed float Offset bits. */
    val center: Long
        get() = OffsetMath.pack(Float.fromBits((size shr 32).toInt()) / 2f, Float.fromBits(size.toInt()) / 2f)

    companion object {
        /** Bits of mask leave a value at its default: 2 radius, 4 center, 8 alpha, 16 style, 32 colour filter, 64 blend mode. */
        @JvmStatic
        fun drawCircle(scope: DrawSurface, color: Long, radius: Float, center: Long, alpha: Float, style: DrawStyle?, mask: Int) {
            val r = if (mask and 2 != 0) minOf(Float.fromBits((scope.size shr 32).toInt()), Float.fromBits(scope.size.toInt())) / 2f else radius
            scope.record(
                "drawCircle", color, r, if (mask and 4 != 0) scope.center else center, if (mask and 8 != 0) 1f else alpha,
                if (mask and 16 != 0 || style == null) DefaultStroke else style
            )
        }
    }
}

/** A ColorProducer: the colour read at each draw. */
fun interface BrushSource {
    fun current(): Long
}

object OutlineDrawing {
    /** drawOutline: fills the outline with color. */
    @JvmStatic
    fun draw(scope: DrawSurface, outline: ShapeOutline, color: Long) = when (outline) {
        is ShapeOutline.Rectangle -> scope.record("drawRect", color, outline.rect)
        is ShapeOutline.Generic -> scope.record("drawPath", color, outline.path.rects.toList())
        is ShapeOutline.Rounded -> scope.record("drawRoundRect", color, outline.rect, outline.radius)
    }
}

/** What a draw-with-cache block is built for: the packed float size and layout direction. */
class DrawTarget(val size: Long, val layoutDirection: Int)

/** What drawBehind gives back: the block to draw behind the content. */
class DrawResult(val block: (DrawSurface) -> Any?) {
    fun draw(scope: DrawSurface) {
        block(scope)
    }
}

/** CacheDrawScope: a draw-with-cache block runs in it once per size and direction, and says what to draw. */
class CacheScope(override val density: Float, @JvmField val target: DrawTarget) : Density {
    var drawResult: DrawResult? = null
        private set

    fun drawBehind(block: (DrawSurface) -> Any?) = DrawResult(block).also { drawResult = it }
}

/** A merged draw lambda; kind 6 runs block in the draw scope. */
class DrawBlock(private val kind: Int, private val block: (DrawSurface) -> Any?) : (DrawSurface) -> Any? {
    override fun invoke(scope: DrawSurface): Any? = when (kind) {
        6 -> block(scope)
        else -> throw IllegalStateException("DrawBlock kind $kind")
    }
}

/** GraphicsLayerScope: the layer's shape (null: its bounds) and whether it clips to it. */
class LayerScope {
    var shape: Shape? = null
    var clip = false
}
