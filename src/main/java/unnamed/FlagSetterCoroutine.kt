package unnamed

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope

/**
 * Runs a suspending [delegate]. In mode 0 the [AtomicBoolean] flag of the returned
 * [FlagCarrier] is set before it is handed back.
 */
class FlagSetterCoroutine(private val switchId: Int, private val delegate: suspend (Any?) -> Any?) {
    suspend operator fun invoke(lastDoscope: Any?): Any? {
        when (switchId) {
            0 -> {
                // Mode 0 needs a FlagCarrier as both argument and result, with an AtomicBoolean
                // flag. Otherwise the casts throw ClassCastException.
                val result = delegate(lastDoscope as FlagCarrier) as FlagCarrier
                (result.state.flag as AtomicBoolean).set(true)
                return result
            }
            else -> delegate(lastDoscope as CoroutineScope)
        }
        return Unit
    }
}
