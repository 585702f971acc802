/*
 * Each function is a standalone suspend body that works only on the objects passed to it; no state
 * is shared between the functions. Where a shared resource is involved, access goes through a
 * Mutex, an AtomicReference or a tracker's observer set, and the matching release sits in a
 * finally block so that cancellation or failure still frees it. For flow sharing, launchSharing
 * chooses a strategy from the SharingStarted value and hands each command to handleSharingCommand.
 * Timeouts and fixed delays set the pacing of UI steps and classifier calls.
 */
package unnamed

import android.content.Context
import android.graphics.Rect
import android.view.ScrollCaptureSession
import android.view.textclassifier.TextClassifier
import androidx.compose.ui.input.pointer.PointerInputScope
import com.norrovex.myne.R
import com.norrovex.myne.helpers.book.BookLanguage
import java.util.concurrent.atomic.AtomicReference
import java.util.function.Consumer
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

// Bodies of suspend lambdas used by screens, view models and flow sharing.
internal suspend fun PointerInputScope.runGestureScope(
    onGesture: Function1<*, *>,
    gestureState: GestureState,
    config: GestureConfig,
): Nothing {
    // coroutineScope waits for every child the block launches; the declared Nothing return means
    // this call only ends by throwing, for example on cancellation.
    coroutineScope(SuspendBlock(this, onGesture, gestureState, config, null, 0))
}

internal suspend fun syncAnchoredState(
    target: Any?,
    anchoredState: AnchoredDraggableState,
    animationSpec: State,
    onValueChange: State,
) {
    // When the state is already at the target, both the animation and the callback are skipped.
    if (target == anchoredState.currentValue.value) {
        return
    }
    // animateTo suspends until the animation finishes, so the callback receives the settled
    // targetValue.
    anchoredState.animateTo(target, animationSpec.value as MotionSpec)
    val callback = onValueChange.value as ((Any?) -> Any?)?
    callback?.invoke(anchoredState.targetValue())
}

internal suspend fun fetchBookDetails(
    source: BookDetailViewModel,
    bookId: String,
) {
    val repository = source.bookRepository
    // Any exception lands in the catch and ends loading. This includes the NullPointerException
    // from !! on a failed result, the exception from first() on empty results, and a
    // NumberFormatException from toInt.
    try {
        source.state = source.state.copy(isLoading = true)
        val bookSet = repository.getBooksByIds(bookId).getOrNull()!!
        val title = bookSet.results.first().title
        val extraInfo = repository.getGoogleBooksInfo(title)
        // Only cached results wait 400 ms before state is published; fresh results go out at once.
        if (bookSet.isCached) {
            delay(400L)
        }
        // A null extraInfo leaves the previous extraInfo in the state untouched.
        if (extraInfo != null) {
            source.state = source.state.copy(book = bookSet, extraInfo = extraInfo)
        } else {
            source.state = source.state.copy(book = bookSet)
        }
        source.state = source.state.copy(
            isLoading = false,
            libraryItem = source.libraryDao.getItemByBookId(bookId.toInt()),
            error = null,
        )
    } catch (e: Exception) {
        // When the exception has no localized message, the error falls back to a fixed key.
        source.state = source.state.copy(
            isLoading = false,
            error = e.localizedMessage ?: "unknown-error",
        )
    }
}

internal suspend fun setLoadingFlag(
    sheetState: BottomSheetState,
    showSheet: State,
    onLanguageSelected: (BookLanguage) -> Unit,
    language: BookLanguage,
) {
    // The order is hide, then wait 300 ms, then clear the flag, then report the language. hide
    // suspends until the sheet is hidden.
    sheetState.hide()
    delay(300L)
    showSheet.value = false
    onLanguageSelected(language)
}

internal suspend fun awaitRect(
    pd: PathDrawing,
    session: ScrollCaptureSession,
    rect: Rect,
    consumer: Consumer<Rect>,
) {
    val left = rect.left
    val top = rect.top
    val right = rect.right
    val bottom = rect.bottom
    // The Android Rect is copied into IntBounds for capture, and the result is converted back for
    // the consumer.
    val captured = pd.captureBounds(session, IntBounds(left, top, right, bottom))
    consumer.accept(RectConversions.toAndroidRect(captured))
}

internal suspend fun State.loadPending(
    loader: Function2<*, *, *>,
    context: Context,
) {
    // The loader runs on the IO dispatcher. Its result is assigned after withContext returns,
    // which is back on the caller's dispatcher.
    value = withContext(Dispatchers.IO, ContextLoader(loader, context, null, 23))
}

internal suspend fun handleSharingCommand(
    command: SharingCommand,
    upstream: Flow<Float?>,
    shared: MutableStateFlow<Float?>,
    initialValue: Float?,
) {
    // Ordinals follow SharingCommand: 0 is START, 1 is STOP, 2 is STOP_AND_RESET_REPLAY_CACHE.
    // STOP needs no action because collectLatest has already cancelled the running collection.
    when (command.ordinal) {
        0 -> upstream.collect(shared)
        1 -> {}
        2 -> {
            // The marker means no initial value exists, so there is nothing to reset to.
            if (initialValue === FlowMarkers.noValue) {
                throw UnsupportedOperationException("MutableStateFlow.resetReplayCache is not supported")
            }
            shared.value = initialValue
        }
        else -> throw NoWhenBranchMatchedException()
    }
}

internal suspend fun launchSharing(
    started: SharingStarted,
    upstream: Flow<Float?>,
    shared: MutableStateFlow<Float?>,
    initialValue: Float?,
) {
    // Eagerly collects immediately and forever. Lazily waits for a first subscriber and never
    // stops. Every other strategy is driven by commands derived from subscriber counts.
    if (started === SharingStarted.Eagerly) {
        upstream.collect(shared)
        return
    }
    if (started !== SharingStarted.Lazily) {
        // Map subscriber counts to commands and react only to the latest distinct one
        val commands = LatestTransformFlow(
            CommandSource(started, null),
            shared.subscriptionCount,
            EmptyCoroutineContext,
            -2,
            BufferOverflow.SUSPEND,
        )
        // Repeated equal commands are dropped, so a duplicate START does not restart upstream
        // collection. collectLatest cancels the running handler whenever a new command arrives.
        val distinctCommands = DropWhileFlow(commands, InitialCommandFilter(2, null, 3), 2).distinctUntilChanged().distinctUntilChanged()
        distinctCommands.collectLatest { command ->
            handleSharingCommand(command as SharingCommand, upstream, shared, initialValue)
        }
        return
    }
    // first suspends until subscriptionCount satisfies FirstSubscriberCheck; collection then
    // continues for as long as this coroutine lives.
    shared.subscriptionCount.first(FirstSubscriberCheck(2, null))
    upstream.collect(shared)
}

internal suspend fun CoroutineScope.animateAsync(
    state: State,
    animator: TransitionGroup,
): Nothing {
    // res starts at 1f, so the first pass never waits for a snapshot change. TaskRunner updates
    // res on each frame.
    val res = Ref.FloatRef()
    res.element = 1f
    while (true) {
        // awaitFrame suspends until the next frame and runs TaskRunner there.
        FrameClock.awaitFrame(TaskRunner(state, animator, res, this, 4))
        // Once the animation has settled, wait for a snapshot change before running again
        if (res.element == 0f) {
            // first returns as soon as a snapshot emission satisfies ResumeCheck, and the frame
            // loop then resumes.
            SnapshotFlows.observe(SnapshotRead(20, this)).first(ResumeCheck(2, null))
        }
    }
}

internal suspend fun notifyBookUnavailable(
    item: LibraryItem,
    pending: Pending,
    context: Context,
    navigator: Host,
) {
    // A 250 ms delay runs before either branch acts.
    delay(250L)
    // Library books navigate to the detail route, so bookId 42 gives "book_detail_screen/42".
    // External books only get a short message.
    if (!item.isExternalBook) {
        navigator.navigate("book_detail_screen/{bookId}".replace("{bookId}", item.bookId.toString()))
        return
    }
    val text = context.getString(R.string.external_book_info_unavailable)
    val actionLabel = context.getString(R.string.ok)
    pending.showMessage(text, actionLabel, duration = MessageDuration.Short)
}

internal suspend fun CoroutineScope.seekToTarget(
    transition: SeekableTransition,
    target: Event,
    timing: TransitionTiming,
) {
    // If the transition is not yet at the target, it jumps under the transition's mutex, but only
    // when an active timing exists. Otherwise the fraction animates down to 0.
    val fraction = transition.fraction
    if (transition.currentState.value != target) {
        val active = transition.activeTiming
        if (active != null) {
            Mutations.mutate(transition.mutex, TransitionJump(active, transition, target, null))
        }
    } else {
        // Nanoseconds become milliseconds by integer division. With 300000000 ns and a fraction of
        // 0.5, the tween lasts 150 ms.
        val durationMillis = (timing.durationNanos.value as Number).toLong() / 1000000L
        val start = fraction.floatValue()
        val spec = AnimationSpecs.tween((fraction.floatValue() * durationMillis).toInt())
        Animations.animate(start, 0f, 0f, spec, ProgressUpdate(this, transition, target, 9))
    }
}

internal suspend fun mapClassifier(
    holder: TextClassifierHolder,
    request: Function2<*, *, *>,
): Any? {
    // The lock covers only obtaining the classifier, not the classification itself, so requests do
    // not queue behind each other.
    val mutex = holder.lock
    mutex.lock()
    // Reuse the cached classifier while it is alive, otherwise create a new one
    val classifier: TextClassifier? = try {
        val current = holder.classifier
        if (current != null && !current.isDestroyed) {
            current
        } else {
            // Creation is capped at 300 ms. On timeout the classifier is null, and that null is
            // passed to ClassifierTask.
            withTimeoutOrNull(300L, ClassifierFactory(holder, null, 8)) as TextClassifier?
        }
    } finally {
        mutex.unlock(null)
    }
    // Classification is capped at 200 ms and returns null on timeout.
    return withTimeoutOrNull(200L, ClassifierTask(classifier, request, null, 5))
}

/**
 * The finally releases the mutex even if the action throws or is cancelled.
 */
internal suspend fun runLocked(mutex: Mutex, action: AsyncAction) {
    mutex.lock()
    try {
        coroutineScope(ScopedAction(action, null, 1))
    } finally {
        mutex.unlock(null)
    }
}

internal suspend fun CoroutineScope.runOnMain(
    host: LifecycleHandle,
    actionState: LifecycleState,
    action: AsyncAction,
) {
    // Main.immediate runs without redispatching when the caller is already on the main thread.
    withContext(
        Dispatchers.Main.immediate,
        MainThreadTask(host, actionState, this, action, null, 2),
    )
}

internal suspend fun applySmartSelection(
    controller: SelectionManager,
    textRef: Ref.ObjectRef<Any?>,
    rangeRef: Ref.ObjectRef<Any?>,
    selectableId: Ref.LongRef,
) {
    val registry = controller.registry
    val holder = controller.classifierHolder
    val span: TextSpan?
    if (holder == null) {
        span = null
    } else {
        val text = textRef.element as CharSequence
        val range = (rangeRef.element as TextSpan).packed
        // Empty text or a collapsed range skips classification entirely.
        span = if (text.length == 0 || TextSpan.isCollapsed(range)) {
            null
        } else {
            withContext(holder.context) {
                mapClassifier(holder, SmartSelectRequest(text, range, holder, null))
            } as TextSpan?
        }
    }
    if (span != null) {
        val packed = span.packed
        // The result is applied only when the classified range differs from the current one.
        if (!TextSpan.matches(packed, rangeRef.element)) {
            val selectable = registry.selectables.get(selectableId.element) as Selectable?
            // Apply only if the selectable still shows the classified text
            if (selectable != null && selectable.text.text === textRef.element) {
                val layout = selectable.layoutProvider.get() as TextLayoutSnapshot?
                if (layout != null) {
                    // The packed long holds the start in its upper 32 bits and the end in its
                    // lower 32; (3L shl 32) or 10 gives start 3 and end 10.
                    val start = (packed shr 32).toInt()
                    val startAnchor = SelectionAnchor(TextLayouts.directionAt(layout, start), start, selectableId.element)
                    val end = (packed and 0xffffffffL).toInt()
                    val endAnchor = SelectionAnchor(TextLayouts.directionAt(layout, end), end, selectableId.element)
                    val selection = SelectionBounds(startAnchor, endAnchor, false)
                    val subselections = LinkedHashMap<Long, SelectionBounds>()
                    subselections.set(selectableId.element, selection)
                    registry.updateSubselections(subselections)
                    controller.onSelectionChange(selection)
                    // The pending selection is cleared only after the new selection has been
                    // applied.
                    controller.pendingSelection = null
                }
            }
        }
    }
}

internal suspend fun CoroutineScope.runExclusive(
    factory: (CoroutineScope) -> Any?,
    current: AtomicReference<JobEntry?>,
    block: suspend (Any?) -> Any?,
): Any? {
    // The entry pairs the caller's Job with the factory's value. !! requires a Job in the context.
    val entry = JobEntry(coroutineContext[Job]!!, factory(this))
    // The new entry is installed before the previous job is cancelled and joined, so two blocks
    // never run at the same time.
    val previous = current.getAndSet(entry)
    if (previous != null) {
        val job = previous.job
        job.cancel(null)
        job.join()
    }
    try {
        return block(entry.value)
    } finally {
        // Clear the slot only while it still holds this run's entry
        while (!current.compareAndSet(entry, null) && current.get() === entry) {
        }
    }
}

internal suspend fun CoroutineScope.runEventLoop(loop: EventQueue) {
    try {
        // The loop stops when the context becomes inactive or when receive throws on cancellation.
        // The finally then clears currentJob.
        while (coroutineContext.isActive) {
            val target = loop.target
            val event = loop.channel.receive() as QueuedEvent
            loop.dispatch(target, event)
        }
    } finally {
        loop.currentJob = null
    }
}

internal suspend fun FlowCollector<Set<String>>.handleDatabase(
    tracker: TableChangeTracker,
    tableIds: IntArray,
    tableNames: Array<String>,
): Nothing {
    // Only when addObserver returns true does a sync step run on the database context before
    // collection starts.
    if (tracker.observedTables.addObserver(tableIds)) {
        val context = SuspendOps.databaseContext(tracker.database)
        withContext(context, TableSyncTask(tracker, null, 21))
    }
    try {
        tracker.invalidations.collect(TableChangeCollector(Ref.ObjectRef(), this, tableNames, tableIds))
    } finally {
        // Removing the observer in finally keeps registrations balanced when collection is
        // cancelled.
        tracker.observedTables.removeObserver(tableIds)
    }
}

internal suspend fun runSession(
    handleRef: Ref.ObjectRef<Any?>,
    session: SessionRunner,
    owner: SessionOwner,
    token: SessionToken,
) {
    // With no handle, the binding step is skipped and the work still runs.
    val handle = handleRef.element as SessionHandle?
    if (handle != null) {
        handle.binding = FlowOps.bind(session.state)
    }
    try {
        val work = SessionWork(session, null)
        val element = ContextElements.from(coroutineContext)
        // The work runs on the session's context and carries an element taken from the caller's
        // context.
        withContext(session.context, SuspendBlock(session, work, element, null, 7))
    } finally {
        // The token is released whether the work completes, fails or is cancelled.
        owner.registry().release(token)
    }
}
