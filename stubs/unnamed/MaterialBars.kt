/*
 * Stand-in for the Material 3 pieces the screens' top bars and cards call (Icon, vector images with their builder
 * and path nodes, vectorResource, the tonal surface colour, the card colours' type), for the lazy grid and list
 * states, the drawer state and the grid span as their lambdas read them, and for the holders (ComposeMiscHelpers, hw,
 * BookDetailTopBar, LibraryCardAndInsets, ScreenHeaderAndSnapshot, LanguageIcon, SearchIconCache, CloseIconAndCrossfade, MenuIconCache, CheckIconCache, ColorConstants, PathFillType) of the pieces the first commit calls but does not hold (ScreenHeaderAndSnapshot also
 * swaps the current snapshot; the states keep their last measure result, prefetch state and saver). An icon
 * adds an entry to the tree with its description and image name; images are not drawn, a vector keeps its paths.
 */
package unnamed

import kotlin.math.ln

/** An ImageVector: a named image of filled paths in a viewport. */
class ImageVector(
    val name: String, val defaultWidth: Float, val defaultHeight: Float, val viewportWidth: Float, val viewportHeight: Float,
    val paths: List<VectorPath>
) {
    override fun toString() = name
}

class VectorPath(val nodes: List<PathNode>, val fill: SolidColor?)

/** ImageVector.Builder; the tint and blend mode (left at their defaults by bits 5 and 6 of mask) are not kept. */
class ImageVectorBuilder(
    private val name: String, private val defaultWidth: Float, private val defaultHeight: Float,
    private val viewportWidth: Float, private val viewportHeight: Float, tintColor: Long, tintBlendMode: Int,
    autoMirror: Boolean, mask: Int
) {
    private val paths = ArrayList<VectorPath>()

    /** Builds the image. */
    fun build() = ImageVector(name, defaultWidth, defaultHeight, viewportWidth, viewportHeight, paths.toList())

    companion object {
        /** Adds a path of these nodes, filled with fill. */
        @JvmStatic
        fun addPath(builder: ImageVectorBuilder, pathData: List<*>, fill: SolidColor) {
            builder.paths.add(VectorPath(pathData.map { it as PathNode }, fill))
        }
    }
}

/** PathFillType. */
object PathFillType {
    const val NonZero = 0
}

/** A solid colour fill (SolidColor). */
data class SolidColor(val value: Long)

/** Colour constants. */
object ColorConstants {
    const val Black = 0xFF000000L

    /** Grey. */
    @JvmField val Gray: Long = 0xFF888888
}

/** A path command. */
sealed class PathNode {
    data class RelativeHorizontalTo(val dx: Float) : PathNode()
    data class RelativeVerticalTo(val dy: Float) : PathNode()
    data class CurveTo(val x1: Float, val y1: Float, val x2: Float, val y2: Float, val x3: Float, val y3: Float) : PathNode()
    data class RelativeCurveTo(val dx1: Float, val dy1: Float, val dx2: Float, val dy2: Float, val dx3: Float, val dy3: Float) : PathNode()
    data class ReflectiveCurveTo(val x1: Float, val y1: Float, val x2: Float, val y2: Float) : PathNode()
}

/** MoveTo. */
data class MoveTo(val x: Float, val y: Float) : PathNode()

/** LineTo. */
data class LineTo(val x: Float, val y: Float) : PathNode()

/** RelativeLineTo. */
data class RelativeLineTo(val dx: Float, val dy: Float) : PathNode()

/** Close, with its one instance. */
class ClosePath private constructor() : PathNode() {
    override fun toString() = "Close"

    companion object {
        @JvmField
        val INSTANCE = ClosePath()
    }
}

/** PathBuilder (the kind and flag of the merged class it is part of are not used): the nodes of one path. */
class PathBuilder(kind: Int, flag: Boolean) {
    @JvmField
    val nodes = ArrayList<PathNode>()

    private fun add(node: PathNode) = apply { nodes.add(node) }

    /** moveTo. */
    fun moveTo(x: Float, y: Float) = add(MoveTo(x, y))

    /** lineTo. */
    fun lineTo(x: Float, y: Float) = add(LineTo(x, y))

    /** lineToRelative. */
    fun lineToRelative(dx: Float, dy: Float) = add(RelativeLineTo(dx, dy))

    /** horizontalLineToRelative. */
    fun horizontalLineToRelative(dx: Float) = add(PathNode.RelativeHorizontalTo(dx))

    /** verticalLineToRelative. */
    fun verticalLineToRelative(dy: Float) = add(PathNode.RelativeVerticalTo(dy))

    /** curveTo. */
    fun curveTo(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) = add(PathNode.CurveTo(x1, y1, x2, y2, x3, y3))

    /** curveToRelative. */
    fun curveToRelative(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float) =
        add(PathNode.RelativeCurveTo(dx1, dy1, dx2, dy2, dx3, dy3))

    /** reflectiveCurveTo. */
    fun reflectiveCurveTo(x1: Float, y1: Float, x2: Float, y2: Float) = add(PathNode.ReflectiveCurveTo(x1, y1, x2, y2))

    /** close. */
    fun close() = add(ClosePath.INSTANCE)
}

/** Where the built Material icons are kept once made: SearchIconCache.searchIcon Search, CloseIconAndCrossfade.closeIcon Close, MenuIconCache.menuIcon Menu, CheckIconCache.checkIcon Check. */
object SearchIconCache {
    @JvmField var searchIcon: ImageVector? = null
}

object CloseIconAndCrossfade {
    @JvmField var closeIcon: ImageVector? = null

    /** Crossfade(targetState, modifier, animationSpec, label, content): composes content for the target at once. */
    @JvmStatic
    fun Crossfade(targetState: Any?, m: Modifier?, animationSpec: Any?, label: String?, content: Any, composer: ComposerImpl, changed: Int, defaults: Int) {
        composer.emit(UiNode("Layout").apply { modifier = m ?: EmptyModifier.INSTANCE }) {
            composer.startMovableGroup(-3, targetState)
            content.composeWith(targetState, composer)
            composer.end(false)
        }
    }
}

object MenuIconCache {
    @JvmField var menuIcon: ImageVector? = null
}

object CheckIconCache {
    @JvmField var checkIcon: ImageVector? = null
}

object LanguageIcon {
    /** The language icon; which Material icon it is is not known, so it has no paths here. */
    @JvmStatic
    fun language() = ImageVector("Language", 24f, 24f, 24f, 24f, emptyList())
}

object ComposeMiscHelpers {
    /**
     * updateChangedFlags: a restart's changed flags as the composable reads them again. In each parameter's three
     * bits (from bit 1), "different" (0b010) becomes "same" (0b001); "same" and "static" (0b011) stay.
     */
    @JvmStatic
    fun updateChangedFlags(flags: Int): Int {
        val lowBits = flags and 0x12492492
        val highBits = flags and 0x24924924
        return (flags and (0x12492492 or 0x24924924).inv()) or (lowBits or (highBits shr 1)) or ((lowBits shl 1) and highBits)
    }

    /** vectorResource: the drawable as an image; it is not read here, only named by its resource entry. */
    @JvmStatic
    fun vectorResource(id: Int, composer: ComposerImpl) = ImageVector(composer.context.resources.getResourceEntryName(id), 24f, 24f, 24f, 24f, emptyList())

    /** A size in em, packed as TextUnit does: the unit (2, em) above the value's float bits. */
    @JvmStatic
    fun em(value: Double): Long = (2L shl 32) or (java.lang.Float.floatToRawIntBits(value.toFloat()).toLong() and 0xFFFFFFFFL)
}

object IconComposables {
    /** Icon: bits 2 and 3 of defaults leave the modifier and the tint at their defaults; the tint is not kept. */
    @JvmStatic
    fun Icon(icon: ImageVector, contentDescription: String?, m: Modifier?, tint: Long, composer: ComposerImpl, changed: Int, defaults: Int) {
        composer.emit(UiNode("Icon").apply { text = contentDescription; value = icon.name; modifier = m ?: EmptyModifier.INSTANCE })
    }
}

object ScreenHeaderAndSnapshot {
    /** A screen's header bar: its title and its drawable icon. */
    @JvmStatic
    fun ScreenHeader(title: String, iconRes: Int, composer: ComposerImpl, changed: Int) {
        composer.emit(UiNode("TopBar")) {
            Texts.text(title, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 0)
            IconComposables.Icon(ComposeMiscHelpers.vectorResource(iconRes, composer), null, null, 0L, composer, 0, 12)
        }
    }

    private val currentSnapshot = ThreadLocal<Snapshot?>()

    /** The thread's current snapshot, if one is entered. */
    @JvmStatic
    fun currentThreadSnapshot(): Snapshot? = currentSnapshot.get()

    /** makeCurrentNonObservable: the snapshot, without its read observer, becomes current; gives the one it replaced. */
    @JvmStatic
    fun makeCurrentNonObservable(snapshot: Snapshot?): Snapshot? = currentSnapshot.get().also { currentSnapshot.set(snapshot?.let { Snapshot(null) }) }

    /** restoreNonObservable: previous is current again. */
    @JvmStatic
    fun restoreNonObservable(snapshot: Snapshot?, previous: Snapshot?, observer: Function1<*, *>?) = currentSnapshot.set(previous)
}

/**
 * Composables without parameters that the first commit calls but whose content nothing in it shows: each composes
 * nothing. ComposeLambda2 kinds 0, 1 and 2 restart hw.d, BookDetailTopBar.m and LibraryCardAndInsets.b.
 */
private fun composeNothing(changed: Int, composer: ComposerImpl, kind: Int) {
    composer.startRestartGroup(kind)
    if (!composer.shouldExecute(changed and 1, changed != 0)) composer.skipToGroupEnd()
    composer.endRestartGroup()?.block = ComposeLambda2(changed, kind)
}

object hw {
    @JvmStatic
    fun d(changed: Int, composer: ComposerImpl) = composeNothing(changed, composer, 0)
}

object BookDetailTopBar {
    @JvmStatic
    fun m(changed: Int, composer: ComposerImpl) = composeNothing(changed, composer, 1)

    /** The book detail screen's top bar: a back button and a share button. */
    @JvmStatic
    fun TopBar(onBack: () -> Any?, onShare: () -> Any?, composer: ComposerImpl, changed: Int) {
        composer.emit(UiNode("TopBar")) {
            composer.emit(UiNode("IconButton").apply { text = "Back"; onClick = onBack })
            composer.emit(UiNode("IconButton").apply { text = "Share"; onClick = onShare })
        }
    }
}

object LibraryCardAndInsets {
    @JvmStatic
    fun b(changed: Int, composer: ComposerImpl) = composeNothing(changed, composer, 2)

    /** A library card's content; nothing in the first commit shows what it holds, so it composes nothing. */
    @JvmField
    val libraryCardContent = ComposableLambdaImpl(-4, { _: Any?, _: Any?, _: Any? -> Unit }, false)

    /** The status bars' insets (?), which the reader's top bar pads by. */
    @JvmField
    val statusBars = NamedInsets("statusBars")

    /** windowInsetsPadding (?): pads by these insets. */
    @JvmStatic
    fun windowInsetsPadding(m: Modifier, insets: NamedInsets) = m.then(Mod("windowInsetsPadding", insets.name))
}

object ThemeLocals {
    /** surfaceColorAtElevation: the surface tinted with primary, more the higher the elevation in dp. */
    @JvmStatic
    fun tonalAt(scheme: ColorScheme, elevation: Float): Long {
        if (elevation == 0f) return scheme.surface
        val alpha = (4.5f * ln(elevation + 1f) + 2f) / 100f
        return compositeOver(ColorValues.withAlpha(alpha, scheme.primary), scheme.surface)
    }

    /** An ARGB colour drawn over another. */
    private fun compositeOver(top: Long, below: Long): Long {
        val ta = (top ushr 24 and 0xFF) / 255f
        val ba = (below ushr 24 and 0xFF) / 255f
        val a = ta + ba * (1 - ta)
        fun channel(shift: Int): Long {
            if (a == 0f) return 0L
            val c = ((top ushr shift and 0xFF) * ta + (below ushr shift and 0xFF) * ba * (1 - ta)) / a
            return (c + 0.5f).toLong().coerceIn(0L, 255L) shl shift
        }
        return ((a * 255 + 0.5f).toLong() shl 24) or channel(16) or channel(8) or channel(0)
    }
}

/** CardColors as the card's callers name its type: CardColors is the one implementation. */
interface CardColorsType

/** SaverScope: where a saver's save runs. */
interface SaverScope

/** LazyGridItemSpanScope: where a grid item's span is asked. */
interface LazyGridItemSpanScope

/** GridItemSpan: the packed span, the line span in its low bits. */
data class GridItemSpan(val packedValue: Long)

/** An Int snapshot state; intValue reads it. */
class MutableIntState(initial: Int) {
    private val state = RuntimeHelpers.mutableStateOf(initial)

    fun intValue() = state.value as Int
}

/** A lazy grid's scroll position: the first visible item's index, its scrollOffset. */
class LazyGridScrollPosition(index: Int, offset: Int) {
    @JvmField val index = MutableIntState(index)
    @JvmField val scrollOffset = MutableIntState(offset)
}

/** LazyGridState: its scrollPosition. */
class LazyGridState(index: Int = 0, offset: Int = 0) {
    @JvmField val scrollPosition = LazyGridScrollPosition(index, offset)

    /** b whether a lookahead pass measured it and c that pass's result; e the last measure result; o its prefetch state. */
    @JvmField var b = false
    @JvmField var c: LazyGridMeasureResult? = null
    @JvmField val e = RuntimeHelpers.mutableStateOf(null)
    @JvmField val o = ItemPrefetchState()

    companion object {
        /** Saves the scroll position; restores a state at it. */
        @JvmField val w = StateSaver(ComposeLambda2(28)) { LazyGridState(it[0] as Int, it[1] as Int) }
    }
}

/** LazyListState: firstVisibleItemIndex the first visible item's index, firstVisibleItemScrollOffset its scroll offset. */
class LazyListState(index: Int = 0, offset: Int = 0) {
    private val position = LazyGridScrollPosition(index, offset)

    fun firstVisibleItemIndex() = position.index.intValue()

    fun firstVisibleItemScrollOffset() = position.scrollOffset.intValue()

    /** f the last measure result, p its prefetch state, d whether its prefetches are urgent. */
    @JvmField val f = RuntimeHelpers.mutableStateOf(LazyListMeasureResult(0L))
    @JvmField val p = ItemPrefetchState()
    @JvmField var d = false
}

/** DrawerValue (?). */
enum class DrawerValue { Closed, Open }

/** AnchoredDraggableState: settledValue holds the value it has settled at. */
class AnchoredDraggableState(initial: Any?) {
    @JvmField val settledValue = RuntimeHelpers.mutableStateOf(initial)
    val currentValue get() = settledValue
    private var target = initial

    /** The value it is settling at. */
    fun targetValue() = target

    suspend fun animateTo(value: Any?, spec: MotionSpec) {
        target = value
        kotlinx.coroutines.delay(spec.durationMillis)
        settledValue.value = value
    }
}

/** DrawerState (?): anchoredDraggableState its draggable state, whose value is a DrawerValue. */
class DrawerState(initial: DrawerValue) {
    @JvmField val anchoredDraggableState = AnchoredDraggableState(initial)
}
