package unnamed

import com.norrovex.myne.helpers.book.BookLanguage

object BookLanguages {
    /** Every language the catalogue can be filtered by, AllBooks first. */
    @JvmStatic
    fun all(): ArrayList<BookLanguage> = arrayListOf(
        BookLanguage.AllBooks, BookLanguage.English, BookLanguage.French, BookLanguage.German, BookLanguage.Spanish,
        BookLanguage.Italian, BookLanguage.Portuguese, BookLanguage.Dutch, BookLanguage.Finnish
    )
}
