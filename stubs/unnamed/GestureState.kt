/*
 * Stand-in for the gesture state that the first commit's pointer handlers (PointerSuspendHandler) fill in: where
 * the pointer is pressed, and how far a pressed pointer has moved.
 */
package unnamed

import androidx.compose.ui.geometry.Offset

class GestureState {
    /** Where the pointer went down, or null while no pointer is pressed. */
    var pressedAt: Offset? = null

    /** The sum of a pressed pointer's moves. */
    var dragged: Offset = Offset.Zero
}
