package unnamed

import com.norrovex.myne.ui.screens.reader.main.viewmodel.ReaderChapter
import com.norrovex.myne.ui.screens.reader.main.viewmodel.ReaderFontSettingsUpdater
import com.norrovex.myne.ui.screens.reader.main.viewmodel.ReaderState
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** The reader's view model: its state, with the stored text settings applied on start. */
class ReaderViewModel(@JvmField val preferences: PreferencesHolder) : PreferencesBase(), AutoCloseable {
    private val scope = MainScope()

    @JvmField
    val uiState = MutableStateFlow(ReaderState())

    /** The state as last collected; a change composes the reader again. */
    @JvmField
    val shownState = RuntimeHelpers.mutableStateOf(uiState.value)

    /** The chapter being read and how far through the book it is (0 to 1), as last collected. */
    @JvmField
    var chapterState = ReaderChapter("", "")

    @JvmField
    var chapterProgress = 0f

    init {
        scope.launch { ReaderFontSettingsUpdater(this@ReaderViewModel).invokeSuspend() }
    }

    /** Cleared with its store: stops collecting. */
    override fun close() = scope.cancel()
}
