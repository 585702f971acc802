package unnamed

import android.content.Context
import android.graphics.Rect
import android.view.ScrollCaptureSession
import android.view.textclassifier.TextClassifier
import com.norrovex.myne.R
import com.norrovex.myne.helpers.book.BookLanguage
import java.util.concurrent.atomic.AtomicReference
import java.util.function.Consumer
import kotlin.coroutines.coroutineContext

// Bodies of suspend lambdas used by screens, view models and flow sharing.
internal suspend fun GestureContext.runGestureScope(
    onGesture: Function1<*, *>,
    gestureState: GestureState,
    config: GestureConfig,
): Nothing {
    FlowOps.scoped(SuspendBlock(this, onGesture, gestureState, config, null, 0))
}

internal suspend fun syncAnchoredState(
    target: Any?,
    anchoredState: AnchoredState,
    animationSpec: MutableValueState<*>,
    onValueChange: MutableValueState<*>,
) {
    // Already at the target: no animation, and the callback is not invoked.
    if (target == anchoredState.currentValue.value) {
        return
    }
    anchoredState.animateTo(target, animationSpec.value as MotionSpec)
    val callback = onValueChange.value as ((Any?) -> Any?)?
    callback?.invoke(anchoredState.targetValue())
}

internal suspend fun fetchBookDetails(
    source: ReaderRepository,
    bookId: String,
) {
    val repository = source.bookRepository
    try {
        source.state = source.state.copy(isLoading = true)
        // A failed lookup throws here, and so do an empty book list and a non-numeric `bookId`.
        // The catch below turns all of these into an error state with loading cleared.
        val bookSet = repository.getBookById(bookId).getOrNull()!!
        val title = bookSet.books.first().title
        val extraInfo = repository.getExtraInfo(title)
        if (bookSet.isCached) {
            SuspendOps.delay(400L)
        }
        if (extraInfo != null) {
            source.state = source.state.copy(book = bookSet, extraInfo = extraInfo)
        } else {
            source.state = source.state.copy(book = bookSet)
        }
        source.state = source.state.copy(
            isLoading = false,
            suggestedBook = source.libraryDao.getItemById(bookId.toInt()),
            error = null,
        )
    } catch (e: Exception) {
        source.state = source.state.copy(
            isLoading = false,
            error = e.localizedMessage ?: "unknown-error",
        )
    }
}

internal suspend fun setLoadingFlag(
    sheetState: BottomSheetState,
    showSheet: MutableValueState<Boolean>,
    onLanguageSelected: (BookLanguage) -> Unit,
    language: BookLanguage,
) {
    // The flag is cleared only after `hide()` returns and a further 300 ms. After that the
    // language callback runs.
    sheetState.hide()
    SuspendOps.delay(300L)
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
    val captured = pd.captureBounds(session, IntBounds(left, top, right, bottom))
    consumer.accept(RectConversions.toAndroidRect(captured))
}

internal suspend fun ProducedValue.loadPending(
    loader: Function2<*, *, *>,
    context: Context,
) {
    value = ContextSwitch.withContext(IoDispatcher.instance, ContextLoader(loader, context, null, 23))
}

internal suspend fun handleSharingCommand(
    command: ShareCommand,
    upstream: ValueFlow,
    shared: SharedFlowState,
    initialValue: Float?,
) {
    // Ordinal 0 starts collecting upstream. Ordinal 1 does nothing here because `collectLatest`
    // has already cancelled the previous collection. Ordinal 2 also resets the state to
    // `initialValue`.
    when (command.ordinal) {
        0 -> upstream.collect(shared)
        1 -> {}
        2 -> {
            // A flow with no initial value cannot be reset, so this fails instead of writing the
            // marker into the state.
            if (initialValue === FlowMarkers.noValue) {
                throw UnsupportedOperationException("MutableStateFlow.resetReplayCache is not supported")
            }
            shared.updateState(null, initialValue)
        }
        else -> throw NoWhenBranchMatchedException()
    }
}

internal suspend fun launchSharing(
    started: ShareStrategy,
    upstream: ValueFlow,
    shared: SharedFlowState,
    initialValue: Float?,
) {
    if (started === ShareStrategies.eager) {
        upstream.collect(shared)
        return
    }
    // Strategies other than eager and lazy are driven by the subscriber count. `collectLatest`
    // cancels the running command when a new distinct one arrives.
    if (started !== ShareStrategies.lazy) {
        // Map subscriber counts to commands and react only to the latest distinct one
        val commands = LatestTransformFlow(
            CommandSource(started, null),
            shared.subscriptionCount(),
            NoContext.instance,
            -2,
            OverflowStrategy.SUSPEND,
        )
        val distinctCommands = FlowOps.distinct(FlowOps.distinct(DropWhileFlow(commands, InitialCommandFilter(2, null, 3), 2)))
        FlowOps.collectLatest(distinctCommands) { command ->
            handleSharingCommand(command as ShareCommand, upstream, shared, initialValue)
        }
        return
    }
    // Lazy sharing waits for the first subscriber, then collects upstream without stopping.
    FlowOps.first(shared.subscriptionCount(), FirstSubscriberCheck(2, null))
    upstream.collect(shared)
}

internal suspend fun WorkScope.animateAsync(
    state: MutableValueState<*>,
    animator: FrameAnimator,
): Nothing {
    val res = FloatHolder()
    // Starting at 1 means the first pass never waits for a snapshot change.
    res.value = 1f
    while (true) {
        FrameClock.awaitFrame(FrameStep(state, animator, res, this, 4))
        // Once the animation has settled, wait for a snapshot change before running again
        if (res.value == 0f) {
            FlowOps.first(SnapshotFlows.observe(SnapshotRead(20, this)), ResumeCheck(2, null))
        }
    }
}

internal suspend fun notifyBookUnavailable(
    item: LibraryItem,
    pending: Pending,
    context: Context,
    navigator: Navigator,
) {
    SuspendOps.delay(250L)
    // Only non-external books open the detail screen. External ones get a short message instead.
    if (!item.isExternalBook) {
        navigator.navigate("book_detail_screen/{bookId}".replace("{bookId}", item.bookId.toString()))
        return
    }
    val text = context.getString(R.string.external_book_info_unavailable)
    val actionLabel = context.getString(R.string.ok)
    pending.showMessage(text, actionLabel, duration = MessageDuration.Short)
}

internal suspend fun WorkScope.seekToTarget(
    transition: SeekableTransition,
    target: TransitionTarget,
    timing: TransitionTiming,
) {
    val fraction = transition.fraction
    if (transition.currentState.value != target) {
        val active = transition.activeTiming
        if (active != null) {
            Mutations.mutate(transition.mutex, TransitionJump(active, transition, target, null))
        }
    } else {
        // Converts nanoseconds to milliseconds.
        val durationMillis = (timing.durationNanos.value as Number).toLong() / 1000000L
        val start = fraction.floatValue()
        // The tween back to 0 is scaled by the current fraction. For example, fraction 0.5 of 600
        // ms gives a 300 ms tween.
        val spec = AnimationSpecs.tween((fraction.floatValue() * durationMillis).toInt())
        Animations.animate(start, 0f, 0f, spec, ProgressUpdate(this, transition, target, 9))
    }
}

internal suspend fun mapClassifier(
    holder: TextClassifierHolder,
    request: Function2<*, *, *>,
): Any? {
    val mutex = holder.lock
    // The lock covers only getting or creating the classifier. The request itself runs after
    // unlock, within its own 200 ms limit.
    mutex.lock()
    // Reuse the cached classifier while it is alive, otherwise create a new one
    val classifier: TextClassifier? = try {
        val current = holder.classifier
        if (current != null && !current.isDestroyed) {
            current
        } else {
            Timeouts.withTimeout(300L, ClassifierFactory(holder, null, 8)) as TextClassifier?
        }
    } finally {
        mutex.unlock(null)
    }
    return Timeouts.withTimeout(200L, ClassifierTask(classifier, request, null, 5))
}

internal suspend fun runLocked(mutex: SuspendMutex, action: AsyncAction) {
    // The lock is taken before `try`, so `unlock` only runs when the lock is held.
    mutex.lock()
    try {
        FlowOps.scoped(ScopedAction(action, null, 1))
    } finally {
        mutex.unlock(null)
    }
}

internal suspend fun WorkScope.runOnMain(
    host: ActionHost,
    actionState: ActionState,
    action: AsyncAction,
) {
    ContextSwitch.withContext(
        MainDispatcherHolder.main.immediate,
        MainThreadTask(host, actionState, this, action, null, 2),
    )
}

internal suspend fun applySmartSelection(
    controller: TextSelectionController,
    textRef: ObjectHolder,
    rangeRef: ObjectHolder,
    selectableId: LongHolder,
) {
    val registry = controller.registry
    val holder = controller.classifierHolder
    val span: TextSpan?
    if (holder == null) {
        span = null
    } else {
        val text = textRef.value as CharSequence
        val range = (rangeRef.value as TextSpan).packed
        // Empty text or a collapsed range is never sent to the classifier.
        span = if (text.length == 0 || TextSpan.isCollapsed(range)) {
            null
        } else {
            ContextSwitch.withContext(holder.context) {
                mapClassifier(holder, SmartSelectRequest(text, range, holder, null))
            } as TextSpan?
        }
    }
    if (span != null) {
        val packed = span.packed
        // A result equal to the current range changes nothing, so the selection and callbacks are
        // skipped.
        if (!TextSpan.matches(packed, rangeRef.value)) {
            val selectable = registry.selectables.get(selectableId.value) as SelectableText?
            // Apply only if the selectable still shows the classified text
            if (selectable != null && selectable.text() === textRef.value) {
                val layout = selectable.layoutProvider.get() as TextLayoutSnapshot?
                if (layout != null) {
                    // The range packs start in the high 32 bits and end in the low 32. For
                    // example, `(5L shl 32) or 12L` gives start 5 and end 12.
                    val start = (packed shr 32).toInt()
                    val startAnchor = SelectionAnchor(TextLayouts.directionAt(layout, start), start, selectableId.value)
                    val end = (packed and 0xffffffffL).toInt()
                    val endAnchor = SelectionAnchor(TextLayouts.directionAt(layout, end), end, selectableId.value)
                    val selection = SelectionRange(startAnchor, endAnchor, false)
                    val subselections = LongObjectMap()
                    subselections.set(selectableId.value, selection)
                    registry.subselections.value = subselections
                    controller.onSelectionChange(selection)
                    controller.pendingSelection = null
                }
            }
        }
    }
}

/**
 * Cancels and joins the previous run before starting this block, so two blocks sharing `current`
 * never run at the same time.
 */
internal suspend fun WorkScope.runExclusive(
    factory: (WorkScope) -> Any?,
    current: AtomicReference<JobEntry?>,
    block: suspend (Any?) -> Any?,
): Any? {
    val entry = JobEntry(ContextJobs.jobOf(context()), factory(this))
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

internal suspend fun WorkScope.runEventLoop(loop: EventLoop) {
    try {
        while (ContextJobs.isActive(context())) {
            val target = loop.target
            val event = loop.channel.receive() as QueuedEvent
            loop.dispatch(target, event)
        }
    } finally {
        // Cleared on every exit, including cancellation.
        loop.currentJob = null
    }
}

internal suspend fun ValueCollector.handleDatabase(
    tracker: TableInvalidationTracker,
    tableIds: IntArray,
    tableNames: Array<String>,
): Nothing {
    // Table sync runs only when `addObserver` reports a change.
    if (tracker.observedTables.addObserver(tableIds)) {
        val context = SuspendOps.databaseContext(tracker.database)
        ContextSwitch.withContext(context, TableSyncTask(tracker, null, 21))
    }
    try {
        tracker.invalidations.collect(TableChangeCollector(ObjectHolder(), this, tableNames, tableIds))
    } finally {
        // Removes the observer even when collection is cancelled or fails.
        tracker.observedTables.removeObserver(tableIds)
    }
}

internal suspend fun runSession(
    handleRef: ObjectHolder,
    session: SessionRunner,
    owner: SessionOwner,
    token: SessionToken,
) {
    val handle = handleRef.value as SessionHandle?
    if (handle != null) {
        handle.binding = FlowOps.bind(session.state)
    }
    try {
        val work = SessionWork(session, null)
        val element = ContextElements.from(coroutineContext)
        ContextSwitch.withContext(session.context, SuspendBlock(session, work, element, null, 7))
    } finally {
        // The token is released even if the session throws or is cancelled.
        owner.registry().release(token)
    }
}
