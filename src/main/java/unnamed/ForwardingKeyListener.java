package unnamed;

import android.text.Editable;
import android.text.method.KeyListener;
import android.text.method.MetaKeyKeyListener;
import android.view.KeyEvent;
import android.view.View;

/**
 * Wraps a KeyListener, adding delete and forward delete handling; all other calls go straight to
 * delegate.
 */
public final class ForwardingKeyListener implements KeyListener {
    public final KeyListener delegate;

    @Override
    public final void clearMetaKeyState(View view, Editable editable, int i) {
        this.delegate.clearMetaKeyState(view, editable, i);
    }

    @Override
    public final int getInputType() {
        return this.delegate.getInputType();
    }

    @Override
    public final boolean onKeyDown(View view, Editable editable, int i, KeyEvent keyEvent) {
        boolean p;
        // 67 is the delete key, 112 the forward delete key.
        if (i == 67) {
            p = DeleteKeyHandler.handleDelete(editable, keyEvent, false);
        } else if (i != 112) {
            p = false;
        } else {
            p = DeleteKeyHandler.handleDelete(editable, keyEvent, true);
        }
        if (p) {
            MetaKeyKeyListener.adjustMetaAfterKeypress(editable);
            return true;
        } else if (this.delegate.onKeyDown(view, editable, i, keyEvent)) {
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
    public final boolean onKeyUp(View view, Editable editable, int i, KeyEvent keyEvent) {
        return this.delegate.onKeyUp(view, editable, i, keyEvent);
    }

    public ForwardingKeyListener(KeyListener keyListener) {
        this.delegate = keyListener;
    }
}
