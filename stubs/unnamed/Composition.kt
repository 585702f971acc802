/*
 * Stand-in for the Compose runtime's composition, state, composition locals, composable lambdas and effects.
 * A composition keeps its remembered values and its last tree; any state write composes every live composition
 * again, on the main thread.
 */
package unnamed

import android.app.Activity
import android.os.Handler
import android.os.Looper
import java.util.WeakHashMap
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class Composition(val locals: LocalMap, private val content: (ComposerImpl, Int) -> Any?) {
    private val slots = HashMap<String, Any?>()
    private val used = HashSet<String>()
    private var scheduled = false
    private var disposed = false

    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /** The tree of the last pass. */
    var root = UiNode("Root")
        private set

    internal fun read(key: String): Any? {
        used.add(key)
        return if (slots.containsKey(key)) slots[key] else Composer.Empty
    }

    internal fun write(key: String, value: Any?) {
        used.add(key)
        val old = slots.put(key, value)
        if (old !== value) {
            (old as? RememberHook)?.onForgotten()
            (value as? RememberHook)?.onRemembered()
        }
    }

    fun compose() {
        if (disposed) return
        used.clear()
        val composer = ComposerImpl(this, locals)
        content(composer, 0)
        root = composer.root
        val forgotten = slots.keys.filter { it !in used }
        for (key in forgotten) (slots.remove(key) as? RememberHook)?.onForgotten()
    }

    /** Composes again once the main thread is free. */
    fun invalidate() {
        if (scheduled || disposed) return
        scheduled = true
        Handler(Looper.getMainLooper()).post {
            scheduled = false
            compose()
        }
    }

    fun dispose() {
        disposed = true
        live.remove(this)
        for (value in slots.values) (value as? RememberHook)?.onForgotten()
        slots.clear()
        scope.cancel()
    }

    companion object {
        private val live = ArrayList<Composition>()
        private val byActivity = WeakHashMap<Activity, Composition>()

        fun invalidateAll() = live.toList().forEach { it.invalidate() }

        /** The composition an activity's setContent started. */
        @JvmStatic
        fun of(activity: Activity): Composition? = byActivity[activity]

        /** Starts composing content for this activity and keeps the composition while the activity lives. */
        @JvmStatic
        fun setContent(activity: Activity, content: (ComposerImpl, Int) -> Any?): Composition {
            byActivity.remove(activity)?.dispose()
            // One process runs one application: compositions left from another (a finished test's) end.
            live.filter { (it.locals.get(AndroidLocals.LocalContext) as Activity).application !== activity.application }.forEach { it.dispose() }
            val locals = LocalMap.EMPTY.plus(listOf(
                AndroidLocals.LocalContext.provides(activity),
                AndroidLocals.LocalView.provides(activity.window.decorView),
                LocalViewModelStoreOwners.LocalViewModelStoreOwner.provides(activity as? ViewModelOwner)
            ))
            val composition = Composition(locals, content)
            live.add(composition)
            byActivity[activity] = composition
            composition.compose()
            return composition
        }
    }
}

/** A read and write state; a write of a value the policy finds different composes again. */
interface State {
    var value: Any?

    operator fun component1(): Any? = value

    operator fun component2(): (Any?) -> Unit = { value = it }
}

class StructuralEqualityPolicy private constructor() {
    fun equivalent(a: Any?, b: Any?) = a == b

    companion object {
        @JvmField
        val INSTANCE = StructuralEqualityPolicy()
    }
}

class SnapshotMutableState(value: Any?, private val policy: StructuralEqualityPolicy) : State {
    @Volatile
    private var current = value

    override var value: Any?
        get() = current
        set(value) {
            if (policy.equivalent(current, value)) return
            current = value
            Handler(Looper.getMainLooper()).post { Composition.invalidateAll() }
        }
}

object RuntimeHelpers {
    @JvmStatic
    fun mutableStateOf(value: Any?): State = SnapshotMutableState(value, StructuralEqualityPolicy.INSTANCE)

    /** A remembered state that holds the latest value passed. */
    @JvmStatic
    fun rememberUpdatedState(value: Any?, composer: ComposerImpl): State {
        var state = composer.rememberedValue()
        if (state === Composer.Empty) {
            state = mutableStateOf(value)
            composer.updateRememberedValue(state)
        }
        return (state as State).also { it.value = value }
    }
}

/** A composition local: what a composer's consume answers when no value is provided. */
open class LocalKey(defaultFactory: () -> Any?) {
    val defaultValue by lazy(defaultFactory)

    fun provides(value: Any?) = ProvidedValue(this, value)
}

class StaticLocal(defaultFactory: () -> Any?) : LocalKey(defaultFactory)

class ProvidedValue(val local: LocalKey, val value: Any?)

class LocalMap private constructor(private val values: Map<LocalKey, Any?>) {
    fun get(local: LocalKey): Any? = if (values.containsKey(local)) values[local] else local.defaultValue

    fun plus(provided: List<ProvidedValue>) = LocalMap(values + provided.map { it.local to it.value })

    companion object {
        @JvmField
        val EMPTY = LocalMap(emptyMap())
    }
}

object CompositionLocalProviders {
    @JvmStatic
    fun provide(value: ProvidedValue, content: (ComposerImpl, Int) -> Any?, composer: ComposerImpl, changed: Int) {
        composer.provide(listOf(value)) { content(composer, 0) }
    }
}

/** A composable lambda: block is a Function2 (composer, changed), Function3 or Function4 with leading values. */
class ComposableLambdaImpl(val key: Int, @JvmField var block: Any, val tracked: Boolean) :
    (ComposerImpl, Int) -> Any?, (Any?, ComposerImpl, Int) -> Any?, (Any?, Any?, ComposerImpl, Int) -> Any? {

    private fun <R> group(composer: ComposerImpl, body: () -> R): R {
        composer.startRestartGroup(key)
        return body().also { composer.endRestartGroup() }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: ComposerImpl, changed: Int): Any? =
        group(composer) { (block as (Any?, Any?) -> Any?)(composer, changed) }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, composer: ComposerImpl, changed: Int): Any? =
        group(composer) { (block as (Any?, Any?, Any?) -> Any?)(p1, composer, changed) }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, composer: ComposerImpl, changed: Int): Any? =
        group(composer) { (block as (Any?, Any?, Any?, Any?) -> Any?)(p1, p2, composer, changed) }
}

object ComposeHelpers {
    @JvmStatic
    fun rememberComposableLambda(key: Int, block: Any, composer: ComposerImpl): ComposableLambdaImpl {
        val remembered = composer.rememberedValue()
        if (remembered is ComposableLambdaImpl) {
            remembered.block = block
            return remembered
        }
        return ComposableLambdaImpl(key, block, true).also { composer.updateRememberedValue(it) }
    }

    /** A transition's animated value: with no frame clock it is the target at once. */
    @JvmStatic
    fun createTransitionAnimation(
        transition: Transition, initial: Any?, target: Any?, spec: MotionSpec, converter: VectorConverter, composer: ComposerImpl, changed: Int
    ) = TransitionAnimation(RuntimeHelpers.mutableStateOf(target))
}

/** Told when a remembered value enters the composition and when it leaves it. */
interface RememberHook {
    fun onRemembered()

    fun onForgotten()

    fun onAbandoned()
}

/** What a DisposableEffect's effect returns: undone when the effect leaves the composition. */
interface DisposeHandle {
    fun dispose()
}

/** The scope a DisposableEffect's effect runs in. */
class Receiver

object AlignmentCompanion {
    @JvmField
    val DEFAULT = Receiver()

    /** The default drag predicate: any pointer may drag. */
    @JvmField
    val alwaysDrag: (Any?) -> Boolean = { true }

    /** IconButton: an entry that runs onClick, holding content. */
    @JvmStatic
    fun ColumnGroup(changed: Int, content: Any?, onClick: () -> Any?, composer: ComposerImpl, m: Modifier?, colors: Any?, interaction: Any?, flag: Boolean) {
        composer.node("IconButton", setup = { modifier = m ?: EmptyModifier.INSTANCE; this.onClick = onClick }) { content.compose(composer) }
    }
}

object EffectHelpers {
    /** Runs effect when it enters the composition or key changes, and disposes what it returned when it leaves. */
    @JvmStatic
    fun DisposableEffect(key: Any?, effect: (Any?) -> Any?, composer: ComposerImpl) {
        val changed = composer.changed(key)
        val remembered = composer.rememberedValue()
        if (changed || remembered === Composer.Empty) composer.updateRememberedValue(ScopeObserver(effect))
    }

    /** Launches block in the composition's scope when it enters the composition or key changes; cancels it when it leaves. */
    @JvmStatic
    fun launchedEffect(block: (CoroutineScope, Continuation<Any?>) -> Any?, composer: ComposerImpl, key: Any?) {
        val changed = composer.changed(key)
        val remembered = composer.rememberedValue()
        if (changed || remembered === Composer.Empty) composer.updateRememberedValue(LaunchedEffect(composer.scope, block))
    }

    /** A coroutine scope for the caller to remember: it is cancelled when it leaves the composition. */
    @JvmStatic
    fun createCompositionScope(composer: ComposerImpl): CoroutineScope = CompositionScope(composer.scope)

    private class LaunchedEffect(val parent: CoroutineScope, val block: (CoroutineScope, Continuation<Any?>) -> Any?) : RememberHook {
        var job: Job? = null

        @Suppress("UNCHECKED_CAST")
        override fun onRemembered() {
            job = parent.launch { (block as suspend CoroutineScope.() -> Any?)(this) }
        }

        override fun onForgotten() {
            job?.cancel()
        }

        override fun onAbandoned() {}
    }

    private class CompositionScope(parent: CoroutineScope) : RememberHook, CoroutineScope {
        override val coroutineContext = parent.coroutineContext + SupervisorJob(parent.coroutineContext[Job])

        override fun onRemembered() {}

        override fun onForgotten() = cancel()

        override fun onAbandoned() {}
    }
}
