/*
 * Stand-in for Compose UI's Android image bitmap and AppCompat's drawable resolver.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable

/** An ImageBitmap backed by an Android Bitmap. */
class AndroidImageBitmap(@JvmField val bitmap: Bitmap)

object ImageErrors {
    @JvmStatic
    fun unsupported(message: String): Nothing = throw UnsupportedOperationException(message)
}

/** Loads drawables from resources for a context, with its theme. */
class DrawableResolver private constructor() {
    fun getDrawable(context: Context, resId: Int): Drawable? = context.getDrawable(resId)

    companion object {
        private val INSTANCE = DrawableResolver()

        @JvmStatic
        fun get(): DrawableResolver = INSTANCE
    }
}
