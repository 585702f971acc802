/*
 * Runs BookCoroutine for each id in turn against one BottomSheetState and checks the sheet's value
 * after each run.
 */
package unnamed

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import unnamed.SheetValue.Expanded
import unnamed.SheetValue.Hidden
import unnamed.SheetValue.PartiallyExpanded

class BookCoroutineTest {
    @Test
    fun eachIdMovesTheSheet() = runBlocking {
        val sheet = BottomSheetState()
        // Ids repeat and each run starts from the value the previous one left.
        for ((id, value) in listOf(4 to Expanded, 2 to Hidden, 1 to PartiallyExpanded, 5 to Hidden, 6 to Expanded, 3 to PartiallyExpanded, 2 to Hidden, 0 to PartiallyExpanded, 6 to Expanded, 9 to PartiallyExpanded)) {
            BookCoroutine(id, sheet)(this)
            assertEquals("id $id", value, sheet.currentValue)
        }
    }
}
