/*
 * Runs one suspending job for its owner: variant 0 waits 200 ms and then refreshes, and any other
 * variant awaits pendingWork.
 */
package unnamed

import kotlinx.coroutines.delay

class DelayedRefreshCoroutine(
    private val owner: RefreshController,
    private val variant: Int,
) {
    suspend fun run() {
        when (variant) {
            0 -> {
                delay(200L)
                owner.refresh()
            }
            else -> owner.pendingWork.await()
        }
    }
}
