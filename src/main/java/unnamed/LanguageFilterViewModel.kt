package unnamed

import com.norrovex.myne.helpers.book.BookLanguage
import kotlinx.coroutines.MainScope

/** A book list's view model with its language filter: a topic's books by page. */
class LanguageFilterViewModel(private val repository: BookRepository) : PreferencesBase() {
    val language: State = RuntimeHelpers.mutableStateOf(BookLanguage.AllBooks)
    private var topic: String? = null
    private val pager = BookPager(MainScope()) { repository.getBooksByTopic(topic!!, it, language.value as BookLanguage) }
    val uiState: State = pager.status

    fun setLanguage(language: BookLanguage) {
        this.language.value = language
        if (topic != null) pager.reset()
    }

    /** Loads this topic's books from the first page, unless they are its already. */
    fun loadTopic(topic: String) {
        if (topic == this.topic) return
        this.topic = topic
        pager.reset()
    }

    fun loadNext() = pager.loadNext()
}
