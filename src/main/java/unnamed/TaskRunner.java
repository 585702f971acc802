/*
 * Adapts one Function1 to many separate callbacks: the constructors store up to four captured
 * objects plus a kind code, and invoke casts those objects to the types that kind needs before
 * acting on its own argument. Kinds 0 to 10 each have their own branch, and any other kind takes
 * the default branch, which builds and attaches a view. Several branches share mutable state with
 * their caller through Ref holders (flags, counters, consumed amounts), so the same Ref objects
 * must be passed in and later read back. Some branches return a DisposeAction and the rest return
 * Unit.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;
import java.util.List;

// Callback whose behaviour is selected by kind; the four values are the captured arguments.
public final class TaskRunner implements Function1 {
   public final Object first;
   public final Object second;
   public final Object third;
   public final Object fourth;
   /**
    * Picks the branch in invoke; the two specialised constructors fix it at 5 and 9, while the
    * general one accepts any value.
    */
   public final int kind;

   /**
    * The parameter order differs from the field order: the fourth object argument ends up in
    * first, and the first three fill second, third and fourth.
    */
   public TaskRunner(Object secondValue, Object thirdValue, Object fourthValue, Object firstValue, int kind) {
      this.kind = kind;
      this.second = secondValue;
      this.third = thirdValue;
      this.fourth = fourthValue;
      this.first = firstValue;
   }

   /**
    * The int argument is never stored; kind is always 5 here, matching the list-measuring branch.
    */
   public TaskRunner(ArrayList sizes, Ref.IntRef counter, List items, int unused, Config config) {
      this.kind = 5;
      this.second = sizes;
      this.third = counter;
      this.fourth = items;
      this.first = config;
   }

   public TaskRunner(Ref.BooleanRef launched, NavigationController launcher, NavigationDestination owner, Bundle bundle) {
      this.kind = 9;
      this.first = launched;
      this.second = launcher;
      this.third = owner;
      this.fourth = bundle;
   }

   @Override
   public final Object invoke(Object value) {
      int kind = this.kind;
      // Loop index reused by the kind 4 and kind 5 branches; it is a local, so each invoke starts
      // it at 0.
      int index = 0;
      Unit unit = Unit.INSTANCE;
      Object firstValue = this.first;
      Object fourthValue = this.fourth;
      Object thirdValue = this.third;
      Object secondValue = this.second;
      switch(kind) {
      case 0: {
         AnimatedValue animated = (AnimatedValue)secondValue;
         AnimationTarget target = (AnimationTarget)thirdValue;
         Function1 onUpdate = (Function1)fourthValue;
         Ref.BooleanRef clamped = (Ref.BooleanRef)firstValue;
         AnimationScope scope = (AnimationScope)value;
         // The scope's state has to be copied into animated before the value is read, so coercion
         // sees the latest frame.
         Animations.syncState(scope, animated.state);
         State current = scope.value;
         Object coerced = AnimatedValue.coerceValue(animated, current.getValue());
         // A change from coercion means the value was pushed back into range; the coerced value is
         // stored in both places, the listener is told, the animation stops, and the flag lets the
         // caller see that clamping ended it.
         if(!Intrinsics.areEqual(coerced, current.getValue())) {
            animated.state.valueState.setValue(coerced);
            target.current.setValue(coerced);
            if(onUpdate != null) {
               onUpdate.invoke(animated);
            }

            scope.cancel();
            clamped.element = true;
         } else if(onUpdate != null) {
            onUpdate.invoke(animated);
         }

         return unit;
      }
      case 1: {
         EntryList entries = (EntryList)secondValue;
         ItemStyle style = (ItemStyle)thirdValue;
         EntryAdapter adapter = (EntryAdapter)fourthValue;
         ItemCallbacks callbacks = (ItemCallbacks)firstValue;
         Builder builder = (Builder)value;
         int size = entries.entries.size();
         Binder binder = new Binder(entries, style, adapter, callbacks, 0);
         // All entry rows are added first and the footer block after them, so the footer always
         // comes after the last entry.
         Builder.addItems(builder, size, new ComposableLambdaImpl(547607075, binder, true));
         ContentBlock footer = new ContentBlock(2, entries);
         Builder.addItem(builder, new ComposableLambdaImpl(-868590102, footer, true));
         return unit;
      }
      case 2: {
         ListenerEntry entry = (ListenerEntry)secondValue;
         EventRegistry registry = (EventRegistry)thirdValue;
         EventKey key = (EventKey)fourthValue;
         EventFilter filter = (EventFilter)firstValue;
         // Binding happens only when the entry reports it needs it; the DisposeAction below is
         // returned either way.
         if(entry.needsBind()) {
            EventTarget target = entry.target;
            Listener onEvent = entry.onEvent;
            Listener onError = entry.onError;
            // The ref starts empty because the task is built before the handle exists; it is
            // filled after registration so the task can reach the handle later.
            Ref.ObjectRef handleRef = new Ref.ObjectRef();
            ForwardingTask task = new ForwardingTask(target, onEvent, handleRef, 21, false);
            Dispatcher dispatcher = registry.dispatcher;
            dispatcher.register(key, filter, task, onError);
            Handle handle = new Handle(registry, dispatcher);
            registry.current.set(handle);
            handleRef.element = handle;
            entry.handle = handle;
         }

         return new DisposeAction(1);
      }
      case 3: {
         GroupList groups = (GroupList)secondValue;
         ItemStyle style = (ItemStyle)thirdValue;
         GroupAdapter adapter = (GroupAdapter)fourthValue;
         ItemCallbacks callbacks = (ItemCallbacks)firstValue;
         Builder builder = (Builder)value;
         int size = groups.entries.size();
         Binder binder = new Binder(groups, style, adapter, callbacks, 1);
         Builder.addItems(builder, size, new ComposableLambdaImpl(-433020255, binder, true));
         ContentBlock footer = new ContentBlock(5, groups);
         Builder.addItem(builder, new ComposableLambdaImpl(1159035240, footer, true));
         return unit;
      }
      case 4: {
         State holder = (State)secondValue;
         TransitionGroup group = (TransitionGroup)thirdValue;
         Ref.FloatRef scale = (Ref.FloatRef)fourthValue;
         CoroutineScope scope = (CoroutineScope)firstValue;
         long frameTime = (Long)value;
         State override = (State)holder.getValue();
         // A non-null override state replaces the frame clock, for example to pin time while
         // seeking; otherwise the frame time is used.
         long time = override != null ? ((Number)override.getValue()).longValue() : frameTime;
         long startTime = group.startTime;
         ObjectVector animations = group.animations;
         // Long.MIN_VALUE marks a group that has not started yet; a change in the coroutine's
         // duration scale also restarts the clock, and every child is marked to take a new start
         // offset.
         if(startTime == Long.MIN_VALUE || scale.element != Animations.durationScale(scope.getCoroutineContext())) {
            group.startTime = frameTime;
            Object[] items = animations.items;
            int size = animations.size;
            for(int i = 0; i < size; i++) {
               ((ChildAnimation)items[i]).restart = true;
            }

            scale.element = Animations.durationScale(scope.getCoroutineContext());
         }

         float durationScale = scale.element;
         if(durationScale == 0.0F) {
            // Animations are disabled: jump straight to the target values.
            Object[] items = animations.items;
            int size = animations.size;
            for(; index < size; index++) {
               ChildAnimation child = (ChildAnimation)items[index];
               Object targetValue = child.animation.targetValue;
               child.value.setValue(targetValue);
               child.restart = true;
            }
         } else {
            // Playtime is stretched by the scale: with time minus start at 1000 and a scale of
            // 2.0, playTime is 500.
            long playTime = (long)((time - group.startTime) / durationScale);
            Object[] items = animations.items;
            int size = animations.size;
            boolean allFinished = true;
            for(int i = 0; i < size; i++) {
               ChildAnimation child = (ChildAnimation)items[i];
               if(!child.finished) {
                  child.parent.idle.setValue(Boolean.FALSE);
                  // A restarted child measures elapsed time from the playTime at which it resumed,
                  // not from the group start.
                  if(child.restart) {
                     child.restart = false;
                     child.startOffset = playTime;
                  }

                  long elapsed = playTime - child.startOffset;
                  Object current = child.animation.getValueAt(elapsed);
                  child.value.setValue(current);
                  child.finished = child.animation.isFinishedAt(elapsed);
               }

               if(!child.finished) {
                  allFinished = false;
               }
            }

            // The group counts as running while at least one child has not finished.
            group.running.setValue(!allFinished);
         }

         return unit;
      }
      case 5: {
         List sizes = (List)secondValue;
         Ref.IntRef counter = (Ref.IntRef)thirdValue;
         List items = (List)fourthValue;
         Config config = (Config)firstValue;
         LineLayout layout = (LineLayout)value;
         LineMetrics metrics = layout.result;
         // With no metrics there are no lines, so a total of 0 is still recorded.
         int count = metrics != null ? metrics.count() : 0;
         int total = 0;
         for(; index < count; index++) {
            Axis axis = config.orientation;
            LineMetrics current = layout.result;
            long packed = 0L;
            long part;
            // The low 32 bits hold the vertical size, the high 32 bits the horizontal one.
            if(axis == Axis.Vertical) {
               if(current != null) {
                  packed = current.sizeAt(index);
               }

               part = 0xffffffffL & packed;
            } else {
               if(current != null) {
                  packed = current.sizeAt(index);
               }

               // Example: packed (30 << 32) | 20 yields 30 on this branch and 20 on the vertical
               // branch.
               part = packed >> 32;
            }

            total += (int)part;
         }

         if(sizes != null) {
            sizes.add(Integer.valueOf(total));
         }

         // The counter moves up by one per call but stops once it reaches the number of items.
         if(counter.element != items.size()) {
            counter.element++;
         }

         return unit;
      }
      case 6: {
         InputSession session = (InputSession)secondValue;
         InputState state = (InputState)thirdValue;
         InputOptions options = (InputOptions)fourthValue;
         InputService service = (InputService)firstValue;
         // The new controller replaces any previous one; the returned action keeps the session.
         session.controller = new InputController(state, options, service);
         return new DisposeAction(9, session);
      }
      case 7: {
         State visible = (State)secondValue;
         CoroutineScope scope = (CoroutineScope)thirdValue;
         Repository repository = (Repository)fourthValue;
         Context context = (Context)firstValue;
         // Visibility is cleared before the work starts, so the UI hides without waiting for the
         // coroutine.
         visible.setValue(Boolean.FALSE);
         Coroutines.launch(scope, null, new SuspendBlock(repository, context, null, 3), 3);
         return unit;
      }
      case 8: {
         Ref.FloatRef consumed = (Ref.FloatRef)secondValue;
         ScrollHandler handler = (ScrollHandler)thirdValue;
         ScrollScope scrollScope = (ScrollScope)fourthValue;
         Function1 shouldStop = (Function1)firstValue;
         AnimationScope scope = (AnimationScope)value;
         // Only the part of the animated offset not yet passed to the handler is scrolled.
         float delta = ((Number)scope.value.getValue()).floatValue() - consumed.element;
         if(!FloatChecks.isNegligible(delta)) {
            // If the handler consumes noticeably less than asked, for example 4 of a delta of 10,
            // the animation stops, consumed is left as it was, and the stop check is skipped.
            if(!FloatChecks.isNegligible(delta - handler.scrollBy(scrollScope, delta))) {
               scope.cancel();
               return unit;
            }

            // The full delta is added, not the amount scrollBy returned, because this line is
            // reached only when both are close enough.
            consumed.element += delta;
         }

         // The predicate sees the running total and can end the animation early.
         if((Boolean)shouldStop.invoke(consumed.element)) {
            scope.cancel();
         }

         return unit;
      }
      case 9: {
         Ref.BooleanRef launched = (Ref.BooleanRef)firstValue;
         NavigationController launcher = (NavigationController)secondValue;
         NavigationDestination owner = (NavigationDestination)thirdValue;
         Bundle bundle = (Bundle)fourthValue;
         Event event = (Event)value;
         // The flag is set before navigating, so the caller can tell a navigation was started.
         launched.element = true;
         launcher.addEntryToBackStack(owner, bundle, event, CollectionsKt.emptyList());
         return unit;
      }
      case 10: {
         Items items = (Items)secondValue;
         ItemActions actions = (ItemActions)thirdValue;
         Context context = (Context)fourthValue;
         String label = (String)firstValue;
         ColumnBuilder builder = (ColumnBuilder)value;
         int size = items.entries.size();
         Binder binder = new Binder(items, actions, context, label, 2);
         // The null and 6 arguments go to the builder unchanged next to the row count and content
         // lambda.
         ColumnBuilder.addItems(builder, size, null, new ComposableLambdaImpl(447478165, binder, true), 6);
         return unit;
      }
      default: {
         Context context = (Context)secondValue;
         ViewGroup parent = (ViewGroup)thirdValue;
         ViewGroup.LayoutParams params = (ViewGroup.LayoutParams)fourthValue;
         ComposableLambdaImpl content = (ComposableLambdaImpl)firstValue;
         ContentView view = new ContentView(context);
         // The content is wrapped and set before the view is added to the parent with the given
         // layout params.
         WrappedContent wrapped = new WrappedContent(content, 3);
         view.setContent(new ComposableLambdaImpl(-988726034, wrapped, true));
         parent.addView(view, params);
         // The action keeps both the parent and the new view, so disposal can reach the view that
         // was attached here.
         return new DisposeAction(7, parent, view);
      }
      }
   }
}
