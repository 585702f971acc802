package unnamed;

/**
 * Declares nothing itself; concrete subclasses provide the ShapeContract members.
 */
public abstract class RoundedShape implements ShapeContract {
}
