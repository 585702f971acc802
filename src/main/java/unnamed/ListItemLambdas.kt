package unnamed

import android.content.Context

/** Entries that a lazy list shows, one item each. */
open class EntryList(@JvmField val entries: List<Any?>)

class GroupList(entries: List<Any?>) : EntryList(entries)

class Items(entries: List<Any?>) : EntryList(entries)

/** The kind of node an item shows as. */
class ItemStyle(@JvmField val kind: String)

fun interface EntryAdapter {
    fun label(entry: Any?): String
}

fun interface GroupAdapter : EntryAdapter

fun interface ItemCallbacks {
    fun onClick(entry: Any?)
}

fun interface ItemActions {
    fun open(context: Context, label: String, entry: Any?)
}

/**
 * Item content (item scope, index, composer, changed) of a list's entry at index. Kinds 0 (entries) and 1 (groups):
 * a node of the style's kind, labelled by the adapter, whose click goes to the callbacks. Kind 2: an item showing the
 * entry, with the list's label, whose click opens it in the context.
 */
class Binder(private val list: EntryList, private val a: Any?, private val b: Any?, private val c: Any?, private val kind: Int) :
    (Any?, Any?, ComposerImpl, Int) -> Any? {
    override fun invoke(scope: Any?, index: Any?, composer: ComposerImpl, changed: Int): Any? {
        val entry = list.entries[index as Int]
        composer.emit(when (kind) {
            0, 1 -> UiNode((a as ItemStyle).kind).apply {
                text = (b as EntryAdapter).label(entry)
                onClick = { (c as ItemCallbacks).onClick(entry) }
            }
            2 -> UiNode("Item").apply {
                text = entry.toString()
                value = c
                onClick = { (a as ItemActions).open(b as Context, c as String, entry) }
            }
            else -> throw IllegalStateException("Binder kind $kind")
        })
        return Unit
    }
}

/** A list's footer item (item scope, composer, changed), kinds 2 (entries) and 5 (groups): how many entries it has. */
class ContentBlock(private val kind: Int, private val list: EntryList) : (Any?, ComposerImpl, Int) -> Any? {
    override fun invoke(scope: Any?, composer: ComposerImpl, changed: Int): Any? {
        check(kind == 2 || kind == 5) { "ContentBlock kind $kind" }
        composer.emit(UiNode("Footer").apply { value = list.entries.size })
        return Unit
    }
}
