/*
 * Function reference to Member.isSynthetic with arity 1, shared as a single instance, that returns
 * the result boxed as a Boolean.
 */
package unnamed;

import java.lang.reflect.Member;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class IsSyntheticPredicate extends FunctionReferenceImpl implements Function1 {
    public static final IsSyntheticPredicate INSTANCE = new IsSyntheticPredicate(1, Member.class, "isSynthetic", "isSynthetic()Z", 0);

    public IsSyntheticPredicate(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object obj) {
        Member member = (Member) obj;
        // A null member throws NullPointerException here.
        member.getClass();
        return Boolean.valueOf(member.isSynthetic());
    }
}
