/*
 * Stand-in for what SetupContinuation's effects act on: Compose UI's semantics (the property receiver, keys,
 * delegated properties, live region, accessibility action) and a host of listeners with its listener.
 */
package unnamed

/** A semantics property or action key (SemanticsPropertyKey). */
data class SemanticsPropertyKey(val name: String)

/** The semantics a block sets (SemanticsPropertyReceiver); set sets one key. */
class SemanticsPropertyReceiver {
    val values = LinkedHashMap<SemanticsPropertyKey, Any?>()

    fun set(key: SemanticsPropertyKey, value: Any?) {
        values[key] = value
    }
}

/** SemanticsProperties' keys. */
object SemanticsProperties {
    @JvmField val ContentDescription = SemanticsPropertyKey("ContentDescription")
    @JvmField val LiveRegion = SemanticsPropertyKey("LiveRegion")
}

/** SemanticsActions' keys. */
object SemanticsActions {
    @JvmField val OnClick = SemanticsPropertyKey("OnClick")
}

/** A delegated semantics property (KProperty), by name. */
class DelegatedSemanticsProperty(val name: String)

/** The semantics properties set through delegates, and contentDescription's setter. */
object SemanticsPropertySetters {
    @JvmField val delegatedProperties = arrayOf("stateDescription", "progressBarRangeInfo", "paneTitle", "liveRegion").map(::DelegatedSemanticsProperty).toTypedArray()

    @JvmStatic
    fun setContentDescription(receiver: SemanticsPropertyReceiver, label: String) = receiver.set(SemanticsProperties.ContentDescription, listOf(label))
}

/** LiveRegionMode: 0 polite, 1 assertive. */
data class LiveRegionMode(val mode: Int)

/** An accessibility action: its label and what it does, answering whether it was handled. */
data class AccessibilityAction(val label: String?, val action: (() -> Boolean)?)

/** What a semantics click performs. */
fun interface ActionTarget {
    fun perform()
}

/** A merged action; kind 0 performs target and reports it handled. */
class TargetAction(private val target: ActionTarget, private val kind: Int) : () -> Boolean {
    override fun invoke(): Boolean {
        if (kind != 0) throw IllegalStateException("TargetAction kind $kind")
        target.perform()
        return true
    }
}

/** Holds a registry whose listeners it tells of changes. */
class ListenerHost {
    @JvmField val registry = Registry()
}

/** Adds each change it is told of to list, while enabled. */
class HostListener(val host: ListenerHost, private val list: MutableList<Any?>, private val enabled: Boolean) : ChangeHandler {
    override fun onChange(change: Any?) {
        if (enabled) list.add(change)
    }
}
