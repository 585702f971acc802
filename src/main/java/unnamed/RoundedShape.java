package unnamed;

/**
 * Declares nothing itself; concrete subclasses provide the Shape members.
 */
public abstract class RoundedShape implements Shape {
}
