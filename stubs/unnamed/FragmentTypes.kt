/*
 * Stand-ins for the types that the first commit's small library fragments extend, hold or are handed, of which
 * they call at most the members below: an XML tree's node (XmlTag), a transform stage (ForwardingPair), a suspend
 * function's source (SuspendContinuation), a task's result and its callback (CallbackFutureTask), a node tracker's
 * owner, scope and entries (ActiveNodeTracker), an item set's parts (ItemSet), holders' bases (BookHolder, IntSlot,
 * ViewHolderBase), a parameter change (RecompositionEvent) and the type ValueHolder is made with (a53, unidentified).
 */
package unnamed

abstract class XmlNode

/** One stage of a transform: map maps a value, apply applies a step in a context. */
interface TransformStage {
    fun map(p1: Any?): Any?
    fun apply(p1: StageContext, p2: Any?): Any?
}

interface StageContext

/** A suspend function whose compiled frame is SuspendContinuation. */
interface SuspendingSource {
    suspend fun run(value: Long): Any?
}

/** A task's outcome: its value, or the exception it failed with. */
class TaskResult(@JvmField val value: Any?, @JvmField val exception: Throwable?) {
    constructor(exception: Throwable) : this(null, exception)
}

fun interface ResultCallback {
    fun onResult(result: TaskResult)
}

interface LayoutOwner

interface AndroidScope

interface NodeEntry

open class a53

interface ItemHolder

interface ItemCollectionSource {
    fun items(): Collection<*>
}

interface ItemSpec

interface ItemIdSpec

interface SpecOptions

open class HolderNode

interface HolderView

open class IntBox(@JvmField val value: Int)

open class ViewHolderRoot

class ParameterChange
