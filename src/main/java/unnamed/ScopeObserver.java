/*
 * Remember hook that gets a disposable handle from the provider when remembered and disposes of it
 * when forgotten.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class ScopeObserver implements RememberHook {
    public DisposeHandle observer;
    public final Function1 provider;

    public ScopeObserver(Function1 provider) {
        this.provider = provider;
    }

    @Override
    public final void onRemembered() {
        // The provider always receives AlignmentCompanion.DEFAULT as its argument.
        observer = (DisposeHandle) provider.invoke(AlignmentCompanion.DEFAULT);
    }

    @Override
    public final void onAbandoned() {
    }

    @Override
    public final void onForgotten() {
        DisposeHandle observer = this.observer;
        if (observer != null) {
            observer.dispose();
        }
        // Cleared so that a second forget does not dispose the handle again.
        this.observer = null;
    }
}
