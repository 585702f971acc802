package com.norrovex.myne.ui.screens.reader.main.viewmodel

/** Where the reader's chapter list was left: restorePosition says whether to go back to savedIndex, savedOffset. */
data class ReaderViewState(
    @JvmField val restorePosition: Boolean,
    @JvmField val savedIndex: Int,
    @JvmField val savedOffset: Int,
)
