/*
 * Stand-in for Compose animation's transitions and AnimatedContent: a transition settles on its target at once
 * (there is no frame clock), so content shows its target state and sizes are not animated.
 */
package unnamed

/** The state a transition is in. */
class TransitionStateHolder(@JvmField var currentState: Any?)

/** A transition between states of a value; segment is the pair (current, target). */
class Transition(initialState: Any?) {
    @JvmField val transitionState = TransitionStateHolder(initialState)
    @JvmField val targetState: State = RuntimeHelpers.mutableStateOf(initialState)

    val segment: Pair<Any?, Any?>
        get() = transitionState.currentState to targetState.value

    /** Moves to target; with no frame clock the move completes at once. */
    fun animateTo(target: Any?) {
        targetState.value = target
        transitionState.currentState = target
    }
}

/** The scope AnimatedContent's items compose in: the transition and where content aligns. */
class AnimatedContentScope(@JvmField val transition: Transition, @JvmField var contentAlignment: Alignment)

/** How content enters, leaves and resizes; sizeTransform null means no size animation. */
class ContentTransform(@JvmField val sizeTransform: Any? = null)

/** An animation whose value is the transition's size once it settles. */
class DeferredAnimation(val transition: Transition, val converter: Any?)

object VectorConverters {
    @JvmField val IntSizeConverter = "IntSize"
    @JvmField val FLOAT = VectorConverter({ it as Float }, { it })
}

fun ComposeHelpers.createDeferredAnimation(
    transition: Transition, converter: Any?, label: String?, composer: ComposerImpl, changed: Int, defaults: Int
): DeferredAnimation {
    val remembered = composer.rememberedValue()
    if (remembered is DeferredAnimation && remembered.transition === transition) return remembered
    return DeferredAnimation(transition, converter).also { composer.updateRememberedValue(it) }
}

/** Sizes AnimatedContent to its content, through the deferred animation when there is one. */
data class SizeModifierElement(val animation: DeferredAnimation?, val sizeTransform: State, val scope: AnimatedContentScope) : Modifier

/** Lays AnimatedContent's items over each other, aligned by the scope's contentAlignment. */
class AnimatedContentMeasurePolicy(val scope: AnimatedContentScope)

/** One AnimatedContent item: lambda composed for item in the scope. */
class AnimatedContentItem(
    val transition: Transition, val item: Any?, val selector: (Any?) -> Any?, val scope: AnimatedContentScope,
    val items: MutableList<Any?>, val lambda: ComposableLambdaImpl
) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changed: Any?): Any? = lambda.invoke(scope, item, composer as ComposerImpl, 0)
}

/** A list read and written during composition. */
class SnapshotStateList : ArrayList<Any?>()

/** A map read and written during composition. */
class MutableScatterMap : HashMap<Any?, Any?>()
