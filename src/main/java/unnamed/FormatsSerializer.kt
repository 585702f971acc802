package unnamed

import com.norrovex.myne.api.models.Formats
import kotlinx.serialization.KSerializer

/** Formats' serializer under the name Book's serializer calls it. */
object FormatsSerializer : KSerializer<Formats> by Formats.serializer()
