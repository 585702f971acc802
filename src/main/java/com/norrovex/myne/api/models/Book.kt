@file:OptIn(InternalSerializationApi::class)

package com.norrovex.myne.api.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.internal.throwMissingFieldException
import unnamed.BookSerializer

/** A book of the catalogue, as its server sends it. */
@Serializable(with = BookSerializer::class)
data class Book(
    val authors: List<Author>,
    val bookshelves: List<String>,
    val copyright: Boolean,
    val downloadCount: Int,
    val formats: Formats,
    val id: Int,
    val languages: List<String>,
    val mediaType: String,
    val subjects: List<String>,
    val title: String,
    val translators: List<Author>
) {
    /** The decoding constructor: every element is required, so each of the 11 bits must be seen. */
    constructor(
        seen: Int, authors: List<Author>?, bookshelves: List<String>?, copyright: Boolean, downloadCount: Int,
        formats: Formats?, id: Int, languages: List<String>?, mediaType: String?, subjects: List<String>?,
        title: String?, translators: List<Author>?, marker: Any?
    ) : this(
        authors.also { if (seen and 0x7FF != 0x7FF) throwMissingFieldException(seen, 0x7FF, BookSerializer.INSTANCE.descriptor) }!!,
        bookshelves!!, copyright, downloadCount, formats!!, id, languages!!, mediaType!!, subjects!!, title!!, translators!!
    )

    companion object {
        /** The list elements' serializers by element index; the other slots are null. */
        @JvmField
        val `$childSerializers`: Array<Lazy<KSerializer<*>>?> = arrayOf(
            lazy { ListSerializer(Author.serializer()) }, lazy { ListSerializer(String.serializer()) }, null, null, null, null,
            lazy { ListSerializer(String.serializer()) }, null, lazy { ListSerializer(String.serializer()) }, null,
            lazy { ListSerializer(Author.serializer()) }
        )
    }
}

@Serializable
data class Author(val name: String)

/** The download links of a book by media type. */
@Serializable
data class Formats(
    @SerialName("application/epub+zip") val applicationepubzip: String? = null,
    @SerialName("image/jpeg") val imagejpeg: String? = null
)
