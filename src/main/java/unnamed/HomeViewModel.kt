package unnamed

import com.norrovex.myne.api.models.Book
import com.norrovex.myne.helpers.book.BookLanguage
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

/** A book list loaded a page at a time: state is the next page, items those loaded so far. */
data class LoadStatus(
    @JvmField val state: Long = 1L,
    @JvmField val isLoading: Boolean = false,
    @JvmField val error: String? = null,
    @JvmField val items: List<Book> = emptyList(),
    @JvmField val endReached: Boolean = false
)

/** The home search: the query typed, and the books the last search found. */
data class ItemState(@JvmField val query: String = "", @JvmField val isSearching: Boolean = false, @JvmField val results: List<Book> = emptyList())

/** What DelayedRefreshCoroutine drives: a refresh, and the work it may wait for. */
interface RefreshController {
    val pendingWork: Deferred<*>

    fun refresh()
}

/** Loads the pages of a list of books into status, one page at a time. */
class BookPager(private val scope: CoroutineScope, private val load: suspend (Long) -> Result<BookBatchResponse>) {
    val status: State = RuntimeHelpers.mutableStateOf(LoadStatus())
    var work: Deferred<Unit> = CompletableDeferred(Unit)
        private set

    private val current get() = status.value as LoadStatus

    /** Loads the next page unless one is loading or the last was loaded; a failure keeps the page for a retry. */
    fun loadNext() {
        val start = current
        if (start.isLoading || start.endReached) return
        status.value = start.copy(isLoading = true, error = null)
        work = scope.async {
            val result = load(start.state)
            ensureActive()
            val now = current
            status.value = result.fold(
                { now.copy(state = now.state + 1, isLoading = false, items = now.items + it.results, endReached = it.next == null) },
                { now.copy(isLoading = false, error = it.localizedMessage ?: "unknown-error") }
            )
        }
    }

    /** Drops what was loaded and loads from the first page. */
    fun reset() {
        work.cancel()
        status.value = LoadStatus()
        loadNext()
    }
}

/** The home screen's view model: the catalogue by page in the chosen language, and the search. */
class HomeViewModel(private val repository: BookRepository) : PreferencesBase(), RefreshController {
    private val scope = MainScope()
    private var searchJob: Job? = null
    private val itemState = RuntimeHelpers.mutableStateOf(ItemState())

    @JvmField
    val language: State = RuntimeHelpers.mutableStateOf(BookLanguage.AllBooks)
    private val pager = BookPager(scope) { repository.getBooksByPage(it, language.value as BookLanguage) }

    val status get() = pager.status.value as LoadStatus
    val item get() = itemState.value as ItemState
    override val pendingWork get() = pager.work

    init {
        pager.loadNext()
    }

    fun loadNext() = pager.loadNext()

    /** Loads the first page again unless books are shown or loading. */
    override fun refresh() {
        if (status.items.isEmpty() && !status.isLoading) pager.loadNext()
    }

    /** Shows this language's books, from the first page. */
    fun setLanguage(language: BookLanguage) {
        this.language.value = language
        pager.reset()
    }

    fun setQuery(query: String) {
        itemState.value = item.copy(query = query)
    }

    /** Searches the catalogue for the query; a failed search finds nothing. */
    fun search() {
        val query = item.query
        searchJob?.cancel()
        itemState.value = item.copy(isSearching = true)
        searchJob = scope.launch {
            val found = repository.searchBooks(query).getOrNull()?.results.orEmpty()
            ensureActive()
            itemState.value = item.copy(isSearching = false, results = found)
        }
    }

    fun clearSearch() {
        searchJob?.cancel()
        itemState.value = ItemState()
    }
}
