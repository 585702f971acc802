package unnamed

/** A downloaded book in the library: its catalogue id (none for an external book), what it shows and its file. */
data class LibraryItem(
    @JvmField val id: Int = 0,
    @JvmField val bookId: Int,
    @JvmField val title: String,
    @JvmField val authors: String,
    @JvmField val filePath: String,
    @JvmField val createdAt: Long,
    @JvmField val isExternalBook: Boolean = false
)
