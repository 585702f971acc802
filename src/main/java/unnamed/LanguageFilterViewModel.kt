package unnamed

import com.norrovex.myne.helpers.book.BookLanguage

/** A book list's view model with its language filter. */
class LanguageFilterViewModel : PreferencesBase() {
    val language: State = RuntimeHelpers.mutableStateOf(BookLanguage.AllBooks)
    val uiState: State = RuntimeHelpers.mutableStateOf(null)

    fun setLanguage(language: BookLanguage) {
        this.language.value = language
    }
}
