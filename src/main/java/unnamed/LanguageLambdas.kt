/*
 * Function objects behind the language filter and category screens: a tile's text, hiding the
 * language sheet, setting the filter's language, restarts of their composables, a top bar, and a
 * category's book list. They share State flags: the top bar's icon button sets the sheet's
 * visibility to true and HideSheetLambda sets it back to false once the sheet has hidden.
 * LanguageScreenContent loads its topic through the view model and shows the pager's current
 * status.
 */
package unnamed

import com.norrovex.myne.helpers.book.BookLanguage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** A language tile's text, in the tile's content colour. */
class LanguageLabelContent(val kind: Int, val color: Long, val language: BookLanguage) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        Texts.text(language.name, null, color, 0L, null, null, null, 0L, TextAlign(3), 0L, 0, false, 0, 0, null, composer as ComposerImpl, 0, 0, 0)
        return Unit
    }
}

/** Hides the sheet, then marks it not visible. */
class HideSheetLambda(val scope: CoroutineScope, val sheetState: BottomSheetState, val visible: State, val kind: Int) : () -> Unit {
    override fun invoke() {
        // hide() runs inside launch, so it may suspend; visible is cleared only after it returns,
        // which keeps the sheet composed until it has hidden.
        scope.launch {
            sheetState.hide()
            visible.value = false
        }
    }
}

/** Sets the view model's language. */
class LanguageSelectLambda(val viewModel: LanguageFilterViewModel, val kind: Int) : (Any?) -> Any? {
    override fun invoke(language: Any?): Any? {
        // Any argument that is not a BookLanguage throws here. setLanguage resets the pager only
        // once a topic has been loaded.
        viewModel.setLanguage(language as BookLanguage)
        return Unit
    }
}

/** Restarts of the language composables. */
class LanguageLabelRestart(val language: BookLanguage, val selected: Boolean, val onClick: () -> Unit, val changed: Int, val kind: Int) :
    (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, ignored: Any?): Any? {
        // Setting the lowest bit of the changed flags, as each restart here does, marks this as a
        // recomposition with the same values.
        LanguageLabel(language, selected, onClick, composer as ComposerImpl, changed or 1)
        return Unit
    }
}

class LanguageScreenRestart(val title: String, val host: Host, val provider: Provider, val changed: Int, val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, ignored: Any?): Any? {
        ReaderScreenHost(title, host, provider, composer as ComposerImpl, changed or 1)
        return Unit
    }
}

/**
 * Kind 0: a screen's top bar (title, host, sheet visibility). Kinds 2 and 17 restart LanguageDialogHost
 * (visible, language, onSelect) and WelcomeScreen (label, onStart, onSecondary).
 */
class ComposableLambdaGroup(val first: Any?, val second: Any?, val third: Any?, val changed: Int, val kind: Int) : (Any?, Any?) -> Any? {
    /**
     * The top bar's form, kind 0: third must be the sheet's visibility State, and changed is 0.
     */
    constructor(title: String, host: Host, visible: State) : this(title, host, visible, 0, 0)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, ignored: Any?): Any? {
        val c = composer as ComposerImpl
        // The when has no else branch, so any other kind emits nothing and still returns Unit.
        when (kind) {
            0 -> c.emit(UiNode("TopBar")) {
                screenText(first as String, c)
                val visible = third as State
                c.emit(UiNode("IconButton").apply {
                    text = ScreenHelpers.stringResource(com.norrovex.myne.R.string.home_language_icon_desc, c)
                    // The same State that HideSheetLambda later sets to false.
                    onClick = { visible.value = true }
                })
            }
            2 -> LanguageDialogHost(first as State, second as BookLanguage, third as (Any?) -> Any?, c, changed or 1)
            17 -> WelcomeScreen(first as String, second as () -> Unit, third as () -> Unit, c, changed or 1)
        }
        return Unit
    }
}

/** A category's books under its top bar: the title is the topic they are loaded by, as the home list is shown. */
class LanguageScreenContent(val viewModel: LanguageFilterViewModel, val title: String, val uiState: Any?, val provider: Provider, val host: Host) :
    (Any?, Any?, Any?) -> Any? {
    override fun invoke(padding: Any?, composer: Any?, changed: Any?): Any? {
        val c = composer as ComposerImpl
        // loadTopic returns early when the title is the topic already loaded, so running this
        // again keeps the loaded pages.
        EffectHelpers.launchedEffect({ _, _ -> viewModel.loadTopic(title) }, c, title)
        c.emit(UiNode("Layout").apply { modifier = Paddings.applyPadding(SizeModifiers.FillWholeMaxSize, padding as BoxAlignment) }) {
            // One lambda serves as both retry and next page: BookPager.loadNext clears the error
            // and loads the page in state, which a failure leaves unchanged.
            val onLoad = { viewModel.loadNext() }
            HomeScreenKt.StatusContent((uiState as State).value as LoadStatus, provider, host, onLoad, onLoad, c, 0)
        }
        return Unit
    }
}
