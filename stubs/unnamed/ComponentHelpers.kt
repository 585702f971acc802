/*
 * Stand-in for two holders that the decompiled code calls under one name: Material 3's buttons (each adds an entry
 * to the composer's tree and composes its content) and kotlinx.coroutines' thread context helpers.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

object ComponentHelpers {
    /** Bit 2 of defaults marks enabled as left to its default, true. */
    @JvmStatic
    fun Button(
        onClick: () -> Unit, m: Modifier, enabled: Boolean, shape: Shape?, colors: Any?, elevation: Any?, border: Any?,
        content: Any?, composer: ComposerImpl, changed: Int, defaults: Int = 0x1fc
    ) {
        composer.node("Button", setup = { modifier = m; this.enabled = enabled || defaults and 4 != 0; this.onClick = onClick }) {
            content.compose(composer)
        }
    }

    @JvmStatic
    fun TextButton(
        onClick: () -> Unit, m: Modifier, enabled: Boolean, shape: Shape?, colors: Any?, elevation: Any?, border: Any?,
        padding: Any?, content: Any?, composer: ComposerImpl, changed: Int, defaults: Int
    ) {
        composer.node("TextButton", setup = { modifier = m; this.enabled = enabled || defaults and 4 != 0; this.onClick = onClick }) {
            content.compose(composer)
        }
    }

    /** What updateThreadContext answers when the context has no thread context element. */
    @JvmField
    val NO_THREAD_ELEMENTS = Sentinel("NO_THREAD_ELEMENTS", 2)

    @JvmStatic
    fun threadContextElements(context: CoroutineContext): Int =
        context.fold(0) { count, element -> if (element is ThreadContextElement<*>) count + 1 else count }

    /** Installs the context's elements on this thread; returns what restoreThreadContext puts back. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun updateThreadContext(context: CoroutineContext, countOrElement: Any?): Any? {
        if (countOrElement == 0) return NO_THREAD_ELEMENTS
        val saved = context.fold(ArrayList<Pair<ThreadContextElement<Any?>, Any?>>()) { list, element ->
            if (element is ThreadContextElement<*>) {
                val installed = element as ThreadContextElement<Any?>
                list.add(installed to installed.updateThreadContext(context))
            }
            list
        }
        return if (saved.isEmpty()) NO_THREAD_ELEMENTS else saved
    }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
        if (oldState === NO_THREAD_ELEMENTS) return
        for ((element, state) in (oldState as List<Pair<ThreadContextElement<Any?>, Any?>>).asReversed()) {
            element.restoreThreadContext(context, state)
        }
    }
}
