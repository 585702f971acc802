package unnamed

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import com.norrovex.myne.R
import com.norrovex.myne.api.models.Book
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/** The book detail screen's effect: loads the book with this id into the view model's state. */
class BookDetailLoader(
    val state: BookDetailState, val viewModel: BookDetailViewModel, val bookId: String, completion: Continuation<*>?, val kind: Int
) : (CoroutineScope, Continuation<Any?>) -> Any? {
    override fun invoke(scope: CoroutineScope, completion: Continuation<Any?>): Any? =
        (suspend { fetchBookDetails(viewModel, bookId) }).startCoroutineUninterceptedOrReturn(completion)
}

/** Kind 1: the top bar's back button pops the screen. */
class HostAction(val host: Host, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        host.popBackStack()
        return Unit
    }
}

/** The top bar's share button: shares the book's page on Project Gutenberg. */
class TextContextAction(val bookId: String, val context: Context) : () -> Any? {
    override fun invoke(): Any? {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, "https://www.gutenberg.org/ebooks/$bookId")
        context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        return Unit
    }
}

/** The book detail screen below its top bar, crossfaded on loading: a progress indicator, else the error or the book. */
class BookDetailCrossfadeContent(
    val state: BookDetailState, val viewModel: BookDetailViewModel, val bookId: String, val host: Host, val pending: Pending, val kind: Int
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(loading: Any?, composer: Any?, changed: Any?): Any? {
        val c = composer as ComposerImpl
        val error = state.error
        val book = state.book?.results?.firstOrNull()
        when {
            loading == true -> c.emit(UiNode("ProgressIndicator"))
            error != null -> screenText(error, c)
            book != null -> {
                val extra = state.extraInfo
                val cover = extra?.coverImage?.takeIf { it.isNotEmpty() } ?: book.formats.imagejpeg
                AsyncImages.AsyncImage(cover, book.title, SizeModifiers.height(EmptyModifier.INSTANCE, 240f), c)
                screenText(book.title, c, 24)
                screenText(
                    if (book.authors.isEmpty()) ScreenHelpers.stringResource(R.string.book_detail_unknown_author, c)
                    else book.authors.joinToString(", ") { it.name }, c
                )
                bookButton(book, c)
                if (extra != null && extra.pageCount > 0) {
                    screenText(c.context.getString(R.string.book_detail_pages, extra.pageCount), c)
                }
                if (extra != null && extra.description.isNotEmpty()) screenText(extra.description, c)
            }
        }
        return Unit
    }

    /** The book's button: Download, then Cancel with the download's progress, then Read. */
    private fun bookButton(book: Book, c: ComposerImpl) {
        val context = c.context
        val running = viewModel.downloader.downloads[book.id]
        val labelId = when {
            state.libraryItem != null -> R.string.read_book_button
            running != null -> R.string.cancel
            else -> R.string.download_book_button
        }
        val label = c.remember { RuntimeHelpers.mutableStateOf(context.getString(labelId)) }
        val progress = c.remember { RuntimeHelpers.mutableStateOf(running?.resultHolder?.value ?: 0f) }
        val action = BookButtonAction(context, state, viewModel, book, host, c.view, c.scope, label, DownloadLabel(label, context), progress, pending)
        ComponentHelpers.Button({ action.invoke() }, EmptyModifier.INSTANCE, true, null, null, null, null, { bc: ComposerImpl, _: Int ->
            screenText(label.value as String, bc)
            // Shown while downloading, and for a progress that a finished download left neither reset nor complete.
            if (label.value == context.getString(R.string.cancel) || progress.value != 0f && progress.value != 1f) {
                bc.emit(UiNode("ProgressIndicator").apply { value = progress.value })
            }
        }, c, 0)
    }
}

/** Kind 7's content: BookDetailComposable kind 0 for the entry's book in a scaffold, and the screen's message. */
fun BookDetailScreen(host: Host, entry: Event, c: ComposerImpl) {
    val owner = LocalViewModelStoreOwners.current(c)!!
    val viewModel = ScreenHelpers.viewModel(
        BookDetailViewModel::class, owner, ViewModelFactories.create(owner, c), EmptyCreationExtras.INSTANCE, c
    ) as BookDetailViewModel
    val pending = c.remember { Pending() }
    val content = BookDetailComposable(viewModel.state, viewModel, entry.arguments.getString("bookId"), host, c.context, pending, 0)
    Scaffolds.Scaffold(EmptyModifier.INSTANCE, null, null, null, null, 0, 0L, 0L, null, content, c, 0, 0)
    (pending.currentMessage.value as String?)?.let { c.emit(UiNode("Snackbar").apply { text = it }) }
}

/** A download's status as the book button's label: Read once done, Download after a failure, else Cancel. */
class DownloadLabel(private val label: State, private val context: Context) : (Any?) -> Any? {
    override fun invoke(status: Any?): Any? {
        label.value = context.getString(
            when (status) {
                DownloadManager.STATUS_SUCCESSFUL -> R.string.read_book_button
                DownloadManager.STATUS_FAILED -> R.string.download_book_button
                else -> R.string.cancel
            }
        )
        return Unit
    }
}

/** The value remembered here, made by init the first time. */
@Suppress("UNCHECKED_CAST")
fun <T> ComposerImpl.remember(init: () -> T): T =
    rememberedValue().takeIf { it !== Composer.Empty } as T? ?: init().also { updateRememberedValue(it) }

fun screenText(value: String, c: ComposerImpl, size: Int = 16) =
    Texts.text(value, null, 0L, UiExtensions.sp(size), null, null, null, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 0)

/** A text button showing label, then content. */
fun textButton(label: String, c: ComposerImpl, onClick: () -> Unit, content: () -> Unit = {}) =
    ComponentHelpers.TextButton(onClick, EmptyModifier.INSTANCE, true, null, null, null, null, null, { bc: ComposerImpl, _: Int ->
        screenText(label, bc)
        content()
    }, c, 0, 0)

/** A settings switch's thumb content. */
object SwitchThumbs {
    /** The checked thumb shows a check mark. */
    @JvmField
    val checked = ComposableLambdaImpl(-1, { composer: Any?, _: Any? ->
        IconComposables.Icon(Icons.Check, null, SizeModifiers.size(EmptyModifier.INSTANCE, 16f), 0L, composer as ComposerImpl, 0, 0)
    }, false)
}
