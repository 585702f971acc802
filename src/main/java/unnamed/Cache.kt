package unnamed

import android.content.Context
import okhttp3.OkHttpClient

object Cache {
    /** The HTTP client with its disk cache, as AppActionTask kind 10 builds it. */
    fun getPicassoClient(context: Context): OkHttpClient = AppActionTask(context, 10).invoke() as OkHttpClient
}
