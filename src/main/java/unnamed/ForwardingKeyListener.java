/*
 * Wraps another KeyListener and delegates everything to it except key-down for the delete and
 * forward-delete keys, which go to DeleteKeyHandler first. When that handler reports the key as
 * handled, the delegate never sees the press.
 */
package unnamed;

import android.text.Editable;
import android.text.method.KeyListener;
import android.text.method.MetaKeyKeyListener;
import android.view.KeyEvent;
import android.view.View;

public final class ForwardingKeyListener implements KeyListener {
    /**
     * Receives every call this class does not intercept. It must be non-null, because each method
     * dereferences it.
     */
    public final KeyListener delegate;

    @Override
    public final void clearMetaKeyState(View view, Editable editable, int states) {
        this.delegate.clearMetaKeyState(view, editable, states);
    }

    @Override
    public final int getInputType() {
        return this.delegate.getInputType();
    }

    @Override
    public final boolean onKeyDown(View view, Editable editable, int keyCode, KeyEvent keyEvent) {
        boolean handled;
        // 67 is the delete key, 112 the forward delete key.
        if (keyCode == 67) {
            handled = DeleteKeyHandler.handleDelete(editable, keyEvent, false);
        } else if (keyCode != 112) {
            handled = false;
        } else {
            handled = DeleteKeyHandler.handleDelete(editable, keyEvent, true);
        }
        // A handled delete clears non-locked meta keys through MetaKeyKeyListener, as a normal key
        // press would, and then stops. An unhandled delete, and every other key, falls through to
        // the delegate's onKeyDown.
        if (handled) {
            MetaKeyKeyListener.adjustMetaAfterKeypress(editable);
            return true;
        } else if (this.delegate.onKeyDown(view, editable, keyCode, keyEvent)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final boolean onKeyOther(View view, Editable editable, KeyEvent keyEvent) {
        return this.delegate.onKeyOther(view, editable, keyEvent);
    }

    @Override
    public final boolean onKeyUp(View view, Editable editable, int keyCode, KeyEvent keyEvent) {
        return this.delegate.onKeyUp(view, editable, keyCode, keyEvent);
    }

    public ForwardingKeyListener(KeyListener keyListener) {
        this.delegate = keyListener;
    }
}
