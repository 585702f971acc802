package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.HapticFeedbackConstants
import android.view.View
import com.norrovex.myne.R
import com.norrovex.myne.api.models.Author
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object FileNames {
    /** The EPUB file name for a title: characters a file name can't hold become "_". */
    @JvmStatic
    fun fromTitle(title: String) = title.replace(Regex("[\\\\/:*?\"<>|\\s]+"), "_") + ".epub"
}

object ViewFeedback {
    @JvmStatic
    fun perform(view: View) = view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
}

/** Kind 12: an author's name. */
class AuthorLabel(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(author: Any?): Any? = (author as Author).name
}

object ReaderNavigation {
    /** The extra the reader reads: the library item's id. */
    const val LIBRARY_ITEM_ID = "libraryItemId"
    const val READER_ACTIVITY = "com.norrovex.myne.ui.screens.reader.main.activities.ReaderActivity"

    /** The intent that opens the app's reader at this library item. */
    @JvmStatic
    fun readerIntent(context: Context, libraryItemId: Int): Intent =
        Intent().setClassName(context, READER_ACTIVITY).putExtra(LIBRARY_ITEM_ID, libraryItemId)

    /** Opens item in the app's reader, or hands its file to another app; both are activities, so host stays where it is. */
    @JvmStatic
    fun openBook(context: Context, internalReader: Boolean, item: LibraryItem, host: Host) {
        val intent = if (internalReader) {
            readerIntent(context, item.id)
        } else {
            Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(File(item.filePath)), "application/epub+zip")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}

/** Kind 3: opens the library item it is given, if there is one, by the internal_reader setting. */
class OpenBookCallback(
    private val context: Context, private val viewModel: BookDetailViewModel, private val host: Host, private val kind: Int
) : (LibraryItem?) -> Unit {
    override fun invoke(item: LibraryItem?) {
        if (item == null) return
        ReaderNavigation.openBook(context, viewModel.preferences.sharedPreferences.getBoolean("internal_reader", true), item, host)
    }
}

/** Kind 0: finds the library item of the book with this id, and gives it to callback on the main thread. The completion is unused. */
class BookLoadTask(
    private val viewModel: BookDetailViewModel, private val bookId: Int, private val callback: (LibraryItem?) -> Unit,
    completion: Any?, private val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val item = viewModel.libraryDao.getItemByBookId(bookId)
        withContext(Dispatchers.Main) { callback(item) }
    }
}

/** Kind 0: tells the user that the download started. The completion is unused. */
class Effect(private val pending: Pending, private val context: Context, completion: Any?, private val kind: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        pending.showMessage(context.getString(R.string.download_started), null, MessageDuration.Short)
    }
}
