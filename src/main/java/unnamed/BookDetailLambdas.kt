package unnamed

import android.content.Context
import android.content.Intent
import com.norrovex.myne.R
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/** The book detail screen's effect: loads the book with this id into the view model's state. */
class BookDetailLoader(
    val state: BookDetailState, val viewModel: BookDetailViewModel, val bookId: String, completion: Continuation<*>?, val kind: Int
) : (CoroutineScope, Continuation<Any?>) -> Any? {
    override fun invoke(scope: CoroutineScope, completion: Continuation<Any?>): Any? =
        (suspend { viewModel.getBookDetails(bookId) }).startCoroutineUninterceptedOrReturn(completion)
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
            error != null -> text(error, c)
            book != null -> {
                val extra = state.extraInfo
                val cover = extra?.coverImage?.takeIf { it.isNotEmpty() } ?: book.formats.imagejpeg
                AsyncImages.AsyncImage(cover, book.title, SizeModifiers.height(EmptyModifier.INSTANCE, 240f), c)
                text(book.title, c, 24)
                text(
                    if (book.authors.isEmpty()) ScreenHelpers.stringResource(R.string.book_detail_unknown_author, c)
                    else book.authors.joinToString(", ") { it.name }, c
                )
                if (extra != null && extra.pageCount > 0) {
                    text(c.context.getString(R.string.book_detail_pages, extra.pageCount), c)
                }
                if (extra != null && extra.description.isNotEmpty()) text(extra.description, c)
            }
        }
        return Unit
    }

    private fun text(value: String, c: ComposerImpl, size: Int = 16) =
        Texts.text(value, null, 0L, UiExtensions.sp(size), null, null, null, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 0)
}

/** A settings switch's thumb content. */
object SwitchThumbs {
    /** The checked thumb shows a check mark. */
    @JvmField
    val checked = ComposableLambdaImpl(-1, { composer: Any?, _: Any? ->
        wq1.a(Icons.Check, null, SizeModifiers.size(EmptyModifier.INSTANCE, 16f), 0L, composer as ComposerImpl, 0, 0)
    }, false)
}
