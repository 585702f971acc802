/*
 * Serializes int arrays by decoding each element as an int into a growable builder; the shared
 * base class handles the array framing.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.internal.IntSerializer;

public final class IntArraySerializer extends PrimitiveArraySerializerBase {
    public static final IntArraySerializer INSTANCE = new IntArraySerializer(IntSerializer.INSTANCE);

    public IntArraySerializer(KSerializer elementSerializer) {
        super(elementSerializer);
    }

    @Override
    public final void readElement(CompositeDecoder decoder, int index, Object obj) {
        IntArrayBuilder builder = (IntArrayBuilder) obj;
        builder.getClass();
        int value = decoder.decodeIntElement(descriptor, index);
        ArrayBuilderSupport.growIfNeeded(builder);
        // Grows the buffer before writing, so position always points at a free slot; position then
        // moves forward by one.
        builder.buffer[builder.position++] = value;
    }

    @Override
    public final Object toBuilder(Object obj) {
        int[] values = (int[]) obj;
        values.getClass();
        IntArrayBuilder builder = new IntArrayBuilder();
        // Starts from the existing array with position at its end, so later reads append after the
        // current values.
        builder.buffer = values;
        builder.position = values.length;
        builder.ensureCapacity(10);
        return builder;
    }

    @Override
    public final Object empty() {
        // Returns a new empty array on each call.
        return new int[0];
    }
}
