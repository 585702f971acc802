/*
 * Fetches book listings from a paged books API, plus an optional cover, page count and description
 * from the Google Books volumes endpoint, all through one lazily built OkHttp client. Each listing
 * call builds a GET URL and goes through makeApiRequest, which turns OkHttp's asynchronous
 * callback into a suspending call and returns the decoded batch as a Result. getGoogleBooksInfo
 * uses the same bridge but resolves to null instead of failing, and parseExtraInfo reads the first
 * search hit.
 */
package unnamed

import android.content.Context
import com.norrovex.myne.api.models.ExtraInfo
import com.norrovex.myne.helpers.book.BookLanguage
import java.io.IOException
import java.net.URLEncoder
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject

class BookRepository(context: Context, private val settings: PreferencesHolder) {

    /**
     * Built on first request from whatever Cache.getPicassoClient returns for the context.
     */
    private val bookApi: OkHttpClient by lazy {
            Cache.getPicassoClient(context)
        }

    /**
     * ignoreUnknownKeys lets responses carry fields that BookBatchResponse does not declare
     * without decoding failing.
     */
    private val json = Json { ignoreUnknownKeys = true }

    suspend fun getBooksByPage(page: Long, language: BookLanguage): Result<BookBatchResponse> {
        var url = "$API_URL?page=$page"
        // AllBooks adds no filter; any other language appends its isoCode, e.g. page 2 with code
        // fr gives ?page=2&languages=fr.
        when (language) {
            BookLanguage.AllBooks -> {}
            else -> { url += "&languages=${language.isoCode}" }
        }
        val request = Request.Builder().get().url(url).build()
        return makeApiRequest(request)
    }

    suspend fun searchBooks(query: String): Result<BookBatchResponse> {
        // Encoding runs off the caller's thread.
        val encodedQuery = withContext(Dispatchers.IO) { URLEncoder.encode(query, "UTF-8") }
        val request = Request.Builder().get().url("$API_URL?search=$encodedQuery").build()
        return makeApiRequest(request)
    }

    suspend fun getBooksByTopic(
        topic: String,
        page: Long,
        language: BookLanguage
    ): Result<BookBatchResponse> {
        var url = "$API_URL?page=$page&topic=$topic"
        when (language) {
            BookLanguage.AllBooks -> {}
            else -> { url += "&languages=${language.isoCode}" }
        }
        val request = Request.Builder().get().url(url).build()
        return makeApiRequest(request)
    }

    suspend fun getBooksByIds(ids: String): Result<BookBatchResponse> {
        val url = "$API_URL?ids=${ids}"
        val request = Request.Builder().get().url(url).build()
        return makeApiRequest(request)
    }

    suspend fun getGoogleBooksInfo(query: String): ExtraInfo? {
        // The lookup is on unless the preference is stored as false; when it is off, no request is
        // made.
        val useGoogleApi = settings.sharedPreferences.getBoolean("use_google_books_api", true)
        if (!useGoogleApi) return null
        val googleBooksUrl =
            "$GOOGLE_BOOKS_API_URL?q=${URLEncoder.encode(query, "UTF-8")}&startIndex=0&maxResults=1&key=$GOOGLE_BOOKS_API_KEY"
        val request = Request.Builder().get().url(googleBooksUrl).build()
        // Suspends until a callback resumes; every path resumes once, and network or body-read
        // errors give null.
        return suspendCoroutine {
            bookApi.newCall(request)
                .enqueue(object : Callback {
                    override fun onResponse(call: Call, response: Response) {
                        // A connection that drops while the body is read goes to onFailure.
                        val body = try { response.body?.string() } catch (e: IOException) { return onFailure(call, e) }
                        // A null body gives null; isCached is true when OkHttp served the response
                        // from its cache.
                        it.resume(body?.let { jsonStr ->
                            parseExtraInfo(jsonStr, response.cacheResponse != null)
                        })
                    }

                    override fun onFailure(call: Call, e: IOException) {
                        it.resume(null)
                    }
                })
        }
    }

    /**
     * A decode error, including the !! on a missing body, becomes Result.failure through
     * runCatching, and network errors arrive as failures through onFailure. The body is decoded
     * whatever the status code.
     */
    suspend fun makeApiRequest(request: Request): Result<BookBatchResponse> {
        return suspendCoroutine {
            bookApi.newCall(request)
                .enqueue(object : Callback {
                    override fun onResponse(call: Call, response: Response) {
                        it.resume(kotlin.runCatching {
                            json.decodeFromString<BookBatchResponse>(response.body!!.string())
                        })
                    }

                    override fun onFailure(call: Call, e: IOException) {
                        it.resume(Result.failure(e))
                    }
                })
        }
    }

    private fun parseExtraInfo(jsonStr: String, isCached: Boolean): ExtraInfo? {
        return kotlin.runCatching {
            val root = JSONObject(jsonStr)
            if (root.optInt("totalItems", 0) == 0) return@runCatching null
            val volumeInfo = root.optJSONArray("items")
                ?.optJSONObject(0)
                ?.optJSONObject("volumeInfo")
                ?: return@runCatching null
            val thumbnail = volumeInfo.optJSONObject("imageLinks")
                ?.optString("thumbnail", "")
                ?.replace("http://", "https://") ?: ""
            ExtraInfo(
                thumbnail,
                volumeInfo.optInt("pageCount", 0),
                volumeInfo.optString("description", ""),
                isCached
            )
        }.getOrNull()
    }

    companion object {
        // The myne.api_url and myne.google_books_url system properties point these at another server.
        private val API_URL = System.getProperty("myne.api_url", "https://books-api.example/books")
        private val GOOGLE_BOOKS_API_URL = System.getProperty("myne.google_books_url", "https://www.googleapis.com/books/v1/volumes")
        private const val GOOGLE_BOOKS_API_KEY = "YOUR_GOOGLE_BOOKS_API_KEY"
    }
}
