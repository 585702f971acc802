package unnamed

import android.app.DownloadManager
import android.content.Context
import com.norrovex.myne.api.models.Book
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow

/** Downloads books' EPUBs with Android's DownloadManager: the downloads running, by book id. */
class BookDownloader(@JvmField val context: Context) {
    @JvmField
    val downloads = ConcurrentHashMap<Int, DownloadEntry>()

    @JvmField
    val downloadManager = lazy { context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager }

    @JvmField
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
}

/** A running download: its DownloadManager id, last status and progress (0 to 1). */
class DownloadEntry(@JvmField val downloadId: Long) {
    var status = DownloadManager.STATUS_PENDING
    val resultHolder = MutableStateFlow(0f)
}

/** Kind 0: each poll's progress goes to the button's progress, and its status to onDownload. */
class DownloadProgressState(private val kind: Int, private val onDownload: (Any?) -> Any?, private val progress: State) {
    fun update(progress: Float, status: Int) {
        this.progress.value = progress
        onDownload(status)
    }
}

/** Kind 5: records the finished download of book in the library and shows it on the detail screen. */
class DownloadCallback(private val kind: Int, private val viewModel: BookDetailViewModel, private val book: Book) {
    suspend fun onFinished(filePath: String) {
        val item = LibraryItem(
            bookId = book.id, title = book.title, authors = book.authors.joinToString(", ") { it.name },
            filePath = filePath, createdAt = System.currentTimeMillis()
        )
        val id = viewModel.libraryDao.insert(item)
        viewModel.state = viewModel.state.copy(libraryItem = item.copy(id = id.toInt()))
    }
}

/** Runs a download worker as a launched block. */
class DownloadTask(private val worker: BookDownloadWorker) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = worker.run()
}
