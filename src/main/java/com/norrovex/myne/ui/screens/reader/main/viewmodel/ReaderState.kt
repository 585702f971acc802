package com.norrovex.myne.ui.screens.reader.main.viewmodel

/** A chapter of the book being read: its title and text. */
class ReaderChapter(@JvmField val title: String, val text: String)

/**
 * What the reader shows: the book and its chapters, the chapter being read (chapterIndex), where to put the chapter
 * list back to (restorePosition, savedIndex, savedOffset), and the text settings.
 */
data class ReaderState(
    val isLoading: Boolean = true,
    val showReaderMenu: Boolean = false,
    val chapterIndex: Int = 0,
    val chapters: List<ReaderChapter> = emptyList(),
    val scrollProgress: Float = 0f,
    val title: String = "",
    val authors: String = "",
    val coverImage: Any? = null,
    val error: String? = null,
    @JvmField val restorePosition: Boolean = false,
    @JvmField val savedIndex: Int = 0,
    @JvmField val savedOffset: Int = 0,
    val fontSize: Int = 100,
    val fontFamily: ReaderFont = ReaderFont.System,
    val lineHeight: Float = 1.2f,
    val autoScroll: Boolean = false,
    val autoScrollSpeed: Float = 1.0f,
) {
    companion object {
        /** copy as Java calls it (copy$default): bit i of mask keeps state's own i-th value instead of the one given. */
        @JvmStatic
        fun copy(
            state: ReaderState, isLoading: Boolean, showReaderMenu: Boolean, chapterIndex: Int, chapters: List<ReaderChapter>?,
            scrollProgress: Float, title: String?, authors: String?, coverImage: Any?, error: String?, restorePosition: Boolean,
            savedIndex: Int, savedOffset: Int, fontSize: Int, fontFamily: ReaderFont?, lineHeight: Float, autoScroll: Boolean,
            autoScrollSpeed: Float, mask: Int
        ): ReaderState {
            fun keep(i: Int) = mask and (1 shl i) != 0
            return ReaderState(
                if (keep(0)) state.isLoading else isLoading,
                if (keep(1)) state.showReaderMenu else showReaderMenu,
                if (keep(2)) state.chapterIndex else chapterIndex,
                if (keep(3)) state.chapters else chapters!!,
                if (keep(4)) state.scrollProgress else scrollProgress,
                if (keep(5)) state.title else title!!,
                if (keep(6)) state.authors else authors!!,
                if (keep(7)) state.coverImage else coverImage,
                if (keep(8)) state.error else error,
                if (keep(9)) state.restorePosition else restorePosition,
                if (keep(10)) state.savedIndex else savedIndex,
                if (keep(11)) state.savedOffset else savedOffset,
                if (keep(12)) state.fontSize else fontSize,
                if (keep(13)) state.fontFamily else fontFamily!!,
                if (keep(14)) state.lineHeight else lineHeight,
                if (keep(15)) state.autoScroll else autoScroll,
                if (keep(16)) state.autoScrollSpeed else autoScrollSpeed,
            )
        }
    }
}
