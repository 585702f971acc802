/*
 * A one-argument function object with two bodies, chosen by kind, which depends on the constructor
 * used. Kind 0 adds a HostListener built from a ListenerHost, a list and a flag to the host's
 * registry, and returns a DisposeAction for that listener. Kind 1 fills a
 * SemanticsPropertyReceiver with a label, an optional live region and a click action on an
 * ActionTarget.
 */
package unnamed;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SetupContinuation implements Function1 {
    // Selects which of the two bodies invoke() runs.
    public final int kind;
    /**
     * subject and extra are typed Object and cast back in invoke, so their runtime types must
     * match the kind the constructor set.
     */
    public final Object subject;
    public final boolean flag;
    public final Object extra;

    /**
     * Sets kind 0. invoke then expects a Receiver argument.
     */
    public SetupContinuation(ListenerHost subject, List extra, boolean flag) {
        this.kind = 0;
        this.subject = subject;
        this.flag = flag;
        this.extra = extra;
    }

    /**
     * Sets kind 1. invoke then expects a SemanticsPropertyReceiver argument.
     */
    public SetupContinuation(boolean flag, String subject, ActionTarget extra) {
        this.kind = 1;
        this.flag = flag;
        this.subject = subject;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                // Registers a listener and hands back the handle that removes it again.
                ListenerHost host = (ListenerHost) this.subject;
                List list = (List) this.extra;
                Receiver scope = (Receiver) obj;
                HostListener listener = new HostListener(host, list, this.flag);
                host.registry.listeners.add(listener);
                return new DisposeAction(1, host, listener);
            }
            default: {
                String label = (String) this.subject;
                ActionTarget target = (ActionTarget) this.extra;
                SemanticsPropertyReceiver receiver = (SemanticsPropertyReceiver) obj;
                // The live region is set only when the flag is true. Otherwise that key is left
                // untouched.
                if (this.flag) {
                    DelegatedSemanticsProperty[] properties = SemanticsPropertySetters.delegatedProperties;
                    SemanticsPropertyKey key = SemanticsProperties.LiveRegion;
                    DelegatedSemanticsProperty property = SemanticsPropertySetters.delegatedProperties[3];
                    receiver.set(key, new LiveRegionMode(0));
                }
                TargetAction action = new TargetAction(target, 0);
                DelegatedSemanticsProperty[] properties = SemanticsPropertySetters.delegatedProperties;
                // The click action has a null label, and tapping runs a TargetAction bound to the
                // given target.
                receiver.set(SemanticsActions.OnClick, new AccessibilityAction(null, action));
                // The label becomes the content description.
                SemanticsPropertySetters.setContentDescription(receiver, label);
                return Unit.INSTANCE;
            }
        }
    }
}
