/*
 * Checks that ForwardingKeyListener deletes a whole emoji span when DEL is pressed after or inside
 * it, or FORWARD_DEL before it. Other key presses go to the wrapped KeyListener, which records
 * their codes and reports them unhandled, leaving the text as it was.
 */
package unnamed

import android.text.*
import android.text.method.KeyListener
import android.view.KeyEvent
import android.view.View
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ForwardingKeyListenerTest {
    private val delegated = ArrayList<Int>()
    private val listener = ForwardingKeyListener(object : KeyListener {
        override fun getInputType() = 1
        override fun onKeyDown(v: View?, t: Editable, code: Int, e: KeyEvent) = delegated.add(code) && false
        override fun onKeyUp(v: View?, t: Editable, code: Int, e: KeyEvent) = false
        override fun onKeyOther(v: View?, t: Editable, e: KeyEvent) = false
        override fun clearMetaKeyState(v: View?, t: Editable, states: Int) {}
    })

    /**
     * The text is "a", one emoji as a surrogate pair spanned from 1 to 3, then "b". The cursor
     * starts at the given index, and the result is the text after the key.
     */
    private fun press(cursor: Int, code: Int, meta: Int = 0) = SpannableStringBuilder("a\uD83D\uDE00b").apply {
        setSpan(EmojiSpan(), 1, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        Selection.setSelection(this, cursor)
        listener.onKeyDown(null, this, code, KeyEvent(0, 0, KeyEvent.ACTION_DOWN, code, 0, meta))
    }.toString()

    @Test
    fun deleteRemovesTheWholeEmoji() = assertEquals("ab", press(3, KeyEvent.KEYCODE_DEL))

    @Test
    fun forwardDeleteAndWhatGoesToTheDelegate() {
        assertEquals("ab", press(1, KeyEvent.KEYCODE_FORWARD_DEL))
        assertEquals("ab", press(2, KeyEvent.KEYCODE_DEL))
        // Key 67 with the cursor before the emoji, the same key with Shift held, and the A key all
        // reach the delegate unchanged.
        assertEquals(List(3) { "a\uD83D\uDE00b" }, listOf(press(1, 67), press(3, 67, KeyEvent.META_SHIFT_ON), press(3, KeyEvent.KEYCODE_A)))
        assertEquals(listOf(67, 67, KeyEvent.KEYCODE_A), delegated)
    }
}
