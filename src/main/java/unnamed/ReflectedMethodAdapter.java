/*
 * Wraps one reflected Method and produces its string form by passing it to
 * SignatureStrings.describe on each call.
 */
package unnamed;

import java.lang.reflect.Method;

/** A {@link MemberSignature} for reflected methods. */
public final class ReflectedMethodAdapter extends MemberSignature {
    public final Method method;

    public ReflectedMethodAdapter(Method method) {
        super();
        this.method = method;
    }

    @Override
    public final String asString() {
        return SignatureStrings.describe(method);
    }
}
