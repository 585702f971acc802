/*
 * Stand-in for Compose UI and foundation modifier elements that the app's compiled code chains: stylus
 * handwriting, fill and layout. Like the other modifiers here they are plain values.
 */
package unnamed

import android.os.Build

object HandwritingSupport {
    /** Stylus handwriting exists from API 34. */
    @JvmStatic
    val isSupported: Boolean
        get() = Build.VERSION.SDK_INT >= 34
}

/** Starts handwriting when a stylus moves past the slop: onHandwritingSlopExceeded runs then. */
data class HandwritingElement(val onHandwritingSlopExceeded: () -> Unit) : Modifier

/** Widens the area where handwriting is detected around the element; holder carries its settings. */
data class PaddedHandwritingElement(val holder: DefaultHolder) : Modifier

/** An empty holder: the default value handed to the elements that take one. */
class DefaultHolder

/** A holder of one kind. */
class Holder(@JvmField val kind: Int)

/** Fills the incoming constraints' maximum size, times fraction. */
data class FillElement(val fraction: Float = 1f) : Modifier

/** Measures and places the element with measure (measure scope, measurable, constraints). */
data class LayoutModifierElement(val measure: (Any?, Any?, Any?) -> Any?) : Modifier
