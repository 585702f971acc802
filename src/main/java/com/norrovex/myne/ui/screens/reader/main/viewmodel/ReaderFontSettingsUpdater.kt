package com.norrovex.myne.ui.screens.reader.main.viewmodel

import unnamed.ReaderStateCollector
import unnamed.ReaderViewModel

class ReaderFontSettingsUpdater(private val viewModel: ReaderViewModel) {

    // Applies the stored font settings to the reader state, then keeps collecting that state
    suspend fun invokeSuspend() {
        val state = viewModel.uiState
        // Compare-and-set retry. If another writer changes the state between reading it and
        // compareAndSet, compareAndSet returns false and the preferences are read again against the new value.
        do {
            val current = state.value
            val preferenceUtil = viewModel.preferences
            val fontSize = preferenceUtil.sharedPreferences.getInt("reader_font_size", 100)
            val prefs = preferenceUtil.sharedPreferences
            val fontStyle = prefs.getString("reader_font_style", ReaderFont.System.id)!!
            // Throws if the stored style id has no entry in fontMap.
            val font = ReaderFont.fontMap[fontStyle]!!
        } while (
            !state.compareAndSet(
                current,
                current.copy(
                    fontSize = fontSize,
                    fontFamily = font,
                    lineHeight = prefs.getFloat("reader_line_height", 1.2f),
                    autoScrollSpeed = prefs.getFloat("reader_auto_scroll_speed", 1.0f)
                )
            )
        )
        // Keep collecting the state only after the font settings have been applied.
        state.collect(ReaderStateCollector(5, viewModel))
    }
}
