package unnamed

import android.view.HapticFeedbackConstants
import android.view.View
import com.norrovex.myne.helpers.book.BookLanguage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The language sheet's grid: a LanguageLabel tile for each language, the current one selected. A tap runs
 * setLoadingFlag: it hides the sheet, waits, closes it, then selects the language.
 */
class LanguageGridContent(
    val languages: List<BookLanguage>, val current: BookLanguage, val view: View, val scope: CoroutineScope,
    val sheetState: BottomSheetState, val visible: State, val onSelect: (Any?) -> Any?
) : (Any?) -> Any? {
    override fun invoke(grid: Any?): Any? {
        for (language in languages) {
            (grid as GridScope).item(language) { composer, _ ->
                LanguageLabel(language, language == current, {
                    view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                    scope.launch { setLoadingFlag(sheetState, visible, { onSelect(it) }, language) }
                }, composer, 0)
            }
        }
        return Unit
    }
}
