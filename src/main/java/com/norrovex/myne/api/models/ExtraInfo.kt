package com.norrovex.myne.api.models

/** What Google Books adds to a book: its cover, page count and description. */
data class ExtraInfo(
    val coverImage: String = "",
    val pageCount: Int = 0,
    val description: String = "",
    val isCached: Boolean = false
)
