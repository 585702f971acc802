package unnamed;

// Two suspend lambda bodies share this class; id selects which one runs.
public final class ContinuationLambda extends li4 implements lh1 {

    public final int id;
    public final n0 owner;

    public ContinuationLambda(n0 owner, ih0 continuation, int id) {
        super(2, continuation);
        this.id = id;
        this.owner = owner;
    }

    /**
     * This returns a fresh instance with the same owner. Id 0 stays 0, and any other id becomes 1.
     */
    @Override
    public final ih0 b(ih0 continuation, Object value) {
        int id = this.id;
        n0 owner = this.owner;
        switch (id) {
            case 0:
                return new ContinuationLambda(owner, continuation, 0);
            default:
                return new ContinuationLambda(owner, continuation, 1);
        }
    }

    /**
     * Each call runs a new copy through x with unit. The return value of x is discarded, and unit
     * is always returned.
     */
    @Override
    public final Object m(Object first, Object second) {
        int id = this.id;
        s15 unit = s15.a;
        zi0 scope = (zi0) first;
        ih0 continuation = (ih0) second;
        switch (id) {
            case 0:
                ((ContinuationLambda) b(continuation, scope)).x(unit);
                return unit;
            default:
                ((ContinuationLambda) b(continuation, scope)).x(unit);
                return unit;
        }
    }

    @Override
    public final Object x(Object result) {
        int id = this.id;
        s15 unit = s15.a;
        n0 owner = this.owner;
        switch (id) {
            case 0:
                my2.U(result);
                // A new vn1 is created only while M is null, so repeat calls do nothing. M is set
                // even when z is null and nothing is emitted.
                if (owner.M == null) {
                    vn1 interaction = new vn1();
                    zv2 source = owner.z;
                    if (source != null) {
                        sp2.S(owner.B0(), null, new f0(source, interaction, null, 0), 3);
                    }
                    owner.M = interaction;
                }
                return unit;
            default:
                my2.U(result);
                // An ending is emitted only for a stored vn1. M is then cleared, so each ending
                // pairs with exactly one earlier start.
                vn1 current = owner.M;
                if (current != null) {
                    wn1 ending = new wn1(current);
                    zv2 source = owner.z;
                    if (source != null) {
                        sp2.S(owner.B0(), null, new f0(source, ending, null, 1), 3);
                    }
                    owner.M = null;
                }
                return unit;
        }
    }
}
