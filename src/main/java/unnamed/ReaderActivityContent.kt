/*
 * Builds ReaderActivity's reader screen: the content lambda reads shownState, picks a color
 * scheme, and lays out a top bar, a floating settings button and the chapters as one scrolling
 * list. Effects keyed on the library item id load the book, and once chapters arrive another moves
 * the list. The position is written back through saveReadingPosition when the first visible item
 * changes and on disposal. Remembered flags open the chapters sheet, the text settings sheet and
 * its font dialog, while autoScroll steps the list while uiState's autoScroll is on.
 */
package unnamed

import com.norrovex.myne.R
import com.norrovex.myne.ui.screens.reader.main.activities.ReaderActivity
import com.norrovex.myne.ui.screens.reader.main.viewmodel.ReaderFont
import com.norrovex.myne.ui.screens.reader.main.viewmodel.ReaderState
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

/**
 * ReaderActivity's content lambdas; kind 0: the theme, the top bar with the chapters button, the chapters' text as a
 * list, and the text settings button, loading the intent's book and saving where reading stopped.
 */
class ReaderActivityContent(private val activity: ReaderActivity, val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(c: Any?, changed: Any?): Any? {
        val composer = c as ComposerImpl
        val viewModel = activity.viewModel
        // Everything drawn reads shownState, while the effects below write chapterIndex,
        // autoScroll and the saved position through uiState.
        val state = viewModel.shownState.value as ReaderState
        // Only a resolved Dark mode gives the dark scheme; every other mode gets Light, provided
        // to all content inside.
        val colors = if (activity.settingsViewModel.resolveTheme() == ThemeMode.Dark) ColorSchemes.Dark else ColorSchemes.Light
        composer.provide(listOf(ColorSchemes.LocalColorScheme.provides(colors))) {
            var listState = composer.rememberedValue()
            // Remembered by hand: on first composition the slot holds Composer.Empty, so a new
            // ListScrollState is stored, and later passes get the same object back, keeping the
            // scroll position; this must stay the first remember in the group.
            if (listState === Composer.Empty) listState = ListScrollState().also { composer.updateRememberedValue(it) }
            listState as ListScrollState
            val settingsShown = composer.remember { RuntimeHelpers.mutableStateOf(false) }
            val chaptersShown = composer.remember { RuntimeHelpers.mutableStateOf(false) }
            val fontDialog = composer.remember { RuntimeHelpers.mutableStateOf(false) }
            // Once the chapters are there: the chapter the intent asks for, else the saved position.
            val requested = activity.intent.getIntExtra(CHAPTER_INDEX, -100000)
            val itemId = activity.intent.getIntExtra(ReaderNavigation.LIBRARY_ITEM_ID, -1)
            EffectHelpers.launchedEffect({ _, _ -> viewModel.loadEpubBook(itemId) }, composer, itemId)
            // Keyed on the chapter list, so it runs again for each new list and does nothing while
            // it is empty.
            EffectHelpers.launchedEffect({ _, _ -> if (state.chapters.isNotEmpty()) DispatchLambda(8, requested, listState).invoke(state) else Unit }, composer, state.chapters)
            // The first chapter in view is the one being read, and where reading stopped.
            val visible = listState.firstVisibleItemIndex
            val savePosition = {
                if (viewModel.uiState.value.chapters.isNotEmpty()) {
                    viewModel.saveReadingPosition(itemId, listState.firstVisibleItemIndex, listState.firstVisibleItemScrollOffset)
                }
            }
            // Relaunched whenever the first visible item changes; scrolling within one item saves
            // nothing until the item changes or the content is disposed.
            EffectHelpers.launchedEffect({ _, _ ->
                viewModel.uiState.update { it.copy(chapterIndex = visible) }
                savePosition()
            }, composer, visible)
            // Runs savePosition when the content leaves the composition or itemId changes; the
            // disposed effect's closure still holds the old id.
            EffectHelpers.DisposableEffect(itemId, { _ ->
                object : DisposeHandle {
                    override fun dispose() {
                        savePosition()
                    }
                }
            }, composer)
            // Keyed on both switch and speed: any change cancels the running loop and starts a new
            // one only if auto-scroll is still on.
            EffectHelpers.launchedEffect({ _, completion ->
                (suspend { if (state.autoScroll) autoScroll(viewModel, listState, state) }).startCoroutineUninterceptedOrReturn(completion)
            }, composer, listOf(state.autoScroll, state.autoScrollSpeed))
            val topBar = { cc: ComposerImpl, _: Int ->
                ReaderTopBar(viewModel, { activity.finish() }, cc, 0)
                cc.emit(UiNode("IconButton").apply { text = ScreenHelpers.stringResource(R.string.reader_chapters, cc); onClick = { chaptersShown.value = true } }) {
                    ComposeLambda2(15).invoke(cc, 0)
                }
            }
            val settingsButton = { cc: ComposerImpl, _: Int ->
                cc.emit(UiNode("FloatingActionButton").apply { text = ScreenHelpers.stringResource(R.string.reader_text_settings, cc); onClick = { settingsShown.value = true } }) {
                    ComposeLambda2(14).invoke(cc, 0)
                }
            }
            val chapters = { _: Any?, cc: ComposerImpl, _: Int ->
                if (state.isLoading) cc.emit(UiNode("ProgressIndicator"))
                cc.emit(UiNode("List").apply { value = visible }) {
                    // fontSize is a percentage of 18: at 100 the text size is 18, and with
                    // lineHeight 1.5 the line height rounds 18 × 1.5 to 27.
                    val size = 18 * state.fontSize / 100
                    val lineHeight = UiExtensions.sp(Math.round(size * state.lineHeight))
                    state.error?.let { Texts.text(it, null, colors.onBackground, UiExtensions.sp(size), null, null, null, 0L, null, 0L, 0, true, 0, 0, null, cc, 0, 0, 0) }
                    // Each chapter adds its title in TitleWeight and then its text, both in the
                    // chosen font family.
                    for (chapter in state.chapters) {
                        Texts.text(chapter.title, null, colors.onBackground, UiExtensions.sp(size), null, FontWeight.TitleWeight, state.fontFamily.fontFamily, 0L, null, lineHeight, 0, true, 0, 0, null, cc, 0, 0, 0)
                        Texts.text(chapter.text, null, colors.onBackground, UiExtensions.sp(size), null, null, state.fontFamily.fontFamily, 0L, null, lineHeight, 0, true, 0, 0, null, cc, 0, 0, 0)
                    }
                }
            }
            Scaffolds.Scaffold(EmptyModifier.INSTANCE, topBar, null, null, settingsButton, 0, colors.background, colors.onBackground, null, chapters, composer, 0, 0)
            if (settingsShown.value == true) ReaderTextSettings(viewModel, state, fontDialog, composer) { settingsShown.value = false }
            if (chaptersShown.value == true) {
                val close = { chaptersShown.value = false }
                // Each chapter's button moves the list the same way the intent's chapter does,
                // then closes the sheet.
                ModalSheets.ModalBottomSheet(close, null, ModalSheets.rememberSheetState(composer), 0f, true, null, 0L, 0L, 0L, null, null, null, { _: Any?, sc: ComposerImpl, _: Int ->
                    state.chapters.forEachIndexed { index, chapter ->
                        textButton(chapter.title, sc, { DispatchLambda(8, index, listState).invoke(state); close() })
                    }
                }, composer, 0)
            }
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
    // The restart block reruns ChapterProgressContent with the same arguments when only this group
    // recomposes; a null leaves none.
    composer.endRestartGroup()?.block = ChapterProgressContent(viewModel, onBack, changed)
}

/** Auto-scroll: the list moves to the next chapter every 5 s at speed 1 (faster as the speed grows), and stops at the last. */
private suspend fun autoScroll(viewModel: ReaderViewModel, listState: ListScrollState, state: ReaderState) {
    // state is the one read when the effect started; only the switch or the speed restarts this
    // loop.
    while (listState.firstVisibleItemIndex < state.chapters.size - 1) {
        // At speed 2 the wait is 2500 ms; at 0.5 it is 10000 ms.
        delay((5000 / state.autoScrollSpeed).toLong())
        listState.scrollTo(listState.firstVisibleItemIndex + 1, 0)
    }
    // Reached only once the last item is first in view, so the switch turns itself off; a
    // cancelled loop never gets here.
    viewModel.uiState.update { it.copy(autoScroll = false) }
}

/** A setting's row: its label and value, and a button each way (each button's label is the setting's, then - or +). */
private fun stepRow(c: ComposerImpl, label: Int, value: Any, less: () -> Any?, more: () -> Any?) {
    val name = ScreenHelpers.stringResource(label, c)
    c.emit(UiNode("Layout")) {
        screenText("$name: $value", c)
        textButton("$name -", c, { less() })
        textButton("$name +", c, { more() })
    }
}

/**
 * The reader's text settings, in a sheet: font size and line height (ReaderSettingsUpdater kinds 0 and 1), auto-scroll
 * and its speed (SliderValueAction, then kind 2), and the font style row, whose dialog lists the fonts (kind 3).
 */
private fun ReaderTextSettings(viewModel: ReaderViewModel, state: ReaderState, fontDialog: State, c: ComposerImpl, onDismiss: () -> Unit) {
    ModalSheets.ModalBottomSheet(onDismiss, null, ModalSheets.rememberSheetState(c), 0f, true, null, 0L, 0L, 0L, null, null, null, { _: Any?, sc: ComposerImpl, _: Int ->
        stepRow(sc, R.string.reader_font_size, "${state.fontSize}%", { ReaderSettingsUpdater(viewModel, 0).invoke(state.fontSize - 10) }, { ReaderSettingsUpdater(viewModel, 0).invoke(state.fontSize + 10) })
        stepRow(sc, R.string.reader_line_height, "%.1f".format(state.lineHeight), { ReaderSettingsUpdater(viewModel, 1).invoke(state.lineHeight - 0.1f) }, { ReaderSettingsUpdater(viewModel, 1).invoke(state.lineHeight + 0.1f) })
        // Shared by the row click, which toggles, and by the Switch, which passes its new checked
        // value.
        val autoScroll = { on: Any? -> viewModel.uiState.update { it.copy(autoScroll = on as Boolean) } }
        sc.emit(UiNode("Layout").apply { onClick = { autoScroll(!state.autoScroll) } }) {
            screenText(ScreenHelpers.stringResource(R.string.reader_auto_scroll, sc), sc)
            Switches.Switch(state.autoScroll, autoScroll, null, null, false, null, sc, 0)
        }
        stepRow(sc, R.string.reader_auto_scroll_speed, "%.1f".format(state.autoScrollSpeed), SliderValueAction(state.autoScrollSpeed, -0.5f, ReaderSettingsUpdater(viewModel, 2)),
            SliderValueAction(state.autoScrollSpeed, 0.5f, ReaderSettingsUpdater(viewModel, 2)))
        textButton(ScreenHelpers.stringResource(R.string.reader_font_style_chooser, sc) + ": " + state.fontFamily.name, sc, { fontDialog.value = true })
    }, c, 0)
    if (fontDialog.value == true) {
        val close = { fontDialog.value = false }
        AlertDialogs.AlertDialog(close, null, null, DismissButtonContent(close), ComposeLambda2(13), { fc: ComposerImpl, _: Int ->
            for (font in ReaderFont.fontMap.values) {
                textButton(font.name, fc, { ReaderSettingsUpdater(viewModel, 3).invoke(font); close() }) { if (font == state.fontFamily) ComposeLambda2(16).invoke(fc, 0) }
            }
        }, null, 0L, 0L, 0L, 0L, null, c, 0, 0)
    }
}
