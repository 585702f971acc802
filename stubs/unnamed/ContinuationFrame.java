/*
 * Stand-in for kotlin's internal ContinuationImpl, the frame of a compiled suspend function: the project class
 * extends Kotlin's own (public in the bytecode), so that a frame resumes its caller, is intercepted and reports its
 * context as Kotlin's frames do.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public abstract class ContinuationFrame extends ContinuationImpl {
    public ContinuationFrame(Continuation completion) {
        super(completion);
    }
}
