/*
 * Drives MainActivity under Robolectric against the CatalogueServer, with onboarding stored as
 * completed before each test. Each test opens a route with open, polls with until, and acts on the
 * UiNode tree that until returns. until idles the main looper and sleeps between rounds so work on
 * other threads can land. Downloads are steered through the shadow DownloadManager, library rows
 * go straight in through the DAO, and started intents are read from the application shadow.
 */
package com.norrovex.myne

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import java.io.File
import java.net.URL
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.produceIn
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AppServices
import unnamed.CatalogueServer
import unnamed.Composition
import unnamed.EpubParser
import unnamed.LibraryItem
import unnamed.ReaderData
import unnamed.ReaderDetailViewModel
import unnamed.UiNode
import unnamed.WelcomeDataStore

@RunWith(RobolectricTestRunner::class)
class BookDetailTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Looked up through AppServices.create on each access rather than held in a field.
     */
    private val dao get() = AppServices.create(context).database.libraryDao
    private val downloads get() = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
    /**
     * The shadow lets tests count requests and set a request's sizes and status by hand.
     */
    private val manager get() = shadowOf(downloads)

    @Before
    fun setUp() {
        CatalogueServer.start()
        runBlocking { WelcomeDataStore(context).saveOnBoardingState(true) }
    }

    /**
     * setup() takes the activity through create, start and resume; navigate returns before the new
     * screen is drawn, so callers wait with until.
     */
    private fun open(route: String) = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { it.host.navigate(route) }

    /** The screen once check holds: the app's work runs on other threads too. */
    private fun MainActivity.until(check: (UiNode) -> Boolean): UiNode {
        // Each of the 300 rounds advances the looper clock 10 ms and sleeps 10 ms of wall time, so
        // a check gets roughly 6 s before fail prints the whole tree as its message.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            val root = Composition.of(this)!!.root
            if (check(root)) return root
            Thread.sleep(10)
        }
        fail(Composition.of(this)!!.root.print())
        // fail always throws; this line only lets the function end with its UiNode return type.
        throw AssertionError()
    }

    /**
     * Waiting for the label inside a Button node keeps the click from landing before the button
     * exists or on the same text elsewhere.
     */
    private fun MainActivity.button(label: String) = until { it.find(label)?.parent?.kind == "Button" }.click(label)

    /**
     * use closes the cursor; List(c.count) calls moveToNext once per index, so each id is read
     * from the row just reached.
     */
    private fun downloadIds() = downloads.query(DownloadManager.Query())
        .use { c -> List(c.count) { c.moveToNext(); c.getLong(c.getColumnIndex(DownloadManager.COLUMN_ID)) } }

    /**
     * Null when no ProgressIndicator is on screen, which the tests read as no download in
     * progress.
     */
    private fun UiNode.progress() = all().firstOrNull { it.kind == "ProgressIndicator" }?.value

    @Test
    fun detailShowsTheBookOrAnError() {
        val activity = open("book_detail_screen/1342")
        // Waiting for "432 pages" means the details for book 1342 have arrived before the other
        // texts and the cover URL in the Image node are checked.
        val screen = activity.until { it.find("432 pages") != null }
        for (text in listOf("Pride and Prejudice", "Austen, Jane", "A novel of manners set in rural England.", "Download")) {
            assertNotNull(text, screen.find(text))
        }
        assertEquals("https://books.google.example/pride.jpg", screen.all().first { it.kind == "Image" }.value)

        activity.host.navigate("book_detail_screen/999999")
        // An id the server does not know gives the empty message and no Download button.
        assertNull(activity.until { it.find("List is empty.") != null }.find("Download"))
    }

    @Test
    fun downloadCompletesIntoTheLibrary() {
        val activity = open("book_detail_screen/84")
        activity.button("Download")
        assertEquals(0f, activity.until { it.find("Download started") != null && it.find("Cancel") != null }.progress())
        Downloads.complete(context)
        activity.until { it.find("Read") != null }
        val item = runBlocking { dao.getItemByBookId(84) }!!
        // The saved name is the title with spaces turned into underscores: "Frankenstein; Or, The
        // Modern Prometheus" gives "Frankenstein;_Or,_The_Modern_Prometheus.epub" under
        // filesDir/ebooks.
        val file = File(context.filesDir, "ebooks/Frankenstein;_Or,_The_Modern_Prometheus.epub")
        assertEquals(file.path, item.filePath)
        assertEquals("Shelley, Mary Wollstonecraft", item.authors)
        val parser = EpubParser()
        // Parsing the container of the saved file shows it is a readable EPUB, not just a library
        // row.
        assertEquals("OEBPS/content.opf", parser.parseContainer(parser.readZipEntries(item.filePath)).opfFilePath)
        // The copy under external temp_books is expected gone once the book sits in filesDir.
        assertFalse(File(context.getExternalFilesDir(null), "temp_books/${file.name}").exists())
    }

    @Test
    fun cancelRemovesTheDownloadAndFailureEndsAtZero() {
        val activity = open("book_detail_screen/11")
        activity.button("Download")
        activity.button("Cancel")
        activity.until { it.find("Download")?.parent?.kind == "Button" }
        // Cancelling removes the request from the manager, so the count is back to 0.
        assertEquals(0, manager.requestCount)

        // The second download waits until the downloader has dropped the cancelled one.
        activity.until { AppServices.create(context).downloader.downloads.isEmpty() }
        activity.button("Download")
        // Waits for exactly one request, takes its id from the only row and wraps it in a shadow
        // to drive it.
        val request = shadowOf(manager.getRequest(activity.until { manager.requestCount == 1 }.let { downloadIds().single() }))
        request.totalSize = 2048
        request.bytesSoFar = 512
        request.status = DownloadManager.STATUS_RUNNING
        // 512 of 2048 bytes gives 512 / 2048 = 0.25.
        activity.until { it.progress() == 0.25f }
        request.status = DownloadManager.STATUS_FAILED
        // After STATUS_FAILED the Download button returns without a progress indicator, and no
        // library row is written.
        assertNull(activity.until { it.find("Download")?.parent?.kind == "Button" }.progress())
        assertNull(runBlocking { dao.getItemByBookId(11) })
    }

    @Test
    fun readOpensTheReaderOrAnotherApp() {
        val path = File(context.filesDir, "ebooks/book.epub").path
        // insert returns the new row id, which the Read intent must carry as libraryItemId.
        val id = runBlocking { dao.insert(LibraryItem(bookId = 1513, title = "Romeo & Juliet", authors = "", filePath = path, createdAt = 1)) }
        val activity = open("book_detail_screen/1513")
        activity.button("Read")
        val reader = shadowOf(context).nextStartedActivity
        assertEquals("com.norrovex.myne.ui.screens.reader.main.activities.ReaderActivity", reader.component!!.className)
        assertEquals(id.toInt(), reader.getIntExtra("libraryItemId", -1))

        // commit writes at once, so the next Read sees internal_reader false and hands the file to
        // another app through ACTION_VIEW with the EPUB MIME type.
        AppServices.create(context).preferences.sharedPreferences.edit().putBoolean("internal_reader", false).commit()
        activity.button("Read")
        val view = shadowOf(context).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals(Uri.fromFile(File(path)), view.data)
        assertEquals("application/epub+zip", view.type)
    }

    @Test
    fun libraryListsItemsAndOpensOne() {
        runBlocking { dao.insert(LibraryItem(bookId = 16, title = "Peter Pan", authors = "Barrie, J. M.", filePath = "a", createdAt = 1)) }
        val activity = open("library")
        activity.until { it.find("Peter Pan") != null }
        // Inserted while the screen is open, so the list must pick it up without reopening.
        val id = runBlocking { dao.insert(LibraryItem(bookId = 4650, title = "Candide", authors = "Voltaire", filePath = "b", createdAt = 2)) }
        val screen = activity.until { it.find("Candide") != null }
        // Candide, with createdAt 2, is expected above Peter Pan, with createdAt 1.
        assertEquals(listOf("Candide", "Peter Pan"), screen.all().filter { it.kind == "LibraryItem" }.map { it.text }.toList())
        screen.click("Candide")
        // A check that always passes runs one idle round so the navigation from the click takes
        // effect.
        activity.until { true }
        val entry = activity.host.currentEntry!!
        assertEquals("reader_detail_screen/{libraryItemId}", entry.destination.route)
        // The argument is compared as text against the row id that insert returned.
        assertEquals(id.toString(), entry.arguments.get("libraryItemId").toString())
    }

    @Test
    fun libraryDeletesAnItemAndItsFileOnConfirmOnly() {
        val file = File(context.filesDir, "16.epub").apply { writeText("") }
        runBlocking { dao.insert(LibraryItem(bookId = 16, title = "Peter Pan", authors = "", filePath = file.path, createdAt = 1)) }
        val activity = open("library")
        activity.until { it.find("Peter Pan") != null }.click("Delete")
        activity.until { it.find("Delete from library?") != null }.click("Cancel")
        activity.until { it.find("Delete from library?") == null }.click("Delete")
        // The dialog is open again but not confirmed, so the file must still exist.
        assertTrue(file.exists())
        activity.until { it.find("Delete from library?") != null }.click("Confirm")
        activity.until { it.find("Peter Pan") == null }
        assertFalse(file.exists())
        assertNull(runBlocking { dao.getItemByBookId(16) })
    }

    @Test
    fun libraryBookDetailsOpenTheBookOrTellOfAnExternalOne() {
        runBlocking { dao.insert(LibraryItem(bookId = 16, title = "Peter Pan", authors = "", filePath = "a", createdAt = 1)) }
        // An external book with bookId 0 has no catalogue entry to show.
        runBlocking { dao.insert(LibraryItem(bookId = 0, title = "Notes", authors = "", filePath = "b", createdAt = 2, isExternalBook = true)) }
        val activity = open("library")
        // Clicking inside the Notes node picks that row's Book details among several.
        activity.until { it.find("Notes") != null }.find("Notes")!!.click("Book details")
        activity.until { it.find("No details for a book added from a file") != null }.find("Peter Pan")!!.click("Book details")
        activity.until { activity.host.currentEntry!!.destination.route == "book_detail_screen/{bookId}" }
        assertEquals("16", activity.host.currentEntry!!.arguments.getString("bookId"))
    }

    @Test
    fun readerDetailShowsTheLibraryBookOrReadError() {
        // start() returns the server's base URL; the server already runs from setUp, and the EPUB
        // is copied from it into filesDir.
        val file = File(context.filesDir, "84.epub").apply { writeBytes(URL(CatalogueServer.start() + "/epub/84.epub").readBytes()) }
        val id = runBlocking { dao.insert(LibraryItem(bookId = 84, title = "Frankenstein", authors = "Shelley, Mary", filePath = file.path, createdAt = 1)) }.toInt()
        val activity = open("library")
        activity.until { it.find("Frankenstein") != null }.click("Frankenstein")
        val screen = activity.until { it.find("Read") != null }
        for (text in listOf("Frankenstein", "Shelley, Mary", "Frankenstein; Or, The Modern Prometheus")) assertNotNull(text, screen.find(text))
        assertNull(screen.progress())
        assertEquals("https://books.google.example/frankenstein.jpg", screen.all().first { it.kind == "Image" }.value)
        screen.click("Read")
        assertEquals(id, shadowOf(context).nextStartedActivity.getIntExtra("libraryItemId", -1))

        // The reader table's flow: no place in the book yet, then the one written.
        val viewModel = activity.host.currentEntry!!.viewModelStore.values.single() as ReaderDetailViewModel
        // The flow is collected on Dispatchers.IO under a 10 s limit, so a missing emission fails
        // the test instead of hanging it.
        runBlocking(Dispatchers.IO) {
            withTimeout(10_000) {
                // produceIn turns the flow into a channel, so each receive takes the next emission
                // in order.
                val rows = viewModel.readerData!!.produceIn(this)
                assertNull(rows.receive())
                AppServices.create(context).database.write { it.execSQL("INSERT INTO reader_table VALUES(?, 2, 40)", arrayOf(id)) }
                // The inserted values 2 and 40 come back in ReaderData after the id.
                assertEquals(ReaderData(id, 2, 40), rows.receive())
                rows.cancel()
            }
        }
        // The screen shows where reading stopped; a chapter opens the reader there.
        activity.until { it.find("Reading stopped at Bookshelves") != null }.click("Subjects")
        // With chapter 2 stored the screen names Bookshelves, and clicking Subjects starts the
        // reader with chapterIndex 1.
        assertEquals(1, shadowOf(context).nextStartedActivity.getIntExtra("chapterIndex", -1))

        activity.host.navigate("reader_detail_screen/999")
        // An unknown library id shows the error text and no Read button.
        assertNull(activity.until { it.find("This book could not be opened") != null }.find("Read"))
    }
}
