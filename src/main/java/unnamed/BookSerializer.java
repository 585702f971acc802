/*
 * Converts Book objects to and from kotlinx.serialization formats through eleven elements in a
 * fixed index order. The static descriptor names the elements, and childSerializers supplies one
 * serializer per index. deserialize reads elements in whatever order the decoder yields them and
 * records each one in a bit mask, while serialize writes all eleven in index order. The element
 * names, the switch indices, the childSerializers slots and the values array in serialize must
 * stay aligned; shifting any one of them breaks both directions.
 */
package unnamed;

import com.norrovex.myne.api.models.Book;
import com.norrovex.myne.api.models.Formats;

import java.util.List;
import kotlin.Lazy;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class BookSerializer implements GeneratedSerializer<Object> {
    /**
     * Declared before the static block, so it already exists when the descriptor is built with a
     * reference to it.
     */
    public static final BookSerializer INSTANCE = new BookSerializer();
    private static final SerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.norrovex.myne.api.models.Book", INSTANCE, 11);
        // Every element is added as non-optional; names such as download_count and media_type
        // differ from the getter names.
        pluginDescriptor.addElement("authors", false);
        pluginDescriptor.addElement("bookshelves", false);
        pluginDescriptor.addElement("copyright", false);
        pluginDescriptor.addElement("download_count", false);
        pluginDescriptor.addElement("formats", false);
        pluginDescriptor.addElement("id", false);
        pluginDescriptor.addElement("languages", false);
        pluginDescriptor.addElement("media_type", false);
        pluginDescriptor.addElement("subjects", false);
        pluginDescriptor.addElement("title", false);
        pluginDescriptor.addElement("translators", false);
        descriptor = pluginDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // The list-typed elements take their serializers from Book's lazy table, resolved here;
        // booleans, ints, strings and Formats use fixed serializers.
        Lazy[] childSerializers = Book.$childSerializers;
        Object[] serializers = new KSerializer[11];
        serializers[0] = childSerializers[0].getValue();
        serializers[1] = childSerializers[1].getValue();
        serializers[2] = BooleanSerializer.INSTANCE;
        IntSerializer intSerializer = IntSerializer.INSTANCE;
        serializers[3] = intSerializer;
        serializers[4] = FormatsSerializer.INSTANCE;
        serializers[5] = intSerializer;
        serializers[6] = childSerializers[6].getValue();
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        serializers[7] = stringSerializer;
        serializers[8] = childSerializers[8].getValue();
        serializers[9] = stringSerializer;
        serializers[10] = childSerializers[10].getValue();
        return (KSerializer[]) serializers;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = BookSerializer.descriptor;
        CompositeDecoder composite = decoder.beginStructure(descriptor);
        Lazy[] childSerializers = Book.$childSerializers;
        List subjects = null;
        List translators = null;
        List authors = null;
        List bookshelves = null;
        Formats formats = null;
        List languages = null;
        String mediaType = null;
        String title = null;
        // Loop flag, cleared when the decoder reports the end of the structure.
        int reading = 1;
        // bit mask of the elements that were read
        int seenMask = 0;
        // When their element is absent, the primitives stay false or 0 and the references stay
        // null.
        boolean copyright = false;
        int downloadCount = 0;
        int id = 0;
        while (reading != 0) {
            int index = composite.decodeElementIndex(descriptor);
            switch (index) {
                // -1 is the decoder's end-of-structure signal.
                case -1:
                    reading = 0;
                    continue;
                case 0:
                    // The previous value is passed back, so a repeated key is decoded with the
                    // earlier list available; boolean, int and string elements are simply
                    // overwritten.
                    authors = (List) composite.decodeSerializableElement(descriptor, 0, (KSerializer) childSerializers[0].getValue(), authors);
                    // Element n sets bit n; input that holds only id and title ends with a mask of
                    // 0x20 | 0x200 = 0x220.
                    seenMask |= 1;
                    continue;
                case 1:
                    bookshelves = (List) composite.decodeSerializableElement(descriptor, 1, (KSerializer) childSerializers[1].getValue(), bookshelves);
                    seenMask |= 2;
                    continue;
                case 2:
                    copyright = composite.decodeBooleanElement(descriptor, 2);
                    seenMask |= 4;
                    continue;
                case 3:
                    downloadCount = composite.decodeIntElement(descriptor, 3);
                    seenMask |= 8;
                    continue;
                case 4:
                    formats = (Formats) composite.decodeSerializableElement(descriptor, 4, FormatsSerializer.INSTANCE, formats);
                    seenMask |= 0x10;
                    continue;
                case 5:
                    id = composite.decodeIntElement(descriptor, 5);
                    seenMask |= 0x20;
                    continue;
                case 6:
                    languages = (List) composite.decodeSerializableElement(descriptor, 6, (KSerializer) childSerializers[6].getValue(), languages);
                    seenMask |= 0x40;
                    continue;
                case 7:
                    mediaType = composite.decodeStringElement(descriptor, 7);
                    seenMask |= 0x80;
                    continue;
                case 8:
                    subjects = (List) composite.decodeSerializableElement(descriptor, 8, (KSerializer) childSerializers[8].getValue(), subjects);
                    seenMask |= 0x100;
                    continue;
                case 9:
                    title = composite.decodeStringElement(descriptor, 9);
                    seenMask |= 0x200;
                    continue;
                case 10:
                    translators = (List) composite.decodeSerializableElement(descriptor, 10, (KSerializer) childSerializers[10].getValue(), translators);
                    seenMask |= 0x400;
                    continue;
                default:
                    // Any index outside 0 to 10 is rejected.
                    throw new UnknownFieldException(index);
            }
        }
        // Called after the loop so that the decoder can finish the structure.
        composite.endStructure(descriptor);
        // The mask is the first constructor argument, followed by the decoded values, which
        // include nulls for absent reference fields.
        return new Book(seenMask, authors, bookshelves, copyright, downloadCount, formats, id, languages, mediaType, subjects, title, translators, null);
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        Book book = (Book) value;
        // Values are listed in descriptor index order, and booleans and ints are boxed so that
        // each one can go through encodeSerializableElement with its matching child serializer.
        Object[] values = {book.getAuthors(), book.getBookshelves(), book.getCopyright(), book.getDownloadCount(), book.getFormats(), book.getId(), book.getLanguages(), book.getMediaType(), book.getSubjects(), book.getTitle(), book.getTranslators()};
        // Rebuilds the serializer array on every call, resolving the lazy list serializers again.
        KSerializer[] serializers = childSerializers();
        CompositeEncoder composite = encoder.beginStructure(descriptor);
        for (int i = 0; i < values.length; i++) {
            composite.encodeSerializableElement(descriptor, i, serializers[i], values[i]);
        }
        composite.endStructure(descriptor);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        // Returns the same descriptor instance on every call.
        return descriptor;
    }
}
