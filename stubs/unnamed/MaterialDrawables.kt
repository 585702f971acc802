/*
 * Stand-in for Material Components' drawable pieces that DrawableStateTint and RelativeCornerSize use: a drawable's tint state (DrawableTintState), an opaque
 * drawable part (ie) and the corner size interface (CornerSize).
 */
package unnamed

import android.content.res.ColorStateList
import android.graphics.RectF

/** A drawable's state: x its tint list, B its current state set. */
class DrawableTintState(@JvmField var x: ColorStateList?, @JvmField var B: IntArray)

class ie

/** CornerSize: the corner radius for bounds. */
fun interface CornerSize {
    fun a(bounds: RectF): Float
}
