/*
 * Calls BookRepository against CatalogueServer for catalogue pages, search, topics, ids and
 * getGoogleBooksInfo, and checks parsed results, failures and nulls. The last test routes every
 * connection through a local socket that cuts the answer short, to see how getGoogleBooksInfo
 * handles a broken reply. It swaps the JVM-wide ProxySelector and restores it in finally.
 */
package unnamed

import com.norrovex.myne.helpers.book.BookLanguage
import java.io.IOException
import java.net.InetAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.ServerSocket
import java.net.SocketAddress
import java.net.URI
import kotlin.concurrent.thread
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BookRepositoryTest {
    private lateinit var preferences: PreferencesHolder
    private lateinit var repository: BookRepository

    @Before
    fun setUp() {
        // The server is started first, then a new PreferencesHolder and repository are made for
        // each test.
        CatalogueServer.start()
        val context = RuntimeEnvironment.getApplication()
        preferences = PreferencesHolder(context)
        repository = BookRepository(context, preferences)
    }

    @Test
    fun pagesFilterByLanguage() = runBlocking {
        val all = repository.getBooksByPage(1, BookLanguage.AllBooks).getOrThrow()
        assertEquals(11, all.count)
        assertEquals(4, all.results.size)
        // 11 books in all, 4 on the first page, and a next link for page 2.
        assertTrue(all.next!!.contains("page=2"))
        assertTrue(all.results.first().formats.applicationepubzip!!.startsWith("http://127.0.0.1:"))

        val french = repository.getBooksByPage(1, BookLanguage.French).getOrThrow()
        // The French filter leaves two books, each tagged only fr.
        assertEquals(listOf("fr", "fr"), french.results.flatMap { it.languages })
    }

    @Test
    fun searchTopicAndIds() = runBlocking {
        // Unencoded, the "&" would end the search at "Shakespeare" and find both of his plays.
        val found = repository.searchBooks("Shakespeare & Romeo").getOrThrow()
        assertEquals(listOf("Romeo & Juliet"), found.results.map { it.title })

        // Three children's books across languages, only one of them German.
        assertEquals(3, repository.getBooksByTopic("children", 1, BookLanguage.AllBooks).getOrThrow().count)
        val german = repository.getBooksByTopic("children", 1, BookLanguage.German).getOrThrow()
        assertEquals(listOf("Grimm, Jacob", "Grimm, Wilhelm"), german.results.single().authors.map { it.name })

        // Order is not checked, only which ids came back.
        assertEquals(setOf(84, 11), repository.getBooksByIds("84,11").getOrThrow().results.map { it.id }.toSet())
    }

    @Test
    fun failedRequestIsFailure() = runBlocking {
        // A page the server does not serve gives a failed Result, not a thrown exception.
        assertTrue(repository.getBooksByPage(9, BookLanguage.AllBooks).isFailure)
    }

    @Test
    fun googleBooksInfo() = runBlocking {
        val info = repository.getGoogleBooksInfo("Pride and Prejudice")!!
        assertEquals("https://books.google.example/pride.jpg", info.coverImage)
        assertEquals(432, info.pageCount)
        assertEquals("A novel of manners set in rural England.", info.description)
        assertFalse(info.isCached)
        // The second call for the same title is answered from the cache.
        assertTrue(repository.getGoogleBooksInfo("Pride and Prejudice")!!.isCached)

        val bare = repository.getGoogleBooksInfo("Moby Dick")!!
        // A missing cover and page count come back as an empty string and 0.
        assertEquals("" to 0, bare.coverImage to bare.pageCount)

        assertNull(repository.getGoogleBooksInfo("No Such Title"))
        // No match and a blank title both give null.
        assertNull(repository.getGoogleBooksInfo(" "))
        preferences.sharedPreferences.edit().putBoolean("use_google_books_api", false).commit()
        // With use_google_books_api off, the call returns null for this title too.
        assertNull(repository.getGoogleBooksInfo("Frankenstein"))
    }

    @Test
    fun droppedGoogleBooksAnswerIsNull() = runBlocking {
        // Every request goes through this proxy, which promises 1000 bytes, sends 13 and hangs up.
        val proxy = ServerSocket(0, 1, InetAddress.getLoopbackAddress())
        thread {
            proxy.accept().use { socket ->
                val request = socket.getInputStream().bufferedReader()
                // Reads request headers up to the blank line; a closed stream gives null, made
                // empty, which also ends the loop.
                while (request.readLine().orEmpty().isNotEmpty()) {}
                // The body stops after 13 of the promised 1000 bytes and the socket closes, so the
                // reader hits end of stream early.
                socket.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 1000\r\n\r\n{\"totalItems\"".toByteArray())
            }
        }
        // ProxySelector is JVM-wide, so the previous one is put back in finally.
        val previous = ProxySelector.getDefault()
        ProxySelector.setDefault(object : ProxySelector() {
            override fun select(uri: URI) = listOf(Proxy(Proxy.Type.HTTP, proxy.localSocketAddress))
            override fun connectFailed(uri: URI, address: SocketAddress, e: IOException) = Unit
        })
        try {
            // Not a child of this test's scope: without an answer it would hold the test open.
            val answer = CoroutineScope(Dispatchers.IO).async { repository.getGoogleBooksInfo("Emma") }
            // The 10 s timeout fails the test if the call hangs; null is the answer expected for
            // the broken reply.
            assertNull(withTimeout(10_000) { answer.await() })
        } finally {
            ProxySelector.setDefault(previous)
            proxy.close()
        }
    }
}
