/*
 * Stand-in for AndroidX lifecycle's MutableLiveData: a value that can be set on the main thread or posted to it.
 */
package unnamed

import android.os.Handler
import android.os.Looper

class MutableStateHolder<T>(var value: T) {
    /** Sets the value later, on the main thread. */
    fun postValue(value: T) {
        Handler(Looper.getMainLooper()).post { this.value = value }
    }
}
