package unnamed;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

public final class DrawableStateTint {
    public ie a;
    public final DrawableTintState tintState;

    public DrawableStateTint(DrawableTintState tintState) {
        this.tintState = tintState;
    }

    /**
     * Tints the drawable with the tint list's color for the current state set.
     */
    public final void applyTint(Drawable drawable) {
        DrawableTintState state = this.tintState;
        ColorStateList tintList = state.x;
        // Without a tint list the drawable is left untouched; states that the list does not match
        // fall back to its default color.
        if (tintList != null) {
            drawable.setTint(tintList.getColorForState(
                    state.B, tintList.getDefaultColor()));
        }
    }
}
