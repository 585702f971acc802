/*
 * Stand-in for the two servers the app calls: the books catalogue (API_URL) and the Google Books volumes API.
 * One HTTP server on 127.0.0.1 answers both from catalogue.json beside this file, computing each answer from the
 * request. start() points the app at it through the myne.api_url and myne.google_books_url system properties.
 */
package unnamed

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.net.URLEncoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

object CatalogueServer {
    const val PAGE_SIZE = 4

    private val data = Json.parseToJsonElement(
        CatalogueServer::class.java.getResource("catalogue.json")!!.readText()
    ).jsonObject

    private val baseUrl: String by lazy {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        val base = "http://127.0.0.1:${server.address.port}"
        server.createContext("/books") { answer(it) { query -> books(base, query) } }
        server.createContext("/volumes") { answer(it) { query -> volumes(query) } }
        server.start()
        System.setProperty("myne.api_url", "$base/books")
        System.setProperty("myne.google_books_url", "$base/volumes")
        base
    }

    /** Starts the server once, and points the app at it; gives its address. */
    fun start(): String = baseUrl

    private fun answer(exchange: HttpExchange, handler: (Map<String, String>) -> Pair<Int, JsonElement>) {
        val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }
            .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        val (status, body) = handler(query)
        val bytes = body.toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun books(base: String, query: Map<String, String>): Pair<Int, JsonElement> {
        if (failing) return 503 to buildJsonObject { put("detail", "Unavailable.") }
        var books = data.getValue("books").jsonArray.map { it.jsonObject }
        query["ids"]?.let { ids ->
            val wanted = ids.split(',').map { it.trim() }
            books = books.filter { it.text("id") in wanted }
        }
        query["languages"]?.let { languages ->
            val wanted = languages.split(',')
            books = books.filter { book -> book.getValue("languages").jsonArray.any { it.jsonPrimitive.content in wanted } }
        }
        query["topic"]?.let { topic ->
            books = books.filter { book ->
                (book.getValue("subjects").jsonArray + book.getValue("bookshelves").jsonArray)
                    .any { it.jsonPrimitive.content.contains(topic, ignoreCase = true) }
            }
        }
        query["search"]?.let { search ->
            val words = search.split(' ').filter { it.isNotBlank() }
            books = books.filter { book ->
                val text = book.text("title") + " " + book.getValue("authors").jsonArray.joinToString(" ") { it.jsonObject.text("name") }
                words.all { text.contains(it, ignoreCase = true) }
            }
        }
        val page = query["page"]?.toIntOrNull() ?: 1
        val pages = (books.size + PAGE_SIZE - 1) / PAGE_SIZE
        if (page < 1 || page > maxOf(pages, 1)) {
            return 404 to buildJsonObject { put("detail", "Invalid page.") }
        }
        fun link(to: Int) = if (to in 1..pages) {
            JsonPrimitive("$base/books?" + (query + ("page" to to.toString())).entries.joinToString("&") { "${it.key}=${URLEncoder.encode(it.value, "UTF-8")}" })
        } else JsonNull
        val results = books.drop((page - 1) * PAGE_SIZE).take(PAGE_SIZE).map { book ->
            val formats = book.getValue("formats").jsonObject.mapValues { (_, url) ->
                val path = url.jsonPrimitive.content
                JsonPrimitive(if (path.startsWith("/")) base + path else path)
            }
            JsonObject(book + ("formats" to JsonObject(formats)))
        }
        return 200 to buildJsonObject {
            put("count", books.size)
            put("next", link(page + 1))
            put("previous", link(page - 1))
            put("results", JsonArray(results))
        }
    }

    private fun volumes(query: Map<String, String>): Pair<Int, JsonElement> {
        val q = query["q"]?.trim().orEmpty()
        if (q.isEmpty()) {
            return 400 to buildJsonObject { put("error", buildJsonObject { put("code", 400); put("message", "Missing query.") }) }
        }
        val items = data.getValue("volumes").jsonArray.map { it.jsonObject }
            .filter { it.text("title").contains(q, ignoreCase = true) || q.contains(it.text("title"), ignoreCase = true) }
        return 200 to buildJsonObject {
            put("kind", "books#volumes")
            put("totalItems", items.size)
            if (items.isNotEmpty()) {
                put("items", JsonArray(items.take(query["maxResults"]?.toIntOrNull() ?: 10).map { volume ->
                    buildJsonObject { put("volumeInfo", volume) }
                }))
            }
        }
    }

    private fun JsonObject.text(key: String) = getValue(key).jsonPrimitive.content

    /** While set, the catalogue answers every request with an error. */
    @Volatile
    var failing = false
}
