package com.norrovex.myne.ui.screens.reader.main.viewmodel

import com.norrovex.myne.R
import unnamed.FontFamilyDef

/** A font the reader shows text in: its id (what the settings store), name, and font resource (0: the system's). */
sealed class ReaderFont(val id: String, val name: String, val fontRes: Int) {
    val fontFamily get() = FontFamilyDef(id)

    data object System : ReaderFont("system", "System Default", 0)

    data object Serif : ReaderFont("serif", "Serif", R.font.serif)

    companion object {
        val fontMap: Map<String, ReaderFont> by lazy { listOf(System, Serif).associateBy { it.id } }
    }
}
