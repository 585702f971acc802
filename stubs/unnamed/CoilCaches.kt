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

/** A strong memory cache: get a key's value, set keeps a bitmap, trimMemory trims to a memory level. */
interface StrongMemoryCache {
    fun get(key: MemoryCacheKey): MemoryCacheValue?

    fun set(key: MemoryCacheKey, bitmap: Bitmap, extras: Map<*, *>)

    fun trimMemory(level: Int)
}

/** Whether a hardware bitmap may be decoded now (allowHardwareWorkerThread) and for a size (HardwareBitmapSizeCheck). */
interface HardwareBitmapService {
    fun allowHardwareWorkerThread(): Boolean
}

interface HardwareBitmapSizeCheck {
    fun allowHardwareMainThread(size: CoilSize): Boolean
}

data class MemoryCacheKey(val key: String)

class MemoryCacheValue(val bitmap: Bitmap, val extras: Map<*, *>)

/** The weak memory cache: set keeps a bitmap weakly with its extras and byte size; get gives it back while it lives. */
class WeakMemoryCache {
    private val entries = HashMap<MemoryCacheKey, Triple<WeakReference<Bitmap>, Map<*, *>, Int>>()

    fun set(key: MemoryCacheKey, bitmap: Bitmap, extras: Map<*, *>, size: Int) {
        entries[key] = Triple(WeakReference(bitmap), extras, size)
    }

    fun get(key: MemoryCacheKey) = entries[key]?.let { (bitmap, extras) -> bitmap.get()?.let { MemoryCacheValue(it, extras) } }
}

/** A Dimension: Pixels (PixelDimension, px of them) or Undefined. */
sealed class CoilDimension {
    object Undefined : CoilDimension()
}

class PixelDimension(@JvmField val px: Int) : CoilDimension()

/** A Size: width and height. */
class CoilSize(@JvmField val width: CoilDimension, @JvmField val height: CoilDimension)

/** The file-descriptor counter's state, under its lock: the folder listing them, calls since the last count, its time and its verdict. */
class FileDescriptorCounterState private constructor() {
    companion object {
        @JvmField val lock = FileDescriptorCounterState()
        @JvmField var fileDescriptorList = File("/proc/self/fd")
        @JvmField var decodesSinceLastFileDescriptorCheck = 0
        @JvmField var lastFileDescriptorCheckTimestamp = SystemClock.uptimeMillis()
        @JvmField var hasAvailableFileDescriptors = true
    }
}

/** A logger; log writes a line at a priority to Android's log. */
class CoilLogger {
    companion object {
        @JvmStatic
        fun log(tag: String, priority: Int, message: String, error: Throwable?) {
            Log.println(priority, tag, if (error == null) message else message + "\n" + Log.getStackTraceString(error))
        }
    }
}
