/*
 * Stand-in for what TextContextMenuUi (Compose foundation's text context menu UI) calls: the open menu's session and data, its
 * popup (position providers, properties, dismissal), the items' column and icon (size, paint, tint) and the menu
 * components a text field adds, and TextContextMenuUi's restart lambdas.
 */
package unnamed

import android.content.Context

/** An open text context menu (TextContextMenuSession). */
fun interface TextContextMenuSession : ContextMenuSession

/** What a text field adds to its context menu, labelled through context (null below API 28); an item may close session. */
fun interface TextFieldContextMenuItems {
    fun addItems(menu: ClipboardRequest, context: Context?, session: TextContextMenuSession)
}

/** What an open menu shows (TextContextMenuDataProvider): its position (IntOffset bits) by the anchor, and its items. */
interface TextContextMenuDataProvider {
    fun position(anchor: Any?): Long

    fun data(): List<Any>
}

/** A merged builder; kind 8 has the text field (items) add its items to the menu being built. */
class MenuBuilderLambda(private val items: TextFieldContextMenuItems, private val context: Context?, private val session: TextContextMenuSession, private val kind: Int) : (ClipboardRequest) -> Unit {
    override fun invoke(menu: ClipboardRequest) =
        if (kind == 8) items.addItems(menu, context, session) else throw IllegalStateException("MenuBuilderLambda kind $kind")
}

object TextContextMenuComponents {
    /** Context menu components: builder fills a fresh menu; the node holds its items. */
    @JvmStatic
    fun MenuComponents(m: Modifier?, key: Any?, builder: (ClipboardRequest) -> Unit, composer: ComposerImpl, changed: Int, defaults: Int) {
        composer.node("MenuComponents", setup = { modifier = m ?: EmptyModifier.INSTANCE; value = ClipboardRequest().also(builder).items })
    }
}

/** A merged Function0; kind 10 is the menu's position (from dataProvider) at the anchor that anchor() gives. */
class MenuPositionLambda(private val kind: Int, private val dataProvider: TextContextMenuDataProvider, private val anchor: () -> Any?) : () -> Long {
    override fun invoke() = if (kind == 10) dataProvider.position(anchor()) else throw IllegalStateException("MenuPositionLambda kind $kind")
}

/** A popup position provider; kind 20 places the popup at the position it is given. */
class ContextMenuPopupPositionProvider(private val kind: Int, private val position: () -> Long) {
    fun position() = if (kind == 20) position.invoke() else throw IllegalStateException("ContextMenuPopupPositionProvider kind $kind")
}

/** Keeps the window where inner first placed it while the popup stays open (MaintainWindowPositionPopupPositionProvider). */
class MaintainWindowPositionPopupPositionProvider(private val inner: ContextMenuPopupPositionProvider) {
    private var kept: Long? = null

    fun position() = kept ?: inner.position().also { kept = it }
}

/** A merged Function0; kind 14 closes the session. */
class CloseSessionLambda(private val kind: Int, private val session: TextContextMenuSession) : () -> Unit {
    override fun invoke() = if (kind == 14) session.close() else throw IllegalStateException("CloseSessionLambda kind $kind")
}

enum class SecureFlagPolicy { Inherit, SecureOn, SecureOff }

/** PopupProperties: focusable, secure policy, dismiss on click outside, flags. */
data class PopupProperties(val focusable: Boolean, val securePolicy: SecureFlagPolicy, val dismissOnClickOutside: Boolean, val flags: Int)

object AndroidPopup {
    /** Popup: placed by provider; its action (back or a click outside) runs onDismiss. */
    @JvmStatic
    fun Popup(provider: MaintainWindowPositionPopupPositionProvider, onDismiss: () -> Unit, properties: PopupProperties, content: Any?, composer: ComposerImpl, changed: Int, defaults: Int) {
        composer.node("Popup", setup = { value = PackedOffset(provider.position()); onAction = onDismiss }) { content.compose(composer) }
    }
}

/** The items' column's measure policy. */
object DefaultColumnMeasurePolicy {
    @JvmField val measurePolicy = LayoutPolicy("Column", Alignment(-1f, -1f), Arrangements.VERTICAL_TOP)
}

object Columns {
    /** A column of content laid out by policy. */
    @JvmStatic
    fun Column(m: Modifier, policy: LayoutPolicy, content: Any?, composer: ComposerImpl, changed: Int) {
        composer.node("Column", setup = { modifier = m; measurePolicy = policy }) { content.composeWith(ColumnScope, composer) }
    }
}

/** A colour filter: blend mode (5 SrcIn) with a colour. */
data class BlendModeColorFilter(val blendMode: Int, val color: Long)

/** A context menu icon's size, in dp. */
object ContextMenuSpec {
    @JvmField val IconSize = 24f
}

object PainterModifiers {
    /** Modifier.paint: painter drawn with colorFilter; bits of mask leave the others at their defaults. */
    @JvmStatic
    fun paint(m: Modifier, painter: ImagePainterRef, alpha: Float, colorFilter: BlendModeColorFilter?, mask: Int) = m.then(Mod("paint", painter, colorFilter))
}

/**
 * A merged composable lambda: kind 7 shows the open menu's (a) items, an item running its action on session b, with
 * separators between groups; kind 8 is TextContextMenuUi.TextFieldMenuComponents's restart.
 */
class ContextMenuLambda(private val flags: Int, private val kind: Int, private val a: Any?, private val b: Any?) : (ComposerImpl, Int) -> Unit {
    constructor(kind: Int, a: Any?, b: Any?) : this(0, kind, a, b)

    override fun invoke(composer: ComposerImpl, changed: Int) = when (kind) {
        7 -> for (item in (a as TextContextMenuDataProvider).data()) {
            if (item is ContextMenuEntry) {
                composer.node("MenuItem", item.label, { onClick = { item.onClick(b as TextContextMenuSession) } }) { TextContextMenuUi.ThemeAttributeIcon(item.leadingIcon, ColorValues.UNSPECIFIED, composer, 0) }
            } else composer.node("Separator")
        }
        8 -> TextContextMenuUi.TextFieldMenuComponents(a as TextContextMenuSession, b as TextFieldContextMenuItems, composer, ComposeMiscHelpers.updateChangedFlags(flags or 1))
        else -> throw IllegalStateException("ContextMenuLambda kind $kind")
    }
}

/** TextContextMenuUi.ThemeAttributeIcon's restarts (kind 0, and 1 when the attribute did not resolve). */
class MenuIconRestart(private val color: Int, private val flags: Int, private val kind: Int, private val colorFilter: Long) : (ComposerImpl, Int) -> Unit {
    override fun invoke(composer: ComposerImpl, changed: Int) = TextContextMenuUi.ThemeAttributeIcon(color, colorFilter, composer, ComposeMiscHelpers.updateChangedFlags(flags or 1))
}

/** TextContextMenuUi.OpenContextMenu's restart (kind 6). */
class MenuPopupRestart(private val session: TextContextMenuSession, private val data: TextContextMenuDataProvider, private val anchor: () -> Any?, private val flags: Int, private val kind: Int) :
    (ComposerImpl, Int) -> Unit {
    override fun invoke(composer: ComposerImpl, changed: Int) = TextContextMenuUi.OpenContextMenu(session, data, anchor, composer, ComposeMiscHelpers.updateChangedFlags(flags or 1))
}

/** TextContextMenuUi.ContextMenuColumn's restart (kind 2). */
class MenuColumnRestart(private val m: Modifier, private val content: ComposableLambdaImpl, private val flags: Int, private val kind: Int) : (ComposerImpl, Int) -> Unit {
    override fun invoke(composer: ComposerImpl, changed: Int) = TextContextMenuUi.ContextMenuColumn(m, content, composer, ComposeMiscHelpers.updateChangedFlags(flags or 1))
}
