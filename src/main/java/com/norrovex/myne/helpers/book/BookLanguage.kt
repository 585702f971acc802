/*
 * Each catalogue filter language is a singleton object pairing a display name with a two-letter
 * ISO code, and AllBooks carries "all" in place of a code.
 */
package com.norrovex.myne.helpers.book

/** A language the catalogue can be filtered by; AllBooks applies no filter. */
sealed class BookLanguage(val name: String, val isoCode: String) {
    object AllBooks : BookLanguage("All Books", "all")
    object English : BookLanguage("English", "en")
    object French : BookLanguage("French", "fr")
    object German : BookLanguage("German", "de")
    object Spanish : BookLanguage("Spanish", "es")
    object Italian : BookLanguage("Italian", "it")
    object Portuguese : BookLanguage("Portuguese", "pt")
    object Dutch : BookLanguage("Dutch", "nl")
    object Finnish : BookLanguage("Finnish", "fi")

    /**
     * Empty; the ordered list of every language, AllBooks first, is BookLanguages.all.
     */
    companion object
}
