package unnamed

import com.norrovex.myne.ui.screens.reader.main.viewmodel.ReaderChapter
import com.norrovex.myne.ui.screens.reader.main.viewmodel.ReaderFontSettingsUpdater
import com.norrovex.myne.ui.screens.reader.main.viewmodel.ReaderState
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The reader's view model: its state, with the stored text settings applied on start, and the book it reads. */
class ReaderViewModel(
    @JvmField val preferences: PreferencesHolder, private val libraryDao: LibraryDao, private val readerDao: ReaderDao
) : PreferencesBase(), AutoCloseable {
    private val scope = MainScope()

    @JvmField
    val uiState = MutableStateFlow(ReaderState())

    /** The state as last collected; a change composes the reader again. */
    @JvmField
    val shownState = RuntimeHelpers.mutableStateOf(uiState.value)

    /** The chapter being read and how far through the book it is (0 to 1), as last collected. */
    @JvmField
    var chapterState = ReaderChapter("", "")

    @JvmField
    var chapterProgress = 0f

    init {
        scope.launch { ReaderFontSettingsUpdater(this@ReaderViewModel).invokeSuspend() }
    }

    /**
     * Loads the library item's EPUB as the reader detail screen does (the toc unless the book is in Chinese): its
     * title, authors, cover and chapters, or the error that stopped it; and where reading stopped, to restore.
     */
    fun loadEpubBook(libraryItemId: Int) = scope.launch {
        val saved = readerDao.getReaderItem(libraryItemId)
        val loaded = try {
            val item = libraryDao.getItemById(libraryItemId) ?: throw EpubException("No library item $libraryItemId")
            withContext(Dispatchers.IO) {
                val parser = EpubParser()
                val language = parser.parseContainer(parser.readZipEntries(item.filePath)).document.findFirstTag("dc:language")
                parser.createEpubBook(item.filePath, item.isExternalBook || language?.textContent != "zh")
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            uiState.update { it.copy(isLoading = false, error = e.message ?: e.toString()) }
            return@launch
        }
        uiState.update {
            it.copy(isLoading = false, title = loaded.title, authors = loaded.authors, coverImage = loaded.coverImage, chapters = loaded.chapters,
                restorePosition = saved != null, savedIndex = saved?.lastChapterIndex ?: 0, savedOffset = saved?.lastChapterOffset ?: 0)
        }
    }

    /** Saves where reading stopped in the library item's book; the write goes on when the reader is left and this closes. */
    fun saveReadingPosition(libraryItemId: Int, chapterIndex: Int, offset: Int) =
        scope.launch(NonCancellable) { readerDao.insert(ReaderData(libraryItemId, chapterIndex, offset)) }

    /** Cleared with its store: stops collecting. */
    override fun close() = scope.cancel()
}
