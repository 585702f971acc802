/*
 * Stand-in for emoji2's key handling: an emoji span marks the characters of one emoji, and delete or forward
 * delete next to (or inside) one removes the whole emoji; and the helpers a text view's and an edit text's emoji
 * helper hold.
 */
package unnamed

import android.text.Editable
import android.text.Selection
import android.view.KeyEvent
import android.widget.TextView

/** Marks the characters of one emoji. */
class EmojiSpan

object DeleteKeyHandler {
    /** Deletes the emoji the cursor touches on the deleting side; false when there is none, a selection or a modifier key. */
    @JvmStatic
    fun handleDelete(editable: Editable, event: KeyEvent, forward: Boolean): Boolean {
        if (!KeyEvent.metaStateHasNoModifiers(event.metaState)) return false
        val start = Selection.getSelectionStart(editable)
        if (start == -1 || start != Selection.getSelectionEnd(editable)) return false
        val span = editable.getSpans(start, start, EmojiSpan::class.java).firstOrNull {
            val s = editable.getSpanStart(it)
            val e = editable.getSpanEnd(it)
            (forward && s == start) || (!forward && e == start) || start in (s + 1) until e
        } ?: return false
        editable.delete(editable.getSpanStart(span), editable.getSpanEnd(span))
        return true
    }
}

/** The inner helper of a text view's emoji helper. */
class EmojiTextViewHelperInternal(@JvmField val textView: TextView)

/** A merged emoji2 helper holding a view; kind 27 is an edit text's (?). */
class MergedEmojiHelper(@JvmField val view: Any?, @JvmField val kind: Int)
