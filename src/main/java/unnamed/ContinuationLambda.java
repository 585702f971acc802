package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

// Two suspend lambda bodies share this class; id selects which one runs.
public final class ContinuationLambda extends SuspendingLambda implements Function2 {

    public final int id;
    public final AbstractClickableNode owner;

    public ContinuationLambda(AbstractClickableNode owner, Continuation continuation, int id) {
        super(2, continuation);
        this.id = id;
        this.owner = owner;
    }

    /**
     * This returns a fresh instance with the same owner. Id 0 stays 0, and any other id becomes 1.
     */
    @Override
    public final Continuation create(Continuation continuation, Object value) {
        int id = this.id;
        AbstractClickableNode owner = this.owner;
        switch (id) {
            case 0:
                return new ContinuationLambda(owner, continuation, 0);
            default:
                return new ContinuationLambda(owner, continuation, 1);
        }
    }

    /**
     * Each call runs a new copy through invokeSuspend with unit. The return value of invokeSuspend
     * is discarded, and unit is always returned.
     */
    @Override
    public final Object invoke(Object first, Object second) {
        int id = this.id;
        Unit unit = Unit.INSTANCE;
        CoroutineScope scope = (CoroutineScope) first;
        Continuation continuation = (Continuation) second;
        switch (id) {
            case 0:
                ((ContinuationLambda) create(continuation, scope)).invokeSuspend(unit);
                return unit;
            default:
                ((ContinuationLambda) create(continuation, scope)).invokeSuspend(unit);
                return unit;
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int id = this.id;
        Unit unit = Unit.INSTANCE;
        AbstractClickableNode owner = this.owner;
        switch (id) {
            case 0:
                ResultChecks.throwOnFailure(result);
                // A new HoverEnterInteraction is created only while hoverInteraction is null, so repeat calls do nothing. hoverInteraction is set
                // even when interactionSource is null and nothing is emitted.
                if (owner.hoverInteraction == null) {
                    HoverEnterInteraction interaction = new HoverEnterInteraction();
                    NodeKey source = owner.interactionSource;
                    if (source != null) {
                        Coroutines.launch(owner.coroutineScope(), null, new EmitInteractionLambda(source, interaction, null, 0), 3);
                    }
                    owner.hoverInteraction = interaction;
                }
                return unit;
            default:
                ResultChecks.throwOnFailure(result);
                // An ending is emitted only for a stored HoverEnterInteraction. hoverInteraction is then cleared, so each ending
                // pairs with exactly one earlier start.
                HoverEnterInteraction current = owner.hoverInteraction;
                if (current != null) {
                    HoverExitInteraction ending = new HoverExitInteraction(current);
                    NodeKey source = owner.interactionSource;
                    if (source != null) {
                        Coroutines.launch(owner.coroutineScope(), null, new EmitInteractionLambda(source, ending, null, 1), 3);
                    }
                    owner.hoverInteraction = null;
                }
                return unit;
        }
    }
}
