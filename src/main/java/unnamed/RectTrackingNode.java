/*
 * Keeps a host object's attachedNode pointing at this node while the node is attached. When the
 * host has a listener, it also registers an entry in the owner view's rect registry for this
 * node's layout node. onDetach undoes both steps, releasing the host and removing the stored
 * entry.
 */
package unnamed;

public final class RectTrackingNode extends ModifierNode {
    public RectEntry pendingRect;
    public final RectTrackingHost owner;

    public RectTrackingNode(RectTrackingHost host) {
        super();
        this.owner = host;
    }

    @Override
    public final void onAttach() {
        RectTrackingHost host = this.owner;
        host.attachedNode = this;
        if (host.listener != null) {
            registerRectTask();
        }
    }

    @Override
    public final void onDetach() {
        RectTrackingHost host = this.owner;
        // The host pointer is cleared only if it still names this node, so a node that attached
        // later keeps its claim.
        if (host.attachedNode == this) {
            host.attachedNode = null;
        }
        RectEntry entry = this.pendingRect;
        if (entry != null) {
            entry.remove();
        }
        this.pendingRect = null;
    }

    // Adds an entry for this node's layout node to the rect registry, appending it to any chain already stored under the same id.
    public final void registerRectTask() {
        RectCallback callback = new RectCallback(2, this, this.owner);
        LayoutTreeNode treeNode = NodeLookup.requireTreeNode(this);
        int id = treeNode.id;
        RectRegistry rectManager = ((OwnerView) OwnerLookup.requireOwner(treeNode)).getRectManager();
        RectEntryTable entries = rectManager.entries;
        IntKeyTable byId = entries.byId;
        RectEntry entry = new RectEntry(entries, id, this, callback);
        Object existing = byId.get(id);
        if (existing == null) {
            byId.set(id, entry);
            existing = entry;
        }
        RectEntry last = (RectEntry) existing;
        // When the id already has an entry, the loop walks the next links to the tail and appends
        // there, so earlier entries for the id are kept.
        if (last != entry) {
            while (true) {
                RectEntry next = last.next;
                if (next == null) {
                    break;
                }
                last = next;
            }
            last.next = entry;
        }
        if (NodeLookup.requireTreeNode(node).isAttached) {
            rectManager.pending.put(id, true);
        }
        rectManager.dirty = true;
        rectManager.dispatch();
        // Kept so that onDetach can remove exactly this entry.
        this.pendingRect = entry;
    }
}
