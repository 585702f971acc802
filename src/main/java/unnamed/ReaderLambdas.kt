package unnamed

import com.norrovex.myne.ui.screens.reader.main.viewmodel.ReaderState

/** Composable lambdas of the reader's top bar; kind 16: its title, the book's title. */
class ReaderTopBarLambdas(val kind: Int, private val viewModel: ReaderViewModel) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val title = (viewModel.shownState.value as ReaderState).title
        Texts.text(title, null, 0L, 0L, null, FontWeight.TitleWeight, AppFonts.primaryFamily, 0L, null, 0L, 2, false, 1, 0, null, composer as ComposerImpl, 0, 0, 0)
        return Unit
    }
}

/** Composable lambdas; kind 2: the top bar's navigation icon, a back button running onClick. */
class NavigationIconLambdas(val kind: Int, private val onClick: () -> Any?) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        (composer as ComposerImpl).emit(UiNode("IconButton").apply { text = "Back"; onClick = this@NavigationIconLambdas.onClick })
        return Unit
    }
}

/** Value lambdas; kind 2: the state's value (an animated progress). */
class StateValueLambdas(private val state: State, val kind: Int) : () -> Any? {
    override fun invoke() = state.value
}
