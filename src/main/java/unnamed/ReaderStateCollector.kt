package unnamed

import com.norrovex.myne.ui.screens.reader.main.viewmodel.ReaderChapter
import com.norrovex.myne.ui.screens.reader.main.viewmodel.ReaderState
import kotlinx.coroutines.flow.FlowCollector

/** A collector of the reader's state; kind 5 shows each state: the chapter being read, the progress, the screen. */
class ReaderStateCollector(val kind: Int, private val viewModel: ReaderViewModel) : FlowCollector<ReaderState> {
    override suspend fun emit(value: ReaderState) {
        val chapters = value.chapters
        viewModel.chapterState = chapters.getOrNull(value.chapterIndex) ?: ReaderChapter("", "")
        viewModel.chapterProgress = if (chapters.isEmpty()) 0f else (value.chapterIndex + 1f) / chapters.size
        viewModel.shownState.value = value
    }
}
