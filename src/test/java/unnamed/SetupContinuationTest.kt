/*
 * Tests both SetupContinuation constructors: one registers a listener that appends dispatched
 * events to a list until its dispose handle runs, or registers nothing when its flag is false; the
 * other writes a live region, a click action and a content description into semantics.
 */
package unnamed

import org.junit.Assert.*
import org.junit.Test

class SetupContinuationTest {
    @Test
    fun listenerIsRegisteredUntilDisposed() {
        val host = ListenerHost()
        val seen = ArrayList<Any?>()
        // The invocation returns the handle; "a" arrives while the listener is registered, and
        // "b", sent after dispose, does not.
        val handle = SetupContinuation(host, seen, true).invoke(Receiver()) as DisposeHandle
        host.registry.dispatch("a")
        handle.dispose()
        host.registry.dispatch("b")
        assertEquals(listOf("a"), seen)
        // With the flag false no listener is added, so "c" never reaches seen.
        SetupContinuation(host, seen, false).invoke(Receiver())
        host.registry.dispatch("c")
        assertEquals(listOf("a"), seen)
    }

    @Test
    fun semanticsGetTheClickTheLabelAndALiveRegionWhenFlagged() {
        var performed = 0
        val live = SemanticsPropertyReceiver()
        assertEquals(Unit, SetupContinuation(true, "Saved", ActionTarget { performed++ }).invoke(live))
        // Keys are compared in insertion order: the live region comes first, then the click, then
        // the description.
        assertEquals(listOf(SemanticsProperties.LiveRegion, SemanticsActions.OnClick, SemanticsProperties.ContentDescription), live.values.keys.toList())
        assertEquals(listOf(LiveRegionMode(0), listOf("Saved")), listOf(live.values[SemanticsProperties.LiveRegion], live.values[SemanticsProperties.ContentDescription]))
        // Running the click action reports true and calls the target exactly once.
        assertTrue((live.values[SemanticsActions.OnClick] as AccessibilityAction).action!!())
        assertEquals(1, performed)
        val quiet = SemanticsPropertyReceiver()
        SetupContinuation(false, "Saved", ActionTarget {}).invoke(quiet)
        assertFalse(SemanticsProperties.LiveRegion in quiet.values)
    }
}
