/*
 * Final subclass of IntBox that passes one int to its constructor.
 */
package unnamed;

public final class IntSlot extends IntBox {
    public IntSlot(int i) {
        super(i);
    }
}
