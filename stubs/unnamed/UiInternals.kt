/*
 * Stand-ins for the Compose UI and Material internals the first commit's suspend bodies call: a pointer gesture's
 * state, animation specs and the frame-by-frame animate, duration scale, seekable and infinite transitions, scroll
 * capture bounds, text classification for smart selection (Android's TextClassifier), and the snackbar's duration.
 */
package unnamed

import android.content.Context
import android.graphics.Rect
import android.view.ScrollCaptureSession
import android.view.textclassifier.TextClassificationContext
import android.view.textclassifier.TextClassificationManager
import android.view.textclassifier.TextClassifier
import android.view.textclassifier.TextSelection
import androidx.compose.ui.input.pointer.PointerEventPass
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/** Which pass of each pointer event a gesture reads. */
class GestureConfig(val pass: PointerEventPass = PointerEventPass.Main)

object AnimationSpecs {
    fun tween(durationMillis: Int): MotionSpec = TweenSpecBase(durationMillis)
}

/** How long an animation of spec takes, in milliseconds. */
val MotionSpec.durationMillis: Long
    get() = vectorize(VectorConverters.FLOAT).durationMillis

/** MotionDurationScale: how much slower animations run in a context (0 turns them off). */
class DurationScale(val scaleFactor: Float) : AbstractCoroutineContextElement(Key) {
    companion object Key : CoroutineContext.Key<DurationScale>
}

object Animations {
    /** The context's duration scale; 1 when it sets none. */
    @JvmStatic
    fun durationScale(context: CoroutineContext) = context[DurationScale]?.scaleFactor ?: 1f

    /** Moves linearly from start to end over spec's duration, giving onFrame each frame's value and velocity (per second). */
    suspend fun animate(start: Float, end: Float, velocity: Float, spec: MotionSpec, onFrame: (Float, Float) -> Unit) {
        val nanos = spec.durationMillis * 1_000_000f * durationScale(coroutineContext)
        val begin = System.nanoTime()
        var fraction = 0f
        while (fraction < 1f) {
            fraction = if (nanos <= 0f) 1f else FrameClock.awaitFrame { ((it - begin) / nanos).coerceIn(0f, 1f) }
            onFrame(start + (end - start) * fraction, if (fraction < 1f) (end - start) * 1e9f / nanos else 0f)
        }
    }

    /** Copies the frame's value into state. */
    @JvmStatic
    fun syncState(scope: AnimationScope, state: AnimationState) {
        state.valueState.value = scope.value.value
    }
}

/** A Float state read as Java reads MutableFloatState. */
class MutableFloatState(@JvmField var value: Float) {
    fun floatValue() = value
}

/** SeekableTransitionState: the state shown, how far a seek has gone, the running animation's timing, and its lock. */
class SeekableTransition(initial: Any?) {
    val currentState = RuntimeHelpers.mutableStateOf(initial)
    val fraction = MutableFloatState(0f)
    var activeTiming: TransitionTiming? = null
    val mutex = Mutex()
}

class TransitionTiming(durationNanos: Long) {
    val durationNanos = RuntimeHelpers.mutableStateOf(durationNanos)
}

object Mutations {
    /** MutatorMutex.mutate: block, with no other mutation running. */
    suspend fun mutate(mutex: Mutex, block: suspend () -> Unit) = mutex.withLock { block() }
}

/** Ends the running animation at target. The completion is unused. */
class TransitionJump(
    private val timing: TransitionTiming, private val transition: SeekableTransition, private val target: Any?, completion: Any?
) : suspend () -> Unit {
    override suspend fun invoke() {
        transition.currentState.value = target
        transition.fraction.value = 0f
        if (transition.activeTiming === timing) transition.activeTiming = null
    }
}

/** Kind 9: each frame's value is the transition's seek fraction. */
class ProgressUpdate(private val scope: CoroutineScope, private val transition: SeekableTransition, private val target: Any?, private val kind: Int) :
    (Float, Float) -> Unit {
    override fun invoke(value: Float, velocity: Float) {
        transition.fraction.value = value
    }
}

/** InfiniteTransition: when it started (Long.MIN_VALUE before its first frame), its child animations, and whether any runs. */
class TransitionGroup {
    @JvmField
    var startTime = Long.MIN_VALUE

    @JvmField
    val animations = ObjectVector()

    @JvmField
    val running = RuntimeHelpers.mutableStateOf(false)

    /** False once a child has played. */
    @JvmField
    val idle = RuntimeHelpers.mutableStateOf(true)
}

data class IntBounds(val left: Int, val top: Int, val right: Int, val bottom: Int)

object RectConversions {
    fun toAndroidRect(bounds: IntBounds) = Rect(bounds.left, bounds.top, bounds.right, bounds.bottom)
}

/** Scroll capture of a content whose viewport is viewport: what of a requested area it can draw. */
class PathDrawing(private val viewport: IntBounds) {
    suspend fun captureBounds(session: ScrollCaptureSession, bounds: IntBounds) = IntBounds(
        maxOf(bounds.left, viewport.left), maxOf(bounds.top, viewport.top), minOf(bounds.right, viewport.right), minOf(bounds.bottom, viewport.bottom)
    )
}

/** A text range packed in a Long: start in the high 32 bits, end in the low 32. */
class TextSpan(@JvmField val packed: Long) {
    companion object {
        fun pack(start: Int, end: Int) = (start.toLong() shl 32) or (end.toLong() and 0xffffffffL)

        fun isCollapsed(packed: Long) = (packed shr 32).toInt() == packed.toInt()

        fun matches(packed: Long, range: Any?) = (range as? TextSpan)?.packed == packed
    }
}

object TextLayouts {
    /** The direction of the character at offset (the last one at the end). */
    fun directionAt(layout: TextLayoutSnapshot, offset: Int): ResolvedTextDirection {
        val text = layout.input.text.text
        if (text.isEmpty()) return ResolvedTextDirection.Ltr
        return when (Character.getDirectionality(text[offset.coerceIn(0, text.length - 1)])) {
            Character.DIRECTIONALITY_RIGHT_TO_LEFT, Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC -> ResolvedTextDirection.Rtl
            else -> ResolvedTextDirection.Ltr
        }
    }
}

/** The selection's text classifier, made on first use and kept while it lives; classification runs in context. */
class TextClassifierHolder(val appContext: Context) {
    val lock = Mutex()
    var classifier: TextClassifier? = null
    val context: CoroutineContext = Dispatchers.IO
}

/** Kind 8: a new classification session for holder. The completion is unused. */
class ClassifierFactory(private val holder: TextClassifierHolder, completion: Any?, private val kind: Int) : suspend (CoroutineScope) -> TextClassifier {
    override suspend fun invoke(scope: CoroutineScope): TextClassifier {
        val manager = holder.appContext.getSystemService(Context.TEXT_CLASSIFICATION_SERVICE) as TextClassificationManager
        val context = TextClassificationContext.Builder(holder.appContext.packageName, TextClassifier.WIDGET_TYPE_TEXTVIEW).build()
        return manager.createTextClassificationSession(context).also { holder.classifier = it }
    }
}

/** Kind 5: request, a suspend function of a classifier, called with classifier. The completion is unused. */
class ClassifierTask(private val classifier: TextClassifier?, private val request: Function2<*, *, *>, completion: Any?, private val kind: Int) :
    suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = callSuspending(request, classifier)
}

/** Called as a suspend function (classifier, continuation) that never suspends: the selection the classifier suggests around range. */
class SmartSelectRequest(private val text: CharSequence, private val range: Long, private val holder: TextClassifierHolder, completion: Any?) :
    (Any?, Any?) -> Any? {
    override fun invoke(classifier: Any?, continuation: Any?): Any? {
        val request = TextSelection.Request.Builder(text, (range shr 32).toInt(), range.toInt()).build()
        val result = (classifier as TextClassifier? ?: return null).suggestSelection(request)
        return TextSpan(TextSpan.pack(result.selectionStartIndex, result.selectionEndIndex))
    }
}

/** SnackbarDuration. */
enum class MessageDuration { Short, Long, Indefinite }
