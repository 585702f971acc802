/*
 * Loads one library book into repo.state: it looks the book up by numeric id, sets repo.readerData
 * to a reader-data query flow, optionally fetches an online cover, parses the EPUB on the IO
 * dispatcher, then publishes title, authors, cover and chapters before clearing isLoading.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class CoverLoader(
    private val repo: ReaderDetailViewModel,
    private val bookId: String,
    private val downloadStatus: Provider
) {
    suspend operator fun invoke() {
        val epubParser = repo.epubParser
        val state = repo.state
        val libraryDao = repo.libraryDao
        // toInt throws NumberFormatException for a non-numeric bookId, before any state changes.
        val book = libraryDao.getItemById(bookId.toInt())
        // A missing book ends loading with readError set and readerData left unassigned.
        if (book == null) {
            state.value = state.value.copy(isLoading = false, readError = true)
            return
        }

        // Reader data for this book, queried again whenever "reader_table" changes.
        val readerDao = repo.readerDao
        val readerBookId = bookId.toInt()
        val database = readerDao.database
        val tables = arrayOf("reader_table")
        val query = IdQuery(readerBookId, 5)
        val tracker = database.getInvalidationTracker()
        val changeTracker = tracker.changeTracker
        val (tableNames, tableIds) = changeTracker.resolveTables(tables.copyOf())
        val invalidations = TableChangeBlock(changeTracker, tableIds, tableNames, null, 17)
        val changes = bufferFlow(BlockFlow(1, invalidations), -1)

        repo.readerData = QueryResultFlow(changes, database, query)
        val coverUrl = try {
            // External books and any status other than Provider.Available skip the lookup; a
            // thrown exception also yields null.
            if (book.isExternalBook || downloadStatus != Provider.Available) {
                null
            } else {
                repo.booksApi.getGoogleBooksInfo(book.title)?.coverImage
            }
        } catch (e: Exception) {
            null
        }

        val isChinese = if (book.isExternalBook) false else epubParser.parseContainer(epubParser.readZipEntries(book.filePath)).document.findFirstTag("dc:language")?.textContent == "zh"
        val chinese = if (isChinese) 1 else 0
        // flag is 0 only for a non-external book whose dc:language is exactly "zh"; "en" or an
        // external book gives 1, so createEpubBook gets true.
        val flag = chinese xor 1

        val result = withContext(Dispatchers.IO) {
            epubParser.createEpubBook(book.filePath, flag != 0)
        }

        // A found remote cover wins over the EPUB's own cover.
        state.value = state.value.copy(
            chapterTitle = book.title,
            bookAuthors = book.authors,
            coverImage = coverUrl ?: result.coverImage,
            chapters = result.chapters
        )

        // isLoading clears 350 ms after the content is published.
        delay(350L)
        state.value = state.value.copy(isLoading = false)
    }
}
