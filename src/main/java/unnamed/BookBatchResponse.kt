package unnamed

import com.norrovex.myne.api.models.Book
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/** One page of the catalogue: the total count, the links to the pages around it, and its books. */
@Serializable
data class BookBatchResponse(
    val count: Int,
    val next: String? = null,
    val previous: String? = null,
    val results: List<Book>,
    /** Whether the answer came from the HTTP cache; the repository never marks it, so it stays false. */
    @Transient val isCached: Boolean = false
)
