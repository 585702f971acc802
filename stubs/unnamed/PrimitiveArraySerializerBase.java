/*
 * Stand-in for kotlinx.serialization's internal primitive array serializer: an array is a list of
 * elements, read one by one into a builder.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public abstract class PrimitiveArraySerializerBase implements KSerializer<Object> {
    private final KSerializer elementSerializer;
    protected final SerialDescriptor descriptor;

    public PrimitiveArraySerializerBase(KSerializer elementSerializer) {
        this.elementSerializer = elementSerializer;
        this.descriptor = SerialDescriptorsKt.listSerialDescriptor(elementSerializer.getDescriptor());
    }

    public abstract void readElement(CompositeDecoder decoder, int index, Object obj);

    public abstract Object toBuilder(Object obj);

    public abstract Object empty();

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public Object deserialize(Decoder decoder) {
        IntArrayBuilder builder = (IntArrayBuilder) toBuilder(empty());
        CompositeDecoder composite = decoder.beginStructure(descriptor);
        // Always loops over decodeElementIndex, unlike kotlinx.serialization, which reads all
        // elements in order after the collection size when the decoder's decodeSequentially
        // returns true.
        for (int index; (index = composite.decodeElementIndex(descriptor)) != CompositeDecoder.DECODE_DONE; ) {
            readElement(composite, index, builder);
        }
        composite.endStructure(descriptor);
        return builder.build();
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        int size = java.lang.reflect.Array.getLength(value);
        CompositeEncoder composite = encoder.beginCollection(descriptor, size);
        for (int i = 0; i < size; i++) {
            composite.encodeSerializableElement(descriptor, i, elementSerializer, java.lang.reflect.Array.get(value, i));
        }
        composite.endStructure(descriptor);
    }
}
