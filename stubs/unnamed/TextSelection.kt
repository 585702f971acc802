/*
 * Stand-in for Compose foundation's text selection across selectable texts (SelectionContainer): the selection
 * and its anchors, the selectables and their registry, the selection manager's copy and select-all, and the
 * clipboard (Android's ClipboardManager).
 */
package unnamed

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

/** LayoutCoordinates, as far as the position in the root. */
data class Coordinate(@JvmField val x: Float, @JvmField val y: Float)

enum class ResolvedTextDirection { Ltr, Rtl }

/** Selection.AnchorInfo: an end of a selection, as an offset in one selectable. */
data class SelectionAnchor(val direction: ResolvedTextDirection, @JvmField val offset: Int, val selectableId: Long)

/** Selection: from start to end, which come in reverse order when handlesCrossed. */
data class SelectionBounds(@JvmField val start: SelectionAnchor, @JvmField val end: SelectionAnchor, val handlesCrossed: Boolean)

/** A selectable text: its id, where it is, and its text. */
class Selectable(@JvmField val id: Long, @JvmField val coordinates: Coordinate, var text: TextValue) {
    var layoutProvider = java.util.function.Supplier<TextLayoutSnapshot?> { null }
}

/** SelectionRegistrar: the selectables by id, and the selection within each (subselections). */
class SelectableRegistry {
    val selectables = LinkedHashMap<Long, Selectable>()
    private var selected: Map<Long, SelectionBounds> = emptyMap()

    fun subselections() = selected

    fun updateSubselections(subselections: Map<Long, SelectionBounds>) {
        selected = subselections
    }

    /** The selectables in reading order within the container: top to bottom, then start to end. */
    fun sortedSelectables(containerCoordinates: Coordinate): ArrayList<Selectable> =
        ArrayList(selectables.values.sortedWith(compareBy({ it.coordinates.y - containerCoordinates.y }, { it.coordinates.x - containerCoordinates.x })))
}

/** The selection manager of a selection container. */
class SelectionManager(@JvmField val registry: SelectableRegistry) {
    var selection: SelectionBounds? = null
        private set
    var containerLayoutCoordinates: Coordinate? = null
    var clipboard: Clipboard? = null

    /** Whether the floating toolbar shows; the menu stays open after select-all while it does. */
    var showToolbar = false

    fun onSelectionChange(selection: SelectionBounds?) {
        this.selection = selection
    }

    fun containerCoordinates(): Coordinate = checkNotNull(containerLayoutCoordinates) { "null coordinates" }

    /** The selected text of every selectable, in reading order. */
    fun getSelectedText(): String = buildString {
        for (selectable in registry.sortedSelectables(containerCoordinates())) {
            val part = registry.subselections()[selectable.id] ?: continue
            val text = selectable.text.text
            append(text, minOf(part.start.offset, part.end.offset).coerceIn(0, text.length), maxOf(part.start.offset, part.end.offset).coerceIn(0, text.length))
        }
    }

    fun canCopy() = selection != null && getSelectedText().isNotEmpty()

    fun copy() {
        if (canCopy()) clipboard?.setText(TextValue(getSelectedText()))
    }

    /** Selects the whole text of every selectable that has some. */
    fun selectAll() {
        val parts = LinkedHashMap<Long, SelectionBounds>()
        for (selectable in registry.sortedSelectables(containerCoordinates())) {
            val length = selectable.text.text.length
            if (length == 0) continue
            parts[selectable.id] = SelectionBounds(
                SelectionAnchor(ResolvedTextDirection.Ltr, 0, selectable.id), SelectionAnchor(ResolvedTextDirection.Ltr, length, selectable.id), false
            )
        }
        registry.updateSubselections(parts)
        if (parts.isEmpty()) return
        onSelectionChange(SelectionBounds(parts.values.first().start, parts.values.last().end, false))
    }

    /** What classifies the text for smart selection; none turns it off. */
    var classifierHolder: TextClassifierHolder? = null
    var pendingSelection: SelectionBounds? = null
}

/** A function reference to the selection manager: 5 copy, 6 whether the menu closes after select-all, 7 select-all. */
class ActionRef(private val manager: SelectionManager, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        5 -> manager.copy()
        6 -> !manager.showToolbar
        7 -> manager.selectAll()
        else -> throw IllegalStateException("ActionRef kind $kind")
    }
}

/** The clipboard: Android's ClipboardManager. */
class Clipboard(context: Context) {
    private val manager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

    fun setText(text: TextValue) = manager.setPrimaryClip(ClipData.newPlainText("plain text", text.text))
}
