/*
 * Holds a callable reference's owner object, owner class, name, signature and top-level flag, all
 * fixed by the constructor, and maps the owner class to a Kotlin declaration container. The
 * reflected field is transient, so Java serialization skips it and it is null after
 * deserialization. Subclasses supply computeReflected.
 */
package unnamed;

import java.io.Serializable;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KCallable;
import kotlin.reflect.KDeclarationContainer;

public abstract class CallableReferenceBase implements KCallable, Serializable {
    public transient KCallable reflected;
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
     * This returns null when ownerClass is null. topLevel decides whether
     * Reflection.getOrCreateKotlinPackage or Reflection.getOrCreateKotlinClass resolves the class.
     */
    public final KDeclarationContainer computeContainer() {
        Class clazz = this.ownerClass;
        if (clazz == null) {
            return null;
        }
        if (this.topLevel) {
            return Reflection.getOrCreateKotlinPackage(clazz);
        }
        return Reflection.getOrCreateKotlinClass(clazz);
    }

    /**
     * Subclasses produce the KCallable for this reference; the code here neither calls it nor
     * stores its result in reflected.
     */
    public abstract KCallable computeReflected();

    @Override
    public final String getName() {
        return this.name;
    }
}
