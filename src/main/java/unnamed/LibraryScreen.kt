package unnamed

import com.norrovex.myne.R
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/** The library route: the library's books, newest first; each opens its reader detail screen. */
fun LibraryScreen(host: Host, c: ComposerImpl) {
    val dao = AppServices.create(c.context).database.libraryDao
    val items = c.remember { RuntimeHelpers.mutableStateOf(emptyList<LibraryItem>()) }
    val collect = c.remember {
        { _: CoroutineScope, completion: Continuation<Any?> ->
            (suspend { dao.getAllItems().collect { items.value = it } }).startCoroutineUninterceptedOrReturn(completion)
        }
    }
    EffectHelpers.launchedEffect(collect, c, dao)
    Scaffolds.Scaffold(EmptyModifier.INSTANCE, null, null, null, null, 0, 0L, 0L, null, { _: Any?, lc: ComposerImpl, _: Int ->
        screenText(ScreenHelpers.stringResource(R.string.library_header, lc), lc, 24)
        @Suppress("UNCHECKED_CAST")
        val list = items.value as List<LibraryItem>
        if (list.isEmpty()) screenText(ScreenHelpers.stringResource(R.string.library_empty, lc), lc)
        for (item in list) {
            lc.emit(UiNode("LibraryItem").apply {
                text = item.title
                value = item.authors
                onClick = { host.navigate("reader_detail_screen/${item.id}") }
            })
        }
    }, c, 0, 0)
}
