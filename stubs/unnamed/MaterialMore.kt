/*
 * Stand-in for more of Compose foundation, Material 3 and Coil as the book detail and settings screens call them:
 * arrangements and row layouts, layout weight, the lazy vertical grid, icons, the switch, the crossfade, the snackbar
 * host state, async images, and the holders (ColumnScope, ImageVector, Icon IconComposables, Switch Switches,
 * Crossfade CloseIconAndCrossfade, the detail top bar BookDetailTopBar, CircleShape CircleShapes, colours ColorConstants,
 * units ComposeMiscHelpers, arrangements BookDetailHelpers). Like Material.kt, widgets add an entry to the composer's tree and compose their content lambdas.
 */
package unnamed

/**
 * Composes a content lambda whose first argument is a scope or a state. A ComposableLambdaImpl is also a Function2,
 * and Kotlin's cast to a Function3 checks the first arity it finds, so it is called directly.
 */
@Suppress("UNCHECKED_CAST")
internal fun Any?.composeWith(p1: Any?, composer: ComposerImpl) {
    when (this) {
        null -> {}
        is ComposableLambdaImpl -> invoke(p1, composer, 0)
        else -> (this as (Any?, ComposerImpl, Int) -> Any?)(p1, composer, 0)
    }
}

/** Where a row places its children vertically (Alignment.Vertical): bias from -1 (top) to 1 (bottom). */
data class VerticalAlign(val bias: Float)

object Arrangements {
    @JvmField val VERTICAL_TOP = Arrangement(0f, false)
    @JvmField val HORIZONTAL_START = Arrangement(0f, false)
}

object RowLayouts {
    @JvmStatic
    fun rowMeasurePolicy(arrangement: Arrangement, alignment: VerticalAlign, composer: ComposerImpl, changed: Int) =
        LayoutPolicy("Row", Alignment(-1f, alignment.bias), arrangement)
}

/** A child's share of the free space in its row or column (LayoutWeightElement). */
data class FillWeight(val weight: Float, val fill: Boolean) : Modifier

/** Grid columns as many as fit at least minSize dp wide (GridCells.Adaptive). */
data class MenuWidth(val minSize: Float)

/** What a lazy grid's content adds (LazyGridScope): its items, each a composable lambda (composer, changed). */
class GridScope {
    val items = ArrayList<Pair<Any?, (ComposerImpl, Int) -> Any?>>()

    fun item(key: Any?, content: (ComposerImpl, Int) -> Any?) {
        items.add(key to content)
    }
}

object Dropdowns {
    /** A lazy vertical grid (LazyVerticalGrid): content adds the items, then each item is composed in turn. */
    @JvmStatic
    fun show(
        cells: MenuWidth, m: Modifier, state: Any?, contentPadding: Any?, verticalArrangement: Any?,
        horizontalArrangement: Any?, flingBehavior: Any?, userScrollEnabled: Boolean, overscrollEffect: Any?,
        content: (GridScope) -> Any?, composer: ComposerImpl, changed: Int, defaults: Int
    ) {
        composer.emit(UiNode("Grid").apply { modifier = m }) {
            val scope = GridScope()
            content(scope)
            for ((key, item) in scope.items) {
                composer.startMovableGroup(-1, key)
                item(composer, 0)
                composer.end(false)
            }
        }
    }
}

/** A snackbar host's state (SnackbarHostState): the message it shows now, if any. */
class Pending {
    @JvmField
    val currentMessage: State = RuntimeHelpers.mutableStateOf(null)

    /** Shows text until the next message; nobody acts on it here, so it answers false (not performed). */
    suspend fun showMessage(text: String, action: String?, duration: Any?): Boolean {
        currentMessage.value = text
        return false
    }
}

/** A circle (CircleShape). */
object CircleShape : Shape {
    /** A circle is a rounded rectangle whose radius is half its shorter side. */
    override fun createOutline(size: Long, layoutDirection: Int, density: Density): ShapeOutline {
        val width = Float.fromBits((size shr 32).toInt())
        val height = Float.fromBits(size.toInt())
        return ShapeOutline.Rounded(CharBounds(0f, 0f, width, height), minOf(width, height) / 2)
    }

    override fun toString() = "CircleShape"
}

/** The scope a column's content runs in (ColumnScope). */
object ColumnScope

object Icons {
    @JvmField val Check = ImageVector("Check", 24f, 24f, 24f, 24f, emptyList())
}

/**
 * Switch(checked, onCheckedChange, modifier, thumbContent, …, colors): shows checked; a click asks for the other
 * value. The fifth argument's meaning is unknown (the settings rows pass false); it does not disable the switch.
 */
object Switches {
    @JvmStatic
    fun Switch(
        checked: Boolean, onCheckedChange: ((Boolean) -> Any?)?, m: Modifier?, thumbContent: Any?, flag: Boolean,
        colors: Any?, composer: ComposerImpl, changed: Int
    ) {
        composer.emit(UiNode("Switch").apply {
            value = checked
            modifier = m ?: EmptyModifier.INSTANCE
            onClick = onCheckedChange?.let { change -> { change(!checked) } }
        }) {
            @Suppress("UNCHECKED_CAST")
            (thumbContent as ((ComposerImpl, Int) -> Any?)?)?.invoke(composer, 0)
        }
    }
}

object CircleShapes {
    @JvmField val circleShape: Shape = CircleShape
}

object BookDetailHelpers {
    /** Space between (?): the first child at the start, the last at the end, the rest spread between. */
    @JvmField val SpaceBetween = Arrangement(0f, false, spaceBetween = true)

    /** viewModelScope. */
    @JvmStatic
    fun viewModelScope(viewModel: PreferencesBase) = viewModel.viewModelScope
}

object AsyncImages {
    /** Coil's AsyncImage: the image is not fetched; the entry records what it would load and shows a placeholder. */
    @JvmStatic
    fun AsyncImage(model: Any?, contentDescription: String?, m: Modifier, composer: ComposerImpl) {
        composer.emit(UiNode("Image").apply { text = contentDescription; value = model; modifier = m })
    }
}
