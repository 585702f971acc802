package unnamed

import com.norrovex.myne.api.models.ExtraInfo

/** What the book detail screen shows: loading, the book's catalogue entry with what Google Books adds and its library item, or an error. */
data class BookDetailState(
    @JvmField val isLoading: Boolean = true,
    @JvmField val book: BookBatchResponse? = null,
    @JvmField val extraInfo: ExtraInfo? = null,
    @JvmField val libraryItem: LibraryItem? = null,
    @JvmField val error: String? = null
)

/** The book detail screen's view model; fetchBookDetails loads its state. */
class BookDetailViewModel(
    val bookRepository: BookRepository, @JvmField val preferences: PreferencesHolder,
    @JvmField val libraryDao: LibraryDao, @JvmField val downloader: BookDownloader
) : PreferencesBase() {
    private val uiState = RuntimeHelpers.mutableStateOf(BookDetailState())

    var state: BookDetailState
        get() = uiState.value as BookDetailState
        set(value) {
            uiState.value = value
        }
}
