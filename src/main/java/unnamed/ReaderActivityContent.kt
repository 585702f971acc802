package unnamed

import com.norrovex.myne.ui.screens.reader.main.activities.ReaderActivity
import com.norrovex.myne.ui.screens.reader.main.viewmodel.ReaderState
import kotlinx.coroutines.flow.update

/** ReaderActivity's content lambdas; kind 0: the theme, the top bar and the chapters' text as a list, loading the intent's book. */
class ReaderActivityContent(private val activity: ReaderActivity, val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(c: Any?, changed: Any?): Any? {
        val composer = c as ComposerImpl
        val viewModel = activity.viewModel
        val state = viewModel.shownState.value as ReaderState
        val colors = if (activity.settingsViewModel.resolveTheme() == ThemeMode.Dark) ColorSchemes.Dark else ColorSchemes.Light
        composer.provide(listOf(ColorSchemes.LocalColorScheme.provides(colors))) {
            var listState = composer.rememberedValue()
            if (listState === Composer.Empty) listState = ListScrollState().also { composer.updateRememberedValue(it) }
            listState as ListScrollState
            // Once the chapters are there: the chapter the intent asks for, else the saved position.
            val requested = activity.intent.getIntExtra(CHAPTER_INDEX, -100000)
            val itemId = activity.intent.getIntExtra(ReaderNavigation.LIBRARY_ITEM_ID, -1)
            EffectHelpers.launchedEffect({ _, _ -> viewModel.loadEpubBook(itemId) }, composer, itemId)
            EffectHelpers.launchedEffect({ _, _ -> if (state.chapters.isNotEmpty()) DispatchLambda(8, requested, listState).invoke(state) else Unit }, composer, state.chapters)
            // The first chapter in view is the one being read.
            val visible = listState.firstVisibleItemIndex
            EffectHelpers.launchedEffect({ _, _ -> viewModel.uiState.update { it.copy(chapterIndex = visible) } }, composer, visible)
            val topBar = { cc: ComposerImpl, _: Int -> ReaderTopBar(viewModel, { activity.finish() }, cc, 0) }
            val chapters = { _: Any?, cc: ComposerImpl, _: Int ->
                cc.emit(UiNode("List").apply { value = visible }) {
                    val size = UiExtensions.sp(18 * state.fontSize / 100)
                    state.error?.let { Texts.text(it, null, colors.onBackground, size, null, null, null, 0L, null, 0L, 0, true, 0, 0, null, cc, 0, 0, 0) }
                    for (chapter in state.chapters) {
                        Texts.text(chapter.title, null, colors.onBackground, size, null, FontWeight.TitleWeight, state.fontFamily.fontFamily, 0L, null, 0L, 0, true, 0, 0, null, cc, 0, 0, 0)
                        Texts.text(chapter.text, null, colors.onBackground, size, null, null, state.fontFamily.fontFamily, 0L, null, 0L, 0, true, 0, 0, null, cc, 0, 0, 0)
                    }
                }
            }
            Scaffolds.Scaffold(EmptyModifier.INSTANCE, topBar, null, null, null, 0, colors.background, colors.onBackground, null, chapters, composer, 0, 0)
        }
        return Unit
    }

    companion object {
        /** The intent extra of the chapter to open at (optional). */
        const val CHAPTER_INDEX = "chapterIndex"
    }
}

/** The reader's top bar (ChapterProgressContent): the chapter being read and how far through the book; onBack leaves. */
fun ReaderTopBar(viewModel: ReaderViewModel, onBack: () -> Any?, composer: ComposerImpl, changed: Int) {
    composer.startRestartGroup(-1)
    ChapterProgressContent(viewModel, onBack).invoke(composer, changed)
    composer.endRestartGroup()?.block = ChapterProgressContent(viewModel, onBack, changed)
}
