/*
 * Feeds states to ReaderActionFlow through the node's repository and checks the start and stop
 * callbacks and the accumulated drag.
 */
package unnamed

import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Test

class ReaderActionFlowTest {
    @Test
    fun dragsRunFromAStartToAStopACancelOrTheEnd() = runBlocking {
        val calls = mutableListOf<Any>()
        val dragged = DraggableState()
        val node = DragGestureNode({ _, start -> calls += start }, dragged, { _, velocity -> calls += velocity })
        val job = launch { ReaderActionFlow(node).runInScope(this) }
        val d = OffsetMath.pack(1f, 2f)
        // TimerState starts a drag and ErrorState moves it by d. LoadingState stops it with its
        // value, and EmptyState stops it with 0. The first ErrorState arrives before any start.
        for (event in listOf(ErrorState(d), TimerState(7L), ErrorState(d), ErrorState(d), LoadingState(9L), TimerState(8L), EmptyState, TimerState(3L), ErrorState(d)))
            node.repository.trySend(event)
        yield()
        assertEquals(listOf(PackedOffset(7L), 9L, PackedOffset(8L), 0L, PackedOffset(3L)), calls)
        // Three moves by (1, 2) give (3, 6), since the ErrorState sent before any start adds
        // nothing.
        assertEquals(OffsetMath.pack(3f, 6f), dragged.offset)
        job.cancelAndJoin()
        // Cancelling during the last drag ends it with a stop of 0.
        assertEquals(listOf(PackedOffset(7L), 9L, PackedOffset(8L), 0L, PackedOffset(3L), 0L), calls)
    }
}
