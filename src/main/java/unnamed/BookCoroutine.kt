/*
 * Maps an integer switch to one suspending bottom-sheet call: ids 1 and 3 both partially expand, 2
 * and 5 hide, 4 and 6 expand, and 0 or any unknown id shows.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

/** Runs one of the [BottomSheetState] actions, chosen by [switchId]. */
class BookCoroutine(private val switchId: Int, private val sheet: BottomSheetState) {

    suspend operator fun invoke(firstDoBack: CoroutineScope) {
        when (switchId) {
            0 -> sheet.show()
            1 -> sheet.partialExpand()
            2 -> sheet.hide()
            3 -> sheet.partialExpand()
            4 -> sheet.expand()
            5 -> sheet.hide()
            6 -> sheet.expand()
            else -> sheet.show()
        }
    }
}
