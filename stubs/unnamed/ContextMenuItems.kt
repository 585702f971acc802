/*
 * Stand-in for the pieces of Compose foundation's text context menu items and their popup animation that
 * ComposeLambda's kinds call: an item's label and icons, its semantics element and id counter, the item row's
 * action, motion tokens, a transition's animated value, the graphics layer element, and the composer's key hash
 * as an Int.
 */
package unnamed

import android.graphics.drawable.Drawable
import android.graphics.drawable.Icon
import java.util.concurrent.atomic.AtomicInteger

object CompositionKeys {
    /** The composer's compound key hash as an Int. */
    @JvmStatic
    fun currentKeyHash(composer: ComposerImpl) = composer.compoundKeyHash.hashCode()
}

/** A menu item's label. */
class StyledText(@JvmField val text: String)

object ReaderStyles {
    /** The label in the theme's text colour. */
    @JvmStatic
    fun themeAttrText(text: String, color: Long, composer: ComposerImpl, changed: Int) =
        Texts.text(text, null, color, 0L, null, null, null, 0L, null, 0L, 0, false, 1, 0, null, composer, 0, 0, 0)
}

/** The scope a menu item's row composes in (RowScope). */
class ContentScope

/** The semantics block of a menu item's row; it sets nothing. */
class SimpleAction(val kind: Int) : (Any?) -> Any? {
    override fun invoke(properties: Any?): Any? = Unit
}

/** Where semantics elements take their ids. */
object IdCounter {
    @JvmField val counter = AtomicInteger()
}

/** A semantics element with its properties block. */
data class ActionElement(val properties: (Any?) -> Any?) : Modifier {
    val id = IdCounter.counter.incrementAndGet()
}

/** Draws an item's icon: the entry names where the image comes from. */
class IconPainters private constructor() {
    fun drawDrawable(drawable: Drawable, composer: ComposerImpl, changed: Int) {
        composer.emit(UiNode("Icon").apply { value = drawable })
    }

    fun drawIcon(icon: Icon, composer: ComposerImpl, changed: Int) {
        composer.emit(UiNode("Icon").apply { value = icon })
    }

    companion object {
        @JvmField val DEFAULT = IconPainters()
    }
}

/** The theme's motion specs: fast spatial (moves, scales) and fast effects (alpha). */
enum class MotionKind(spec: MotionSpec) : MotionSpec by spec { FastSpatial(TweenSpecBase(350)), FastEffects(TweenSpecBase(150)) }

object MotionTokens {
    /** The theme's motion spec of this kind. */
    @JvmStatic
    fun spec(kind: MotionKind, composer: ComposerImpl): MotionSpec = kind
}

/** A transition's animated value; with no frame clock it is the target at once. */
class TransitionAnimation(@JvmField val valueState: State)

object GraphicsLayers {
    @JvmStatic
    fun layer(m: Modifier, scaleX: Float, scaleY: Float, alpha: Float, translationX: Float, shape: Shape?, mask: Int) =
        m.then(Mod("graphicsLayer", scaleX, scaleY, alpha))
}
