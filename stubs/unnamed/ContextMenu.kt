/*
 * Stand-in for Compose foundation's text context menu: the menu being built (its entries and separators), an
 * entry (key, label, icon attribute, click action), the click action that may close the menu, and the item keys.
 */
package unnamed

/** The item keys of the text context menu. */
object MenuIcons {
    @JvmField
    val COPY: Any = "Copy"

    @JvmField
    val SELECT_ALL: Any = "SelectAll"
}

enum class AutofillType { Autofill }

/** An open context menu, as far as closing it. */
fun interface ContextMenuSession {
    fun close()
}

/** A merged menu click action; kind 0 runs operation, then closes the menu unless closePredicate answers false. */
class MenuAction(private val operation: () -> Any?, private val closePredicate: (() -> Any?)?, private val kind: Int) : (ContextMenuSession) -> Unit {
    override fun invoke(session: ContextMenuSession) {
        when (kind) {
            0 -> {
                operation()
                if (closePredicate?.invoke() as Boolean? ?: true) session.close()
            }
            else -> throw IllegalStateException("MenuAction kind $kind")
        }
    }
}

/** A text context menu item: key, label, leading icon (an attribute id) and what a click does. */
class ContextMenuEntry(val key: Any, val label: String, val leadingIcon: Int, val onClick: MenuAction)

/** Stands between groups of entries. */
object MenuSeparator

/** The menu's entries and separators, in order. */
class ActionList : ArrayList<Any>()

/** The context menu being built. */
class ClipboardRequest {
    @JvmField
    val items = ActionList()

    /** Ends the group of entries before it with a separator; none at the start or twice in a row. */
    fun separator() {
        if (items.isNotEmpty() && items.last() !== MenuSeparator) items.add(MenuSeparator)
    }
}
