/*
 * Pointer input handler that runs a PointerInputBlock for the shared gesture state inside a
 * coroutine scope tied to the pointer scope. A variant of 0 passes block kind 0, and any other
 * variant passes kind 1.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.CoroutineScopeKt;

public final class PointerSuspendHandler implements PointerInputEventHandler {
    public final int variant;
    public final GestureState scope;

    public PointerSuspendHandler(GestureState scope, int variant) {
        this.variant = variant;
        this.scope = scope;
    }

    @Override
    public final Object invoke(PointerInputScope pointerScope, Continuation continuation) {
        int variant = this.variant;
        Object unit = Unit.INSTANCE;
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        GestureState scope = this.scope;
        switch (variant) {
            case 0:
                {
                    Object result = CoroutineScopeKt.coroutineScope(new PointerInputBlock(pointerScope, scope, null, 0), continuation);
                    // The suspended marker is returned as is so the caller resumes later; any
                    // other result finishes with Unit.
                    return result == suspended ? result : unit;
                }
            default:
                {
                    Object result = CoroutineScopeKt.coroutineScope(new PointerInputBlock(pointerScope, scope, null, 1), continuation);
                    return result == suspended ? result : unit;
                }
        }
    }
}
