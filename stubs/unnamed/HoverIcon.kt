/*
 * Stand-in for Compose UI's pointer hover icons: the icon and the node that shows it while hovered.
 */
package unnamed

/** A pointer icon (PointerIcon), by its type number (type). */
data class PointerIcon(@JvmField val type: Int)

/** A node that shows its icon while the pointer is in it (cursorInBoundsOfNode); displayIcon shows the icon, recorded in shown. */
abstract class HoverIconModifierNode(@JvmField var icon: PointerIcon) : ModifierNode() {
    @JvmField var cursorInBoundsOfNode = false
    var shown: PointerIcon? = null

    fun displayIcon() {
        shown = icon
    }
}

/** The pointer-hover-icon node; its second argument (the icon service override) is unused here. */
class PointerHoverIconModifierNode(icon: PointerIcon, override: Any?) : HoverIconModifierNode(icon)
