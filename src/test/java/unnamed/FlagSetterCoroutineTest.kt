/*
 * Checks FlagSetterCoroutine's two modes. Mode 0 returns what its block gives and sets the flag on
 * that result, not on the argument. Other modes pass the receiver to the block and return Unit. In
 * mode 0, a block result that is not a FlagCarrier fails with ClassCastException.
 */
package unnamed

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test

class FlagSetterCoroutineTest {
    @Test
    fun modeZeroFlagsTheResultAndOthersRunInTheScope(): Unit = runBlocking {
        val argument = FlagCarrier(FlagCarrierState(AtomicBoolean()))
        val result = FlagCarrier(FlagCarrierState(AtomicBoolean()))
        assertSame(result, FlagSetterCoroutine(0) { result }(argument))
        assertEquals(listOf(false, true), listOf(argument, result).map { (it.state.flag as AtomicBoolean).get() })
        var seen: Any? = null
        assertEquals(Unit, FlagSetterCoroutine(1) { seen = it; 5 }(this))
        assertSame(this, seen)
        assertThrows(ClassCastException::class.java) { runBlocking { FlagSetterCoroutine(0) { it }(this) } }
    }
}
