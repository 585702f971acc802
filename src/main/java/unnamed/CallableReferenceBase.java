package unnamed;

import java.io.Serializable;

public abstract class CallableReferenceBase implements t22, Serializable {
    /**
     * Because this field is transient, it is not serialized and is null after deserialization.
     */
    public transient t22 reflected;
    public final Object owner;
    public final Class ownerClass;
    public final String name;
    public final boolean topLevel;
    public final String signature;

    public CallableReferenceBase(Object owner, Class ownerClass, String name, String signature, boolean topLevel) {
        this.owner = owner;
        this.ownerClass = ownerClass;
        this.name = name;
        this.signature = signature;
        this.topLevel = topLevel;
    }

    /**
     * This returns null when ownerClass is null. topLevel decides whether vs3.a.c or vs3.a.b
     * resolves the class.
     */
    public final l32 computeContainer() {
        Class clazz = this.ownerClass;
        if (clazz == null) {
            return null;
        }
        if (this.topLevel) {
            return vs3.a.c(clazz);
        }
        return vs3.a.b(clazz);
    }

    public abstract t22 computeReflected();

    @Override
    public final String getName() {
        return this.name;
    }
}
