/*
 * Stand-in for Coil's bitmap size helper as called through the grab-bag holder BitmapSizes.
 */
package unnamed

import android.graphics.Bitmap

object BitmapSizes {
    /** The bytes a bitmap holds (allocationByteCountCompat); a recycled one has none to tell. */
    @JvmStatic
    fun allocationByteCountCompat(bitmap: Bitmap): Int {
        check(!bitmap.isRecycled) { "Cannot obtain size for recycled bitmap: $bitmap" }
        return bitmap.allocationByteCount
    }
}
