/*
 * The library route's composable. A launched effect collects the DAO's flow of all items, newest
 * first, into remembered state, and the scaffold body draws one node per item from it. deleting
 * holds the item awaiting confirmation, and null means no dialog is shown. Pending carries the
 * message that notifyBookUnavailable leaves, which is shown as a Snackbar.
 */
package unnamed

import com.norrovex.myne.R
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The library route: the library's books, newest first, under ComposeLambda2 kind 10's header; each opens its reader
 * detail screen, and offers delete (a dialog titled by kind 12 asks first) and its book's details (notifyBookUnavailable).
 */
fun LibraryScreen(host: Host, c: ComposerImpl) {
    val dao = AppServices.create(c.context).database.libraryDao
    // This state and the two below are remembered, so they survive recomposition.
    val items = c.remember { RuntimeHelpers.mutableStateOf(emptyList<LibraryItem>()) }
    val deleting = c.remember { RuntimeHelpers.mutableStateOf(null) }
    val pending = c.remember { Pending() }
    val collect = c.remember {
        { _: CoroutineScope, completion: Continuation<Any?> ->
            (suspend { dao.getAllItems().collect { items.value = it } }).startCoroutineUninterceptedOrReturn(completion)
        }
    }
    // Each emission replaces the whole list. Until the first emission the list is empty, so the
    // empty message shows.
    EffectHelpers.launchedEffect(collect, c, dao)
    Scaffolds.Scaffold(EmptyModifier.INSTANCE, ComposableLambdaImpl(-8, ComposeLambda2(10), false), null, null, null, 0, 0L, 0L, null, { _: Any?, lc: ComposerImpl, _: Int ->
        @Suppress("UNCHECKED_CAST")
        val list = items.value as List<LibraryItem>
        if (list.isEmpty()) screenText(ScreenHelpers.stringResource(R.string.library_empty, lc), lc)
        for (item in list) {
            lc.emit(UiNode("LibraryItem").apply {
                text = item.title
                value = item.authors
                onClick = { host.navigate("reader_detail_screen/${item.id}") }
            }) {
                textButton(ScreenHelpers.stringResource(R.string.library_delete, lc), lc, { deleting.value = item })
                // Runs in the composer's scope and passes pending, so any message it sets shows in
                // the Snackbar below.
                textButton(ScreenHelpers.stringResource(R.string.library_book_details, lc), lc, { lc.scope.launch { notifyBookUnavailable(item, pending, lc.context, host) } })
            }
        }
        (deleting.value as LibraryItem?)?.let { item ->
            val close = { deleting.value = null }
            // The file and the row are removed on the IO dispatcher, and close() does not wait for
            // them, so the dialog closes at once.
            val delete = { _: Any? -> lc.scope.launch(Dispatchers.IO) { File(item.filePath).delete(); dao.delete(item) }; close() }
            ChoiceSettingItem(close, ComposeHelpers.rememberComposableLambda(1, ConfirmButtonContent(24, delete, item.title), lc), null,
                ComposeHelpers.rememberComposableLambda(2, DismissButtonContent(close), lc), ComposableLambdaImpl(-9, ComposeLambda2(12), false),
                null, null, 0L, 0L, 0L, 0L, null, lc, 0, 0)
        }
        (pending.currentMessage.value as String?)?.let { lc.emit(UiNode("Snackbar").apply { text = it }) }
    }, c, 0, 0)
}
