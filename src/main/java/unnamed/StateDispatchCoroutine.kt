/*
 * Collects the owner flow into a StateCollector for state, passing 1 for variant 0 and 3 for any
 * other variant.
 */
package unnamed

import kotlinx.coroutines.flow.Flow

class StateDispatchCoroutine(
    private val owner: Flow<Any?>,
    private val state: State,
    private val variant: Int,
) {
    suspend fun run() {
        when (variant) {
            0 -> owner.collect(StateCollector(state, 1))
            else -> owner.collect(StateCollector(state, 3))
        }
    }
}
