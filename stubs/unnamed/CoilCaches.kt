/*
 * Stand-in for Coil's memory caches and hardware-bitmap checks as MultiStateHolder calls them: the cache key and
 * value, the weak cache, a size in pixel or undefined dimensions, the throttled count of the process's open file
 * descriptors and the logger that warns when they run short.
 */
package unnamed

import android.graphics.Bitmap
import android.os.SystemClock
import android.util.Log
import java.io.File
import java.lang.ref.WeakReference

/** A strong memory cache: a a key's value, n keeps a bitmap, c trims to a memory level. */
interface mv3 {
    fun a(key: uq2): vq2?

    fun n(key: uq2, bitmap: Bitmap, extras: Map<*, *>)

    fun c(level: Int)
}

/** Whether a hardware bitmap may be decoded now (j) and for a size (u). */
interface qk0 {
    fun j(): Boolean
}

interface qc4 {
    fun u(size: f94): Boolean
}

data class uq2(val key: String)

class vq2(val bitmap: Bitmap, val extras: Map<*, *>)

/** The weak memory cache: h keeps a bitmap weakly with its extras and byte size; get gives it back while it lives. */
class l85 {
    private val entries = HashMap<uq2, Triple<WeakReference<Bitmap>, Map<*, *>, Int>>()

    fun h(key: uq2, bitmap: Bitmap, extras: Map<*, *>, size: Int) {
        entries[key] = Triple(WeakReference(bitmap), extras, size)
    }

    fun get(key: uq2) = entries[key]?.let { (bitmap, extras) -> bitmap.get()?.let { vq2(it, extras) } }
}

/** A Dimension: Pixels (ot0, e of them) or Undefined. */
sealed class h20 {
    object Undefined : h20()
}

class ot0(@JvmField val e: Int) : h20()

/** A Size: a its width, b its height. */
class f94(@JvmField val a: h20, @JvmField val b: h20)

/** The file-descriptor counter's state, under the lock a: b the folder listing them, c calls since the last count, d its time, e its verdict. */
class c81 private constructor() {
    companion object {
        @JvmField val a = c81()
        @JvmField var b = File("/proc/self/fd")
        @JvmField var c = 0
        @JvmField var d = SystemClock.uptimeMillis()
        @JvmField var e = true
    }
}

/** A logger; k writes a line at a priority to Android's log. */
class a60 {
    companion object {
        @JvmStatic
        fun k(tag: String, priority: Int, message: String, error: Throwable?) {
            Log.println(priority, tag, if (error == null) message else message + "\n" + Log.getStackTraceString(error))
        }
    }
}
