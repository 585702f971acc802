/*
 * A HolderNode subclass that adds a single mutable HolderView field.
 */
package unnamed;

public final class BookHolder extends HolderNode {
    public HolderView view;
}
