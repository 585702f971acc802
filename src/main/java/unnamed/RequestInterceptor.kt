package unnamed

import java.util.concurrent.TimeUnit
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response

/** Kind 2: lets the client answer a request from its cache for up to a day, however stale. */
class RequestInterceptor(val kind: Int) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val cacheControl = CacheControl.Builder().maxStale(1, TimeUnit.DAYS).build()
        return chain.proceed(chain.request().newBuilder().cacheControl(cacheControl).build())
    }
}
