/*
 * Stand-in for Compose UI's pointer hover icons: the icon and the node that shows it while hovered.
 */
package unnamed

/** A pointer icon (PointerIcon), by its type number b. */
data class PointerIcon(@JvmField val b: Int)

/** A node that shows icon y while the pointer is in it (z); P0 shows y, recorded in shown. */
abstract class HoverIconModifierNode(@JvmField var y: PointerIcon) : ModifierNode() {
    @JvmField var z = false
    var shown: PointerIcon? = null

    fun P0() {
        shown = y
    }
}

/** The pointer-hover-icon node; its second argument (the icon service override) is unused here. */
class PointerHoverIconModifierNode(icon: PointerIcon, override: Any?) : HoverIconModifierNode(icon)
