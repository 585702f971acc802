package unnamed

import com.norrovex.myne.R
import com.norrovex.myne.api.models.Book
import com.norrovex.myne.helpers.book.BookLanguage
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/** A line of text in the theme's text colour. */
internal fun label(text: String, composer: ComposerImpl) =
    screenText(text, composer)

/** A book's card (cover, title, authors, formats, downloads); a click opens the book's details. */
fun BookCard(book: Book, isLoading: Boolean, host: Host, composer: ComposerImpl) {
    val authors = if (book.authors.isEmpty()) ScreenHelpers.stringResource(R.string.book_detail_unknown_author, composer)
    else book.authors.joinToString(", ") { it.name }
    val formats = if (book.formats.applicationepubzip != null) "EPUB" else ""
    val downloads = composer.context.getString(R.string.book_downloads, book.downloadCount)
    val content = BookCardContent(isLoading, book.formats.imagejpeg, book.title, authors, formats, downloads)
    Cards.Card(
        { host.navigate("book_detail_screen/${book.id}") }, Paddings.padAll(EmptyModifier.INSTANCE, 6f), true,
        RoundedCornerShapes.RoundedCornerShape(6f), null, null, content, composer, 0, 0
    )
}

/** A grid item for each book; composing the last one runs onLast, when given. */
fun bookItems(grid: GridScope, books: List<Book>, isLoading: Boolean, host: Host, onLast: (() -> Any?)?) {
    books.forEachIndexed { index, book ->
        grid.item(book.id) { c, _ ->
            if (index == books.lastIndex) onLast?.invoke()
            BookCard(book, isLoading, host, c)
        }
    }
}

/** Kind 1: the retry content after a failed load. */
class CallbackLambda(val kind: Int, val onRetry: () -> Any?) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        ComponentHelpers.Button({ onRetry() }, EmptyModifier.INSTANCE, true, null, null, null, null,
            { c: ComposerImpl, _: Int -> label(ScreenHelpers.stringResource(R.string.retry, c), c) }, composer as ComposerImpl, 0)
        return Unit
    }
}

/** Kind 1: the loaded books as a grid; the last card asks for the next page while nothing failed. */
class StatusBodyLambda(val status: LoadStatus, val provider: Provider, val onLoadNext: () -> Any?, val host: Host, val kind: Int) :
    (Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        val more = status.error == null && !status.isLoading && !status.endReached
        Dropdowns.show(MenuWidth(295f), Paddings.padding(EmptyModifier.INSTANCE, 8f, 0f, 8f, 0f, 10), null, null, null, null, null, true, null,
            { grid -> bookItems(grid, status.items, false, host, if (more) onLoadNext else null) }, composer as ComposerImpl, 0, 0)
        return Unit
    }
}

/** The search results as a grid, shown as placeholders while a search runs (kind 17). */
class ItemAction(val kind: Int, val state: ItemState, val host: Host) : (Any?) -> Any? {
    override fun invoke(grid: Any?): Any? {
        bookItems(grid as GridScope, state.results, state.isSearching, host, null)
        return Unit
    }
}

/** Kinds 0 (retry) and 1 (next page) both load the page after the last one loaded. */
class HeaderLambda(val viewModel: HomeViewModel, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = viewModel.loadNext()
}

/** Kind 14: back while the search bar is open drops the search. */
class ProviderLambda(val kind: Int, val viewModel: HomeViewModel, val provider: Provider) : () -> Any? {
    override fun invoke(): Any? = viewModel.clearSearch()
}

/** Kind 0: the language sheet's choice. */
class LanguageAction(val viewModel: HomeViewModel, val kind: Int) : (Any?) -> Any? {
    override fun invoke(language: Any?): Any? = viewModel.setLanguage(language as BookLanguage)
}

/** Kind 3: on a new navigation entry, with the network up, loads again the page that failed. */
class ProviderCoroutine(val owner: Any?, val viewModel: HomeViewModel, val provider: Provider, completion: Continuation<*>?, val kind: Int) :
    (CoroutineScope, Continuation<Any?>) -> Any? {
    override fun invoke(scope: CoroutineScope, completion: Continuation<Any?>): Any? {
        if (provider == Provider.Available && viewModel.status.error != null) viewModel.loadNext()
        return Unit
    }
}

/** Runs DelayedRefreshCoroutine as a launched effect's block. */
class RefreshEffect(val coroutine: DelayedRefreshCoroutine) : (CoroutineScope, Continuation<Any?>) -> Any? {
    override fun invoke(scope: CoroutineScope, completion: Continuation<Any?>): Any? =
        (suspend { coroutine.run() }).startCoroutineUninterceptedOrReturn(completion)
}

/** Kind 5: the search field takes focus when it opens. */
class ScrollStateEffect(val focus: FocusHandle, completion: Continuation<*>?, val kind: Int) : (CoroutineScope, Continuation<Any?>) -> Any? {
    override fun invoke(scope: CoroutineScope, completion: Continuation<Any?>): Any? = focus.requestFocus()
}

/** The top bar: the search field while the search is open, else the header with its language and search buttons. */
class BookLanguageLambda(
    val keyboard: KeyboardController, val viewModel: HomeViewModel, val searchVisible: State, val languageVisible: State,
    val provider: Provider, val item: ItemState, val haptic: Haptics
) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val c = composer as ComposerImpl
        if (searchVisible.value as Boolean) {
            HomeScreenKt.TitledDialog(0, {
                searchVisible.value = false
                viewModel.clearSearch()
            }, {
                keyboard.hide()
                viewModel.search()
            }, { query: Any? -> viewModel.setQuery(query as String) }, c, item.query)
        } else {
            HomeScreenKt.LanguageHeader(viewModel.language.value as BookLanguage, { searchVisible.value = true }, { languageVisible.value = true }, c, 0)
        }
        return Unit
    }
}

/** Kind 3: the home screen's content below its top bar. */
class HomeContentLambda(val viewModel: HomeViewModel, val provider: Provider, val host: Host, val kind: Int) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(padding: Any?, composer: Any?, changed: Any?): Any? =
        HomeScreenKt.ContentScaffold(viewModel, provider, host, padding as BoxAlignment, composer as ComposerImpl, 0)
}

/** The IME action: runs the search (kind 1). */
class ActionAdapter(val kind: Int, val onSearch: () -> Any?) : (Any?) -> Any? {
    override fun invoke(scope: Any?): Any? = onSearch()
}

/** The field's new text to onValueChange (kind 2). */
class ValueChangeAdapter(val onValueChange: (Any?) -> Any?, val kind: Int) : (Any?) -> Any? {
    override fun invoke(text: Any?): Any? = onValueChange(text)
}

/**
 * Kind 5 restarts LanguageHeader (language, onSearch, onLanguage). Kind 6 is the search field's close button
 * (query, onValueChange, onDismiss): it clears the query, or closes the search when the query is empty.
 */
class ThreeArgLambda(val first: Any?, val second: Any?, val third: Any?, val changed: Int, val kind: Int) : (Any?, Any?) -> Any? {
    constructor(first: Any?, second: Any?, third: Any?, kind: Int) : this(first, second, third, 0, kind)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, ignored: Any?): Any? {
        val c = composer as ComposerImpl
        if (kind == 5) {
            HomeScreenKt.LanguageHeader(first as BookLanguage, second as Function0<*>, third as Function0<*>, c, changed or 1)
        } else {
            val onClose = { if ((first as String).isNotEmpty()) (second as (Any?) -> Any?)("") else (third as () -> Any?)() }
            AlignmentCompanion.ColumnGroup(0, ComposableLambdaImpl(-6, ComposeLambda2(9), false), onClose, c, null, null, null, false)
        }
        return Unit
    }
}

/** Restarts of the home composables: each composes its function again with the same values. */
class ComposeWrapper(val a: Any?, val b: Any?, val c: Any?, val d: Any?, val e: Any?, val changed: Int, val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, ignored: Any?): Any? {
        val k = composer as ComposerImpl
        if (kind == 0) HomeScreenKt.ContentBody(a as HomeViewModel, b as Provider, c as Host, d as State, e as State, k, changed or 1)
        else HomeScreenKt.StatusContent(a as LoadStatus, b as Provider, c as Host, d as Function0<*>, e as Function0<*>, k, changed or 1)
        return Unit
    }
}

class HomeScreenRestart(val changed: Int, val kind: Int, val host: Host, val provider: Provider) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, ignored: Any?): Any? = HomeScreenKt.HomeLanguageScreen(host, provider, composer as ComposerImpl, changed or 1)
}

class ContentScaffoldLambda(val viewModel: HomeViewModel, val provider: Provider, val host: Host, val padding: BoxAlignment, val changed: Int, val kind: Int) :
    (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, ignored: Any?): Any? =
        HomeScreenKt.ContentScaffold(viewModel, provider, host, padding, composer as ComposerImpl, changed or 1)
}

class ItemCardLambda(val changed: Int, val kind: Int, val state: ItemState, val host: Host) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, ignored: Any?): Any? = HomeScreenKt.ItemCard(state, host, composer as ComposerImpl, changed or 1)
}

class TitledDialogLambda(val onDismiss: Function0<*>, val content: Function1<*, *>, val title: String, val layout: Function0<*>, val changed: Int) :
    (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, ignored: Any?): Any? =
        HomeScreenKt.TitledDialog(changed or 1, onDismiss, layout, content, composer as ComposerImpl, title)
}
