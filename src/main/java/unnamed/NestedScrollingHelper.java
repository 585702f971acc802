/*
 * Keeps one nested-scroll parent per scroll type for viewGroup and relays scroll events to it.
 * startNestedScroll walks up the ancestors and stores the first one that accepts. The dispatch
 * methods then send that parent its events until stopNestedScroll notifies it and clears the slot.
 * Parents implementing NestedScrollParent get every type; other ViewParents are used only for
 * touch scrolling, through the framework callbacks.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.Objects;

/**
 * Dispatches nested scrolling to the view's parents. Scroll type 0 is a touch scroll,
 * type 1 a non-touch scroll.
 */
public final class NestedScrollingHelper {

    public final ViewGroup viewGroup;
    /**
     * Checked by startNestedScroll and the dispatch methods but not by stopNestedScroll, so a
     * scroll can still be stopped after this is turned off. It starts false, so nothing is
     * dispatched until it is set.
     */
    public boolean nestedScrollingEnabled;
    /**
     * Set by startNestedScroll and cleared by stopNestedScroll; a non-null value means a touch
     * scroll is in progress.
     */
    public ViewParent touchNestedParent;
    public ViewParent nonTouchNestedParent;
    /**
     * Scratch array that is allocated on first need and reused when a caller passes no consumed
     * array. The next dispatch overwrites its values.
     */
    public int[] nestedScrollConsumed;

    public NestedScrollingHelper(ViewGroup view) {
        viewGroup = view;
    }

    public boolean startNestedScroll(int axes, int type) {
        // An existing parent for this type returns true before the enabled check, so a repeated
        // start neither searches again nor notifies the parent a second time.
        if (hasNestedScrollParent(type)) {
            return true;
        }
        if (!nestedScrollingEnabled) {
            return false;
        }

        View view = viewGroup;
        for (ViewParent parent = viewGroup.getParent(); parent != null; parent = parent.getParent()) {
            boolean accepted;
            boolean selfAccepted = false;
            boolean handled = parent instanceof NestedScrollParent;
            if (handled) {
                accepted = ((NestedScrollParent) parent).startsNestedScroll(view, viewGroup, axes, type);
            } else if (type == 0) {
                try {
                    accepted = parent.onStartNestedScroll(view, viewGroup, axes);
                    selfAccepted = true;
                } catch (AbstractMethodError e) {
                    accepted = false;
                    Objects.toString(parent);
                }
            } else {
                accepted = false;
            }
            if (accepted) {
                if (type == 0) {
                    touchNestedParent = parent;
                } else if (type == 1) {
                    nonTouchNestedParent = parent;
                }
                if (handled) {
                    ((NestedScrollParent) parent).acceptNestedScroll(view, viewGroup, axes, type);
                } else if (selfAccepted) {
                    try {
                        parent.onNestedScrollAccepted(view, viewGroup, axes);
                    } catch (AbstractMethodError e) {
                        Objects.toString(parent);
                    }
                }
                return true;
            }
            if (parent instanceof View) {
                view = (View) parent;
            }
        }
        return false;
    }

    /**
     * Does nothing when no parent is stored for the type. Otherwise the slot is cleared even if
     * the parent's callback threw AbstractMethodError, so the next start searches afresh.
     */
    public void stopNestedScroll(int type) {
        ViewParent parent = getNestedScrollParent(type);
        if (parent != null) {
            if (parent instanceof NestedScrollParent) {
                ((NestedScrollParent) parent).stopNestedScroll(viewGroup, type);
            } else if (type == 0) {
                try {
                    parent.onStopNestedScroll(viewGroup);
                } catch (AbstractMethodError e) {
                    Objects.toString(parent);
                }
            }
            if (type == 0) {
                touchNestedParent = null;
            } else if (type == 1) {
                nonTouchNestedParent = null;
            }
        }
    }

    public boolean hasNestedScrollParent(int type) {
        return getNestedScrollParent(type) != null;
    }

    /**
     * Returns true only when scrolling is enabled, a parent is stored and at least one of the four
     * deltas is non-zero. When offsetInWindow is given, it receives how far viewGroup moved in its
     * window during the call: locations of (0,100) before and (0,80) after yield (0,-20).
     */
    public boolean dispatchNestedScroll(
            int dxConsumed,
            int dyConsumed,
            int dxUnconsumed,
            int dyUnconsumed,
            int[] offsetInWindow,
            int type,
            int[] consumed) {
        if (nestedScrollingEnabled) {
            ViewParent parent = getNestedScrollParent(type);
            if (parent == null) {
                return false;
            }
            if (dxConsumed != 0 || dyConsumed != 0 || dxUnconsumed != 0 || dyUnconsumed != 0) {
                int startX = 0;
                int startY = 0;
                if (offsetInWindow != null) {
                    viewGroup.getLocationInWindow(offsetInWindow);
                    startX = offsetInWindow[0];
                    startY = offsetInWindow[1];
                }
                // A consumed array supplied by the caller is not reset here, so new amounts add to
                // whatever it already holds; only the scratch array is zeroed.
                if (consumed == null) {
                    if (nestedScrollConsumed == null) {
                        nestedScrollConsumed = new int[2];
                    }
                    consumed = nestedScrollConsumed;
                    consumed[0] = 0;
                    consumed[1] = 0;
                }

                if (parent instanceof NestedScrollParentConsuming) {
                    ((NestedScrollParentConsuming) parent).nestedScrollConsuming(viewGroup, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed);
                } else {
                    // For parents without the consuming callback, the full unconsumed distance is
                    // added to consumed before they are called, whatever they actually take.
                    consumed[0] += dxUnconsumed;
                    consumed[1] += dyUnconsumed;

                    if (parent instanceof NestedScrollParent) {
                        ((NestedScrollParent) parent).nestedScroll(viewGroup, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
                    } else if (type == 0) {
                        try {
                            parent.onNestedScroll(viewGroup, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
                        } catch (AbstractMethodError e) {
                            Objects.toString(parent);
                        }
                    }
                }

                if (offsetInWindow != null) {
                    viewGroup.getLocationInWindow(offsetInWindow);
                    offsetInWindow[0] -= startX;
                    offsetInWindow[1] -= startY;
                }
                return true;
            } else if (offsetInWindow != null) {
                offsetInWindow[0] = 0;
                offsetInWindow[1] = 0;
            }
        }
        return false;
    }

    /**
     * Reports true only when the parent consumed part of the move. For example, with dy 30 of
     * which the parent takes 10, consumed becomes (0,10) and the result is true.
     */
    public boolean dispatchNestedPreScroll(int dx, int dy, int type, int[] consumed, int[] offsetInWindow) {
        if (nestedScrollingEnabled) {
            ViewParent parent = getNestedScrollParent(type);
            if (parent == null) {
                return false;
            }
            if (dx != 0 || dy != 0) {
                int startX = 0;
                int startY = 0;
                if (offsetInWindow != null) {
                    viewGroup.getLocationInWindow(offsetInWindow);
                    startX = offsetInWindow[0];
                    startY = offsetInWindow[1];
                }
                if (consumed == null) {
                    if (nestedScrollConsumed == null) {
                        nestedScrollConsumed = new int[2];
                    }
                    consumed = nestedScrollConsumed;
                }
                // Unlike dispatchNestedScroll, this zeroes consumed even when the caller supplied
                // it, so the result reflects this parent alone.
                consumed[0] = 0;
                consumed[1] = 0;

                if (parent instanceof NestedScrollParent) {
                    ((NestedScrollParent) parent).preScroll(viewGroup, dx, dy, consumed, type);
                } else if (type == 0) {
                    try {
                        parent.onNestedPreScroll(viewGroup, dx, dy, consumed);
                    } catch (AbstractMethodError e) {
                        Objects.toString(parent);
                    }
                }

                if (offsetInWindow != null) {
                    viewGroup.getLocationInWindow(offsetInWindow);
                    offsetInWindow[0] -= startX;
                    offsetInWindow[1] -= startY;
                }
                return consumed[0] != 0 || consumed[1] != 0;
            } else if (offsetInWindow != null) {
                offsetInWindow[0] = 0;
                offsetInWindow[1] = 0;
            }
        }
        return false;
    }

    /**
     * Asks only the touch parent, through the framework onNestedPreFling, even when that parent
     * implements NestedScrollParent. Returns false when scrolling is disabled, no parent is
     * stored, or the method is missing.
     */
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        if (nestedScrollingEnabled) {
            ViewParent parent = getNestedScrollParent(0);
            if (parent != null) {
                try {
                    return parent.onNestedPreFling(viewGroup, velocityX, velocityY);
                } catch (AbstractMethodError e) {
                    Objects.toString(parent);
                }
            }
        }
        return false;
    }

    /**
     * Scroll types other than 0 and 1 have no slot and always yield null.
     */
    public ViewParent getNestedScrollParent(int type) {
        if (type == 0) {
            return touchNestedParent;
        } else if (type == 1) {
            return nonTouchNestedParent;
        }
        return null;
    }
}
