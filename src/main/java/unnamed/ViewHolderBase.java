/*
 * An empty final subclass of ViewHolderRoot that adds no members.
 */
package unnamed;

public final class ViewHolderBase extends ViewHolderRoot {
}
