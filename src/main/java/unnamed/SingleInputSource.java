/*
 * Wraps one KSerializer as a GeneratedSerializer that reports exactly that serializer as its only
 * child.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;

/**
 * Only childSerializers() works; deserialize(), getDescriptor() and serialize() always throw IllegalStateException.
 */
public final class SingleInputSource implements GeneratedSerializer {
    public final KSerializer source;

    public SingleInputSource(KSerializer source) {
        this.source = source;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // A fresh one-element array is built on each call, so changing the returned array does not
        // affect this wrapper.
        return new KSerializer[]{source};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        throw new IllegalStateException("unsupported");
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        throw new IllegalStateException("unsupported");
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        throw new IllegalStateException("unsupported");
    }
}
