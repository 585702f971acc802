/*
 * Holds tracking state for one layout owner: the owner, its scope, a lock object, a dirty flag and
 * a pending vector that starts with room for 16 entries.
 */
package unnamed;

import androidx.compose.runtime.collection.MutableVector;

public final class ActiveNodeTracker {
    public boolean dirty;
    public final LayoutOwner owner;
    public final AndroidScope scope;
    public final Object lock;
    public final MutableVector pending;

    public ActiveNodeTracker(LayoutOwner owner, AndroidScope scope) {
        this.owner = owner;
        this.scope = scope;
        lock = new Object();
        pending = new MutableVector(new NodeEntry[16], 0);
    }
}
