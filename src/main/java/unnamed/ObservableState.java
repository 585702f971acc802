package unnamed;

/**
 * Abstract holder whose subclasses store and replace a single ModifierNode.
 */
public abstract class ObservableState implements NodeHolder {
    public abstract ModifierNode getNode();

    public abstract void setNode(ModifierNode node);
}
