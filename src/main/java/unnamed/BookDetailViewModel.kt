package unnamed

import com.norrovex.myne.api.models.ExtraInfo
import kotlin.coroutines.cancellation.CancellationException

/** What the book detail screen shows: loading, the book's catalogue entry with what Google Books adds, or an error. */
data class BookDetailState(
    @JvmField val isLoading: Boolean = true,
    @JvmField val book: BookBatchResponse? = null,
    @JvmField val extraInfo: ExtraInfo? = null,
    @JvmField val error: String? = null
)

/** The book detail screen's view model. */
class BookDetailViewModel(val bookRepository: BookRepository, val preferences: PreferencesHolder) : PreferencesBase() {
    private val uiState = RuntimeHelpers.mutableStateOf(BookDetailState())

    var state: BookDetailState
        get() = uiState.value as BookDetailState
        set(value) {
            uiState.value = value
        }

    /** Loads the book with this id, then what Google Books adds to it; any failure becomes the state's error. */
    suspend fun getBookDetails(bookId: String) {
        state = state.copy(isLoading = true)
        state = try {
            val books = bookRepository.getBooksByIds(bookId).getOrThrow()
            val extraInfo = bookRepository.getGoogleBooksInfo(books.results.first().title)
            state.copy(isLoading = false, book = books, extraInfo = extraInfo, error = null)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            state.copy(isLoading = false, error = e.localizedMessage ?: "unknown-error")
        }
    }
}
