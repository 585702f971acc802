/*
 * Stand-in for the Material 3 widgets and Compose layouts the screens call: each adds an entry to the composer's
 * tree (kind, text, value, enabled, handlers) and composes its content lambdas inside it.
 */
package unnamed

internal fun ComposerImpl.node(kind: String, text: String? = null, setup: UiNode.() -> Unit = {}, content: () -> Unit = {}) =
    emit(UiNode(kind).apply { this.text = text; setup() }, content)

@Suppress("UNCHECKED_CAST")
internal fun Any?.compose(composer: ComposerImpl) {
    (this as ((ComposerImpl, Int) -> Any?)?)?.invoke(composer, 0)
}

object Texts {
    @JvmStatic
    fun text(
        text: String, m: Modifier?, color: Long, fontSize: Long, fontStyle: FontStyleValue?, fontWeight: FontWeight?,
        fontFamily: FontFamilyDef?, letterSpacing: Long, textAlign: TextAlign?, lineHeight: Long, overflow: Int,
        softWrap: Boolean, maxLines: Int, minLines: Int, style: TextStyleSpec?, composer: ComposerImpl, c0: Int, c1: Int, defaults: Int
    ) {
        composer.node("Text", text, { this.style = listOf(fontSize, lineHeight, fontFamily) })
    }
}

object Spacers {
    @JvmStatic
    fun spacer(composer: ComposerImpl, m: Modifier) {
        composer.node("Spacer", setup = { modifier = m })
    }
}

class DialogProperties

object AlertDialogs {
    /** A dialog with its title, text and buttons; onDismiss runs when it is dismissed by back. */
    @JvmStatic
    fun AlertDialog(
        onDismiss: () -> Unit, confirmButton: Any?, m: Modifier?, dismissButton: Any?, title: Any?, text: Any?,
        shape: Shape?, containerColor: Long, iconColor: Long, titleColor: Long, textColor: Long,
        properties: DialogProperties?, composer: ComposerImpl, changed: Int, changed1: Int
    ) {
        composer.node("Dialog", setup = { onAction = onDismiss }) {
            title.compose(composer)
            text.compose(composer)
            confirmButton.compose(composer)
            dismissButton.compose(composer)
        }
    }
}

object Images {
    /** An image of a drawable resource, shown by its resource name. */
    @JvmStatic
    fun Image(id: Int, m: Modifier, alpha: Float, composer: ComposerImpl, changed: Int, defaults: Int) {
        composer.node("Image", composer.context.resources.getResourceEntryName(id), { modifier = m; value = alpha })
    }
}

/** How a layout places its children: a box stacks them, a column lays them top to bottom. */
data class LayoutPolicy(val kind: String, val alignment: Alignment, val arrangement: Arrangement? = null)

object Boxes {
    @JvmStatic
    fun rememberBoxMeasurePolicy(alignment: Alignment, propagateMinConstraints: Boolean) = LayoutPolicy("Box", alignment)

    @JvmStatic
    fun Box(m: Modifier, composer: ComposerImpl, changed: Int) {
        composer.node("Box", setup = { modifier = m })
    }
}

object ColumnPolicies {
    @JvmStatic
    fun columnMeasurePolicy(arrangement: Arrangement, alignment: Alignment, composer: ComposerImpl, changed: Int) =
        LayoutPolicy("Column", alignment, arrangement)

    @JvmStatic
    fun columnMeasurePolicy(arrangement: Arrangement, alignment: HorizontalBias, composer: ComposerImpl, changed: Int) =
        LayoutPolicy("Column", Alignment(alignment.bias, 0f), arrangement)
}

/** A card's container colour. */
data class CardColors(val containerColor: Long) : CardColorsType

object CardColorDefaults {
    @JvmStatic
    fun colors(containerColor: Long, composer: ComposerImpl) = CardColors(containerColor)
}

object Cards {
    /** A clickable card, its content in a column's scope; bit 2 of defaults marks enabled as left to its default, true. */
    @JvmStatic
    fun Card(
        onClick: () -> Unit, m: Modifier, enabled: Boolean, shape: Shape?, colors: CardColors?, border: Any?,
        content: Any?, composer: ComposerImpl, changed: Int, defaults: Int
    ) {
        composer.node("Card", setup = { modifier = m; this.enabled = enabled || defaults and 4 != 0; this.onClick = onClick }) {
            content.composeWith(ColumnScope, composer)
        }
    }

    /** A card that is not clickable, its content in a column's scope. */
    @JvmStatic
    fun Card(
        m: Modifier, shape: Shape?, colors: CardColorsType?, border: Any?, content: Any?, composer: ComposerImpl, changed: Int, defaults: Int
    ) {
        composer.node("Card", setup = { modifier = m }) { content.composeWith(ColumnScope, composer) }
    }
}

object Scaffolds {
    /** A surface holding content. */
    @JvmStatic
    fun contentContainer(content: Any?, composer: ComposerImpl, changed: Int) {
        composer.node("Surface") { content.compose(composer) }
    }

    /** A screen: its top bar, then its content. */
    @JvmStatic
    fun Scaffold(
        m: Modifier, topBar: Any?, bottomBar: Any?, snackbarHost: Any?, floatingActionButton: Any?, fabPosition: Int,
        containerColor: Long, contentColor: Long, insets: Any?, content: Any?, composer: ComposerImpl, changed: Int, defaults: Int
    ) {
        composer.node("Scaffold", setup = { modifier = m }) {
            topBar.compose(composer)
            bottomBar.compose(composer)
            floatingActionButton.compose(composer)
            content.composeWith(BoxAlignment(0f, 0f, 0f, 0f), composer)
        }
    }
}

/** Padding on each side in dp (PaddingValues). */
data class BoxAlignment(val start: Float, val top: Float, val end: Float, val bottom: Float)

/** A modal bottom sheet's state: shown or hidden, and where it rests (show rests partly expanded, as M3's default sheet). */
class BottomSheetState {
    var isVisible = false
        private set

    suspend fun show() {
        isVisible = true
        currentValue = SheetValue.PartiallyExpanded
    }

    suspend fun expand() {
        isVisible = true
        currentValue = SheetValue.Expanded
    }

    suspend fun partialExpand() {
        isVisible = true
        currentValue = SheetValue.PartiallyExpanded
    }

    suspend fun hide() {
        isVisible = false
        currentValue = SheetValue.Hidden
    }

    var currentValue = SheetValue.Hidden
        private set
}

enum class SheetValue { Hidden, Expanded, PartiallyExpanded }

object ModalSheets {
    @JvmStatic
    fun rememberSheetState(composer: ComposerImpl): BottomSheetState {
        val remembered = composer.rememberedValue()
        if (remembered is BottomSheetState) return remembered
        return BottomSheetState().also { composer.updateRememberedValue(it) }
    }

    /** A sheet over the screen holding content; onDismiss runs when it is dismissed by back. */
    @JvmStatic
    fun ModalBottomSheet(
        onDismiss: () -> Unit, m: Modifier?, sheetState: BottomSheetState, maxWidth: Float, gestures: Boolean, shape: Shape?,
        containerColor: Long, contentColor: Long, tonalElevation: Long, scrimColor: Any?, dragHandle: Any?, insets: Any?,
        content: Any?, composer: ComposerImpl, changed: Int
    ) {
        composer.node("BottomSheet", setup = { onAction = onDismiss }) {
            content.composeWith(ColumnScope, composer)
        }
    }
}

/** Draws a background of color or brush in shape behind the content (kind 1: brush, 2: colour). */
data class BackgroundElement(val color: Long, val brush: Brush?, val shape: Shape, val kind: Int) : Modifier

object Shapes {
    @JvmField val RECTANGLE: Shape = CornerShape(0f)
}
