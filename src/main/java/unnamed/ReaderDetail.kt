package unnamed

import android.content.Intent
import com.norrovex.myne.R
import com.norrovex.myne.ui.screens.reader.main.viewmodel.ReaderChapter
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow

/** What the reader detail screen shows: loading, then the library item's book (title, authors, cover, chapters) or readError. */
data class ReaderDetailState(
    val isLoading: Boolean = true,
    val readError: Boolean = false,
    val chapterTitle: String = "",
    val bookAuthors: String = "",
    val coverImage: Any? = null,
    val chapters: List<ReaderChapter> = emptyList()
)

/** The reader detail screen's view model; CoverLoader loads its state and sets up readerData. */
class ReaderDetailViewModel(val libraryDao: LibraryDao, val readerDao: ReaderDao, val booksApi: BookRepository) : PreferencesBase() {
    val epubParser = EpubParser()
    val state = MutableStateFlow(ReaderDetailState())

    /** Where the reader is in this book, again on each change of the reader table. */
    var readerData: Flow<ReaderData?>? = null

    /** Loads the library item with this id; a book whose file can't be read sets readError too. */
    suspend fun load(libraryItemId: String, provider: Provider) {
        try {
            CoverLoader(this, libraryItemId, provider)()
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            state.value = state.value.copy(isLoading = false, readError = true)
        }
    }
}

/** The reader detail route: the library item's cover, title, authors, a Read button and the chapters, or the error. */
fun ReaderDetailScreen(provider: Provider, entry: Event, c: ComposerImpl) {
    val owner = LocalViewModelStoreOwners.current(c)!!
    val viewModel = ScreenHelpers.viewModel(
        ReaderDetailViewModel::class, owner, ViewModelFactories.create(owner, c), EmptyCreationExtras.INSTANCE, c
    ) as ReaderDetailViewModel
    val id = entry.arguments.getString("libraryItemId")!!
    EffectHelpers.launchedEffect({ _, completion ->
        (suspend { viewModel.load(id, provider) }).startCoroutineUninterceptedOrReturn(completion)
    }, c, id)
    val state = StateUtils.collectAsState(viewModel.state, viewModel.state.value, null, c, 0, 0).value as ReaderDetailState
    val readerData = StateUtils.collectAsState(viewModel.readerData ?: emptyFlow<ReaderData?>(), null, null, c, 0, 0).value as ReaderData?
    Scaffolds.Scaffold(EmptyModifier.INSTANCE, null, null, null, null, 0, 0L, 0L, null, { _: Any?, lc: ComposerImpl, _: Int ->
        when {
            state.isLoading -> lc.emit(UiNode("ProgressIndicator"))
            state.readError -> screenText(ScreenHelpers.stringResource(R.string.reader_detail_error, lc), lc)
            else -> {
                AsyncImages.AsyncImage(state.coverImage, state.chapterTitle, SizeModifiers.height(EmptyModifier.INSTANCE, 240f), lc)
                screenText(state.chapterTitle, lc, 24)
                screenText(state.bookAuthors, lc)
                val read = { chapter: Int? ->
                    val intent = ReaderNavigation.readerIntent(lc.context, id.toInt()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    lc.context.startActivity(chapter?.let { intent.putExtra(ReaderActivityContent.CHAPTER_INDEX, it) } ?: intent)
                }
                ComponentHelpers.Button({ read(null) }, EmptyModifier.INSTANCE, true, null, null, null, null, { bc: ComposerImpl, _: Int ->
                    screenText(ScreenHelpers.stringResource(R.string.read_book_button, bc), bc)
                }, lc, 0)
                state.chapters.getOrNull(readerData?.lastChapterIndex ?: -1)?.let {
                    screenText(ScreenHelpers.stringResource(R.string.reader_detail_stopped, lc).format(it.title), lc)
                }
                state.chapters.forEachIndexed { index, chapter ->
                    textButton(chapter.title, lc, { read(index) })
                }
            }
        }
    }, c, 0, 0)
}
