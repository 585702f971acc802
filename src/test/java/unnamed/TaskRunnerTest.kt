/*
 * Exercises the kinds of TaskRunner, one class whose last constructor argument picks the
 * behaviour: animation frames that clamp a value or scroll until a stop, a transition frame step
 * that honours the duration scale, list item builders, listener binding, line size sums,
 * disposable effects, and launching a refresh or a navigation. Most tests build a runner with that
 * kind's arguments, invoke it with the input that kind expects, and check the state left behind.
 * Composed content is compared through the printed tree of a Composition.
 */
package unnamed

import android.widget.FrameLayout
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TaskRunnerTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Adds a float tween of ms milliseconds from 0 to 1 to the group and returns its child
     * animation.
     */
    private fun tween(group: TransitionGroup, ms: Int) =
        ChildAnimation(group, TargetAnimation(TweenSpecBase(ms).vectorize(VectorConverters.FLOAT), 0f, 1f)).also { group.animations.add(it) }

    /**
     * Composes the builder's content once with empty locals and returns the root, for printing and
     * clicking.
     */
    private fun compose(builder: Builder) = Composition(LocalMap.EMPTY) { c, _ -> builder.compose(c) }.apply { compose() }.root

    @Test
    fun animationFramesClampAndScroll() {
        val animated = AnimatedValue(0f, 0f, 10f)
        val target = AnimationTarget(20f)
        val updates = ArrayList<Any?>()
        val clamped = Ref.BooleanRef()
        val out = AnimationScope(15f)
        // Kind 0 clamps the frame's 15 to the upper bound 10, writes it to both the animated value
        // and the target, flags clamped, stops the frame and reports the animated value to
        // updates.
        TaskRunner(animated, target, { it: Any? -> updates.add(it) }, clamped, 0).invoke(out)
        assertEquals(listOf(10f, 10f, true, false), listOf(animated.state.valueState.value, target.current.value, clamped.element, out.isRunning))
        val inside = AnimationScope(5f)
        // Within bounds, 5 goes to the animated value only; the target keeps 10, the frame keeps
        // running and the null callback adds nothing.
        TaskRunner(animated, target, null, Ref.BooleanRef(), 0).invoke(inside)
        assertEquals(listOf(5f, 10f, true), listOf(animated.state.valueState.value, target.current.value, inside.isRunning))
        assertEquals(listOf(animated), updates)

        // Kind 8: 20 to scroll; all of it reaches the stop at 30, 15 of it cancels.
        val consumed = Ref.FloatRef().apply { element = 10f }
        val stop = { it: Any? -> it as Float >= 30f }
        val whole = AnimationScope(30f)
        // With a scope that takes every delta, consumed climbs to 30 and the stop predicate ends
        // the frame.
        TaskRunner(consumed, ScrollHandler(true), ScrollScope { it }, stop, 8).invoke(whole)
        assertEquals(listOf(30f, false), listOf(consumed.element, whole.isRunning))
        consumed.element = 10f
        val partial = AnimationScope(30f)
        // Here the scope keeps back 5 of the 20, and consumed is left at 10 while the frame still
        // stops.
        TaskRunner(consumed, ScrollHandler(false), ScrollScope { it - 5f }, { _: Any? -> false }, 8).invoke(partial)
        assertEquals(listOf(10f, false), listOf(consumed.element, partial.isRunning))
    }

    @Test
    fun frameStepPlaysChildrenAtTheDurationScale() {
        // SuspendTask's animateAsync plays a transition frame by frame.
        val played = TransitionGroup()
        val tween = tween(played, 50)
        runBlocking {
            // Plays the group with no override clock until the tween finishes; afterwards it sits
            // at 1 and the group is no longer running.
            val job = launch { animateAsync(RuntimeHelpers.mutableStateOf(null), played) }
            withTimeout(5000) { while (!tween.finished) delay(16) }
            job.cancel()
        }
        assertEquals(listOf(1f, false), listOf(tween.value.value, played.running.value))

        val group = TransitionGroup()
        val child = tween(group, 100)
        val override = RuntimeHelpers.mutableStateOf(null)
        val scale = Ref.FloatRef()
        val start = 1_000_000_000L
        // Kind 4 steps the group for each frame time, in nanoseconds, and reads the scale from the
        // DurationScale in the scope's context.
        val step = TaskRunner(override, group, scale, CoroutineScope(DurationScale(2f)), 4)
        step.invoke(start)
        // The first frame only records the start time and the scale of 2; the child stays at 0 and
        // the group becomes running and not idle.
        assertEquals(listOf(start, 2f, 0f, true, false), listOf(group.startTime, scale.element, child.value.value, group.running.value, group.idle.value))
        step.invoke(start + 100_000_000L)
        // 100 ms of frame time at scale 2 counts as 50 ms, half of the 100 ms tween.
        assertEquals(0.5f, child.value.value)
        // An override clock's 200 ms at scale 2 finishes the 100 ms tween.
        override.value = RuntimeHelpers.mutableStateOf(start + 200_000_000L)
        // The 120 ms frame time is ignored in favour of the override's time; at scale 2 that 120
        // ms alone would give 0.6, not 1.
        step.invoke(start + 120_000_000L)
        assertEquals(listOf(1f, true, false), listOf(child.value.value, child.finished, group.running.value))
        // Scale 0 restarts timing and jumps to the target.
        child.value.value = 0f
        TaskRunner(RuntimeHelpers.mutableStateOf(null), group, scale, CoroutineScope(DurationScale(0f)), 4).invoke(start + 300_000_000L)
        assertEquals(listOf(start + 300_000_000L, 1f, true), listOf(group.startTime, child.value.value, child.restart))
    }

    @Test
    fun listsAddAnItemPerEntryAndAFooter() {
        val clicked = ArrayList<Any?>()
        // Kinds 1 and 3, one for an entry list and one for a group list of the same strings, must
        // build identical trees: one item per entry, labelled by the adapter, and a footer with
        // the count.
        for ((kind, list) in listOf(1 to EntryList(listOf("a", "b")), 3 to GroupList(listOf("a", "b")))) {
            val builder = Builder()
            TaskRunner(list, ItemStyle("Entry"), GroupAdapter { (it as String).uppercase() }, ItemCallbacks { clicked.add(it) }, kind).invoke(builder)
            val root = compose(builder)
            assertEquals("Root\n  Entry \"A\"\n  Entry \"B\"\n  Footer = 2\n", root.print())
            // Clicking B hands the callbacks the original entry b, not its uppercase label.
            root.click("B")
        }
        assertEquals(listOf("b", "b"), clicked)

        val builder = ColumnBuilder()
        // Kind 10 adds one item per value labelled with the given text; a click passes the
        // context, the label and the value to the actions.
        TaskRunner(Items(listOf(7)), ItemActions { c, label, entry -> clicked.add(listOf(c, label, entry)) }, context, "Open", 10).invoke(builder)
        val root = compose(builder)
        assertEquals("Root\n  Item \"7\" = Open\n", root.print())
        root.click("7")
        assertEquals(listOf(context, "Open", 7), clicked.last())
    }

    @Test
    fun bindsListenersOnceAndForwardsToTheCurrentHandle() {
        val registry = EventRegistry(Dispatcher())
        val events = ArrayList<Any?>()
        val target = EventTarget()
        val onError = Listener { _, e -> events.add((e as Exception).message) }
        val first = ListenerEntry(target, { t, e -> assertSame(target, t); events.add(e); if (e == "bad") throw IllegalStateException("failed") }, onError)
        val strings = EventFilter { it is String }
        val (a, b) = listOf(EventKey("a"), EventKey("b"))
        val send = registry.dispatcher::dispatch
        // Kind 2 registers the entry's handler for key a behind the string filter and returns a
        // DisposeAction.
        assertTrue(TaskRunner(first, registry, a, strings, 2).invoke(Unit) is DisposeAction)
        val handle = first.handle
        // A second run for the same entry keeps the handle already stored on it.
        TaskRunner(first, registry, a, strings, 2).invoke(Unit)
        assertSame(handle!!, first.handle)
        // Dispatch returns false for the Int that the filter rejects; the handler's throw on bad
        // goes to onError, which records the message.
        assertEquals(listOf(true, false, true), listOf(send(a, "x"), send(a, 1), send(a, "bad")))
        assertEquals(listOf("x", "bad", "failed"), events)
        // A newer registration is current: events for the older one are dropped.
        TaskRunner(ListenerEntry(target, { _, e -> events.add("second $e") }, onError), registry, b, strings, 2).invoke(Unit)
        // y for the older key a is dropped, while z for b reaches the newer handler.
        send(a, "y")
        send(b, "z")
        assertEquals(listOf("x", "bad", "failed", "second z"), events)
    }

    @Test
    fun lineSizesAddUpAlongTheAxis() {
        val sizes = ArrayList<Any?>()
        val counter = Ref.IntRef()
        val lines = LineLayout(LineMetrics(longArrayOf(0x0000000A00000014L, 0x0000000300000004L)))
        TaskRunner(sizes, counter, listOf(1), 0, Config(Axis.Vertical)).invoke(lines)
        TaskRunner(sizes, counter, listOf(1), 0, Config(Axis.Horizontal)).invoke(lines)
        TaskRunner(null, counter, listOf(1), 0, Config(Axis.Vertical)).invoke(lines)
        TaskRunner(sizes, counter, listOf(1), 0, Config(Axis.Vertical)).invoke(LineLayout(null))
        // Four calls give three sizes: the vertical and horizontal totals, nothing for the null
        // list, and 0 for a layout without metrics.
        assertEquals(listOf(24, 13, 0), sizes)
        assertEquals(1, counter.element)
    }

    @Test
    fun effectsAreUndoneOnDispose() {
        val session = InputSession()
        // Kind 6 puts a controller on the session and returns a handle that clears it again.
        val undo = TaskRunner(session, InputState(), InputOptions(), InputService(), 6).invoke(Unit) as DisposeHandle
        assertNotNull(session.controller)
        undo.dispose()
        assertNull(session.controller)

        val parent = FrameLayout(context)
        val content = ComposableLambdaImpl(1, { c: ComposerImpl, _: Int -> c.emit(UiNode("Text").apply { text = c.context.packageName }) }, true)
        // Kind 11 adds a ContentView to the parent that composes the content, and its handle
        // removes that view again.
        val remove = TaskRunner(context, parent, FrameLayout.LayoutParams(1, 1), content, 11).invoke(Unit) as DisposeHandle
        val view = parent.getChildAt(0) as ContentView
        assertEquals("Root\n  Text \"${context.packageName}\"\n", view.composition!!.root.print())
        remove.dispose()
        assertEquals(0, parent.childCount)
    }

    @Test
    fun launchesRefreshAndAddsTheEntry() {
        val visible = RuntimeHelpers.mutableStateOf(true)
        val refreshed = ArrayList<Any?>()
        val scope = CoroutineScope(Dispatchers.Unconfined)
        TaskRunner(visible, scope, object : Repository {
            override suspend fun refresh(context: android.content.Context) { refreshed.add(context) }
        }, context, 7).invoke(Unit)
        // Kind 7 turns the flag off and runs the refresh with the context; on the unconfined scope
        // the refresh finishes before invoke returns.
        assertEquals(listOf(false, listOf(context)), listOf(visible.value, refreshed))
        scope.cancel()

        val controller = NavigationController()
        val launched = Ref.BooleanRef()
        val entry = Event(NavigationDestination("composable"), android.os.Bundle())
        // The four-argument runner marks launched and pushes the entry onto the controller's back
        // stack.
        TaskRunner(launched, controller, entry.destination, null).invoke(entry)
        assertEquals(listOf(true, listOf(entry)), listOf(launched.element, controller.backStackState.entries))
    }
}
