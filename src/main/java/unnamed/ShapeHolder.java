/*
 * An immutable wrapper around one CornerShape given at construction.
 */
package unnamed;

public final class ShapeHolder {
    public final CornerShape shape;

    public ShapeHolder(CornerShape shape) {
        this.shape = shape;
    }
}
