/*
 * Stand-in for the two servers the app calls: the books catalogue (API_URL) and the Google Books volumes API.
 * One HTTP server on 127.0.0.1 answers both from catalogue.json beside this file, computing each answer from the
 * request. start() points the app at it through the myne.api_url and myne.google_books_url system properties.
 */
package unnamed

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.zip.CRC32
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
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
        server.createContext("/epub") { epub(it) }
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
                // maxResults defaults to 10 here as in Google Books, but any larger number is
                // taken as it stands, while the real API rejects values above 40.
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

    /** /epub/<id>.epub: a small EPUB made from the book's data (container, package, table of contents, three chapters). */
    private fun epub(exchange: HttpExchange) {
        val id = exchange.requestURI.path.removePrefix("/epub/").removeSuffix(".epub")
        val book = data.getValue("books").jsonArray.map { it.jsonObject }.firstOrNull { it.text("id") == id }
        if (book == null) {
            exchange.sendResponseHeaders(404, -1)
            exchange.close()
            return
        }
        fun xml(text: String) = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
        val title = xml(book.text("title"))
        val authors = book.getValue("authors").jsonArray.map { xml(it.jsonObject.text("name")) }
        fun paragraphs(key: String) = book.getValue(key).jsonArray.joinToString("") { "<p>${xml(it.jsonPrimitive.content)}</p>" }
        // The chapters (file, title, body): the title page, the subjects and the bookshelves.
        val numbered = listOf(
            Triple("chapter1", title, "<h1>$title</h1><p>${authors.joinToString(", ")}</p>"),
            Triple("chapter2", "Subjects", paragraphs("subjects")),
            Triple("chapter3", "Bookshelves", paragraphs("bookshelves"))
        )
        val files = linkedMapOf(
            "mimetype" to "application/epub+zip",
            "META-INF/container.xml" to """<?xml version="1.0"?><container version="1.0" xmlns="urn:oasis:names:tc:opendocument:xmlns:container">""" +
                """<rootfiles><rootfile full-path="OEBPS/content.opf" media-type="application/oebps-package+xml"/></rootfiles></container>""",
            "OEBPS/content.opf" to """<?xml version="1.0"?><package version="2.0" xmlns="http://www.idpf.org/2007/opf" unique-identifier="id">""" +
                """<metadata xmlns:dc="http://purl.org/dc/elements/1.1/"><dc:identifier id="id">$id</dc:identifier><dc:title>$title</dc:title>""" +
                authors.joinToString("") { "<dc:creator>$it</dc:creator>" } +
                "<dc:language>${book.getValue("languages").jsonArray.first().jsonPrimitive.content}</dc:language></metadata>" +
                """<manifest><item id="ncx" href="toc.ncx" media-type="application/x-dtbncx+xml"/>""" +
                numbered.joinToString("") { (file, _, _) -> """<item id="$file" href="$file.xhtml" media-type="application/xhtml+xml"/>""" } +
                """</manifest><spine toc="ncx">""" + numbered.joinToString("") { """<itemref idref="${it.first}"/>""" } + "</spine></package>",
            "OEBPS/toc.ncx" to """<?xml version="1.0"?><ncx version="2005-1" xmlns="http://www.daisy.org/z3986/2005/ncx/">""" +
                """<head><meta name="dtb:uid" content="$id"/></head><docTitle><text>$title</text></docTitle><navMap>""" +
                numbered.withIndex().joinToString("") { (i, chapter) ->
                    """<navPoint id="${chapter.first}" playOrder="${i + 1}"><navLabel><text>${chapter.second}</text></navLabel><content src="${chapter.first}.xhtml"/></navPoint>"""
                } + "</navMap></ncx>"
        )
        for ((file, name, body) in numbered) {
            files["OEBPS/$file.xhtml"] = """<?xml version="1.0"?><html xmlns="http://www.w3.org/1999/xhtml"><head><title>$name</title></head><body>$body</body></html>"""
        }
        val out = ByteArrayOutputStream()
        ZipOutputStream(out).use { zip ->
            for ((name, text) in files) {
                val bytes = text.toByteArray()
                val entry = ZipEntry(name)
                // The mimetype comes first and uncompressed, as the EPUB container format asks.
                if (name == "mimetype") {
                    entry.method = ZipEntry.STORED
                    entry.size = bytes.size.toLong()
                    entry.crc = CRC32().apply { update(bytes) }.value
                }
                zip.putNextEntry(entry)
                zip.write(bytes)
                zip.closeEntry()
            }
        }
        exchange.responseHeaders.add("Content-Type", "application/epub+zip")
        exchange.sendResponseHeaders(200, out.size().toLong())
        exchange.responseBody.use { out.writeTo(it) }
    }
}
