package unnamed

import com.norrovex.myne.api.models.Book
import kotlinx.serialization.Serializable

/** One page of the catalogue: the total count, the links to the pages around it, and its books. */
@Serializable
data class BookBatchResponse(
    val count: Int,
    val next: String? = null,
    val previous: String? = null,
    val results: List<Book>
)
