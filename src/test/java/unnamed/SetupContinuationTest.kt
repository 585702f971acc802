package unnamed

import org.junit.Assert.*
import org.junit.Test

class SetupContinuationTest {
    @Test
    fun listenerIsRegisteredUntilDisposed() {
        val host = ListenerHost()
        val seen = ArrayList<Any?>()
        val handle = SetupContinuation(host, seen, true).invoke(Receiver()) as DisposeHandle
        host.registry.dispatch("a")
        handle.dispose()
        host.registry.dispatch("b")
        assertEquals(listOf("a"), seen)
        SetupContinuation(host, seen, false).invoke(Receiver())
        host.registry.dispatch("c")
        assertEquals(listOf("a"), seen)
    }

    @Test
    fun semanticsGetTheClickTheLabelAndALiveRegionWhenFlagged() {
        var performed = 0
        val live = m44()
        assertEquals(Unit, SetupContinuation(true, "Saved", ActionTarget { performed++ }).invoke(live))
        assertEquals(listOf(h44.k, x34.v, h44.a), live.values.keys.toList())
        assertEquals(listOf(vj2(0), listOf("Saved")), listOf(live.values[h44.k], live.values[h44.a]))
        assertTrue((live.values[x34.v] as h2).action!!())
        assertEquals(1, performed)
        val quiet = m44()
        SetupContinuation(false, "Saved", ActionTarget {}).invoke(quiet)
        assertFalse(h44.k in quiet.values)
    }
}
