/*
 * A Kotlin property reference for the flags property of FlagHolder. Its get reads the field
 * straight from the passed object, which must be a FlagHolder or the cast fails.
 */
package unnamed;

import kotlin.jvm.internal.PropertyReference1Impl;

public final class FlagsAccessor extends PropertyReference1Impl {
    public static final FlagsAccessor INSTANCE = new FlagsAccessor(FlagHolder.class, "flags", "getFlags$kotlin_metadata()I", 0);

    public FlagsAccessor(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }

    @Override
    public final Object get(Object obj) {
        return ((FlagHolder) obj).flags;
    }
}
