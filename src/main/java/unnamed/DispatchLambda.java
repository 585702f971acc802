/*
 * Implements one Function1 whose behaviour is picked by the integer kind. Each case casts first,
 * second and the invoke argument to the types that case expects. The cases fall into a few groups:
 * registering navigation screens, placing layout children at computed offsets, drawing shapes and
 * outlines, building a text context menu, and attaching listeners or observers, which return a
 * DisposeAction built from the captured values. Some cases build further instances, as case 19
 * does with kind 20. A kind without a matching case runs the default branch, so callers must pair
 * each kind with captured values of the types it casts to, or invoke throws ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import com.norrovex.myne.ui.screens.reader.main.viewmodel.ReaderState;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.function.Consumer;
import kotlin.ExceptionsKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

/*
 * One function object shared by several lambdas: kind selects the body,
 * first and second hold the captured values.
 */
public final class DispatchLambda implements Function1 {
    /**
     * Selects the branch of invoke; the values 0 to 28 have their own case, and every other value,
     * negative ones included, runs the default branch.
     */
    public final int kind;
    /**
     * Captured values whose runtime types must match what the selected case casts them to; no
     * check happens until invoke runs.
     */
    public final Object first;
    public final Object second;

    public DispatchLambda(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    // The leading argument is not stored.
    public DispatchLambda(Object ignored, Object first, Object second, int kind) {
        // Makes the same field assignments as the other constructor, but takes kind from the last
        // position instead of the first.
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object p1) {
        // Declared outside the switch so that the link-style case (22) and the link-shape case
        // (23) can share them; found holds the non-null result those cases produced, and it stays
        // null for every other case.
        StyleRun pressedStyle = null;
        PathOutline pathOutline = null;
        Object found = null;
        switch (kind) {
            case 0: {
                // Builds the navigation graph. Each addScreen call registers a route together with
                // its optional argument list, its enter, exit, pop-enter and pop-exit transitions
                // (null where a route has none) and the composable content that renders it. host
                // reaches all of the content, while provider reaches only the ScreenRoute entries.
                final Host host = (Host) this.first;
                final Provider provider = (Provider) this.second;
                final GraphBuilder it = (GraphBuilder) p1;
                it.getClass();
                RouteTransitions welcomeExit = new RouteTransitions(4);
                ScreenTransitions welcomePopEnter = new ScreenTransitions(20);
                ScreenContent welcomeContent = new ScreenContent(host, 3);
                ScreenRegistry.addScreen(it, "welcome_screen", null, null, welcomeExit, welcomePopEnter, null, new ComposableLambdaImpl(1785533442, welcomeContent, true), 206);
                RouteTransitions homeEnter = new RouteTransitions(8);
                RouteTransitions homeExit = new RouteTransitions(14);
                RouteTransitions homePopEnter = new RouteTransitions(15);
                RouteTransitions homePopExit = new RouteTransitions(16);
                ScreenRoute homeRoute = new ScreenRoute(host, provider, 2);
                ScreenRegistry.addScreen(it, "home", null, homeEnter, homeExit, homePopEnter, homePopExit, new ComposableLambdaImpl(804819883, homeRoute, true), 134);
                // All three routes with a placeholder use this same argument type, and each
                // placeholder name in braces matches the NamedArgument given with it, such as
                // bookId for book_detail_screen/{bookId}.
                ArgumentType argumentType = ArgumentTypes.DEFAULT;
                Unit unit = Unit.INSTANCE;
                ArgumentConfig bookIdConfig = new ArgumentConfig(argumentType);
                List bookArgs = CollectionsKt.listOf(new NamedArgument("bookId", bookIdConfig));
                RouteTransitions bookEnter = new RouteTransitions(17);
                RouteTransitions bookExit = new RouteTransitions(13);
                RouteTransitions bookPopEnter = new RouteTransitions(18);
                RouteTransitions bookPopExit = new RouteTransitions(19);
                ScreenContent bookContent = new ScreenContent(host, 7);
                ScreenRegistry.addScreen(it, "book_detail_screen/{bookId}", bookArgs, bookEnter, bookExit, bookPopEnter, bookPopExit, new ComposableLambdaImpl(411820938, bookContent, true), 132);
                RouteTransitions categoriesEnter = new RouteTransitions(20);
                RouteTransitions categoriesExit = new RouteTransitions(21);
                RouteTransitions categoriesPopEnter = new RouteTransitions(22);
                ScreenTransitions categoriesPopExit = new ScreenTransitions(19);
                ScreenContent categoriesContent = new ScreenContent(host, 1);
                ScreenRegistry.addScreen(it, "categories", null, categoriesEnter, categoriesExit, categoriesPopEnter, categoriesPopExit, new ComposableLambdaImpl(18821993, categoriesContent, true), 134);
                ArgumentConfig categoryConfig = new ArgumentConfig(argumentType);
                List categoryArgs = CollectionsKt.listOf(new NamedArgument("category", categoryConfig));
                ScreenTransitions categoryEnter = new ScreenTransitions(21);
                ScreenTransitions categoryExit = new ScreenTransitions(22);
                ScreenTransitions categoryPopEnter = new ScreenTransitions(23);
                ScreenTransitions categoryPopExit = new ScreenTransitions(24);
                ScreenRoute categoryRoute = new ScreenRoute(host, provider, 0);
                ScreenRegistry.addScreen(it, "category_detail_screen/{category}", categoryArgs, categoryEnter, categoryExit, categoryPopEnter, categoryPopExit, new ComposableLambdaImpl(-374176952, categoryRoute, true), 132);
                ScreenTransitions libraryEnter = new ScreenTransitions(25);
                ScreenTransitions libraryExit = new ScreenTransitions(26);
                ScreenTransitions libraryPopEnter = new ScreenTransitions(27);
                ScreenTransitions libraryPopExit = new ScreenTransitions(28);
                ScreenContent libraryContent = new ScreenContent(host, 2);
                ScreenRegistry.addScreen(it, "library", null, libraryEnter, libraryExit, libraryPopEnter, libraryPopExit, new ComposableLambdaImpl(-767175897, libraryContent, true), 134);
                ArgumentConfig libraryItemConfig = new ArgumentConfig(argumentType);
                List readerArgs = CollectionsKt.listOf(new NamedArgument("libraryItemId", libraryItemConfig));
                ScreenTransitions readerEnter = new ScreenTransitions(29);
                RouteTransitions readerExit = new RouteTransitions(0);
                RouteTransitions readerPopEnter = new RouteTransitions(1);
                RouteTransitions readerPopExit = new RouteTransitions(2);
                ScreenRoute readerRoute = new ScreenRoute(host, provider, 1);
                ScreenRegistry.addScreen(it, "reader_detail_screen/{libraryItemId}", readerArgs, readerEnter, readerExit, readerPopEnter, readerPopExit, new ComposableLambdaImpl(-1160174842, readerRoute, true), 132);
                RouteTransitions settingsEnter = new RouteTransitions(3);
                RouteTransitions settingsExit = new RouteTransitions(5);
                RouteTransitions settingsPopEnter = new RouteTransitions(6);
                RouteTransitions settingsPopExit = new RouteTransitions(7);
                ScreenContent settingsContent = new ScreenContent(host, 4);
                ScreenRegistry.addScreen(it, "settings", null, settingsEnter, settingsExit, settingsPopEnter, settingsPopExit, new ComposableLambdaImpl(-1553173787, settingsContent, true), 134);
                RouteTransitions oslEnter = new RouteTransitions(9);
                RouteTransitions oslPopExit = new RouteTransitions(10);
                ScreenContent oslContent = new ScreenContent(host, 5);
                // The osl and about screens pass null for exit and pop-enter, so only their enter
                // and pop-exit transitions are set.
                ScreenRegistry.addScreen(it, "osl_screen", null, oslEnter, null, null, oslPopExit, new ComposableLambdaImpl(-1946172732, oslContent, true), 182);
                RouteTransitions aboutEnter = new RouteTransitions(11);
                RouteTransitions aboutPopExit = new RouteTransitions(12);
                ScreenContent aboutContent = new ScreenContent(host, 6);
                ScreenRegistry.addScreen(it, "about_screen", null, aboutEnter, null, null, aboutPopExit, new ComposableLambdaImpl(1955795619, aboutContent, true), 182);
                return unit;
            }
            case 1:
                // Ignores the receiver and returns a DisposeAction built from both captured
                // values.
                final State merged = (State) this.first;
                final EffectTarget publicationReaderRoute = (EffectTarget) this.second;
                final Receiver routeMapping = (Receiver) p1;
                return new DisposeAction(5, merged, publicationReaderRoute);
            case 2:
                final Host host1 = (Host) this.first;
                final Launcher launcher = (Launcher) this.second;
                final Receiver positionIndicatorListener = (Receiver) p1;
                host1.getClass();
                launcher.getClass();
                // Moves the controller's lifecycle observer to the new owner. The observer is
                // removed from the previous owner's lifecycle when there is one, and then added to
                // the launcher's lifecycle. When the launcher already equals the current owner,
                // nothing is registered again, so the observer is not added a second time.
                final NavigationController pager = host1.controller;
                final LifecycleWatcher positionIndicatorListener2 = pager.lifecycleObserver;
                if (!launcher.equals(pager.lifecycleOwner)) {
                    Launcher lastPagerProvider = pager.lifecycleOwner;
                    if (lastPagerProvider != null) {
                        final LifecycleHandle callbacks = lastPagerProvider.getLifecycle();
                        if (callbacks != null) {
                            callbacks.removeObserver(positionIndicatorListener2);
                        }
                    }
                    pager.lifecycleOwner = launcher;
                    launcher.getLifecycle().addObserver(positionIndicatorListener2);
                    // Both branches return the same kind of DisposeAction, which is built with no
                    // captured values.
                    final DisposeAction unit4 = new DisposeAction(2);
                    return unit4;
                }
                final DisposeAction unit4 = new DisposeAction(2);
                return unit4;
            case 3:
                final BorderParams borderParams = (BorderParams) this.first;
                final LayoutItem painter = (LayoutItem) this.second;
                final PlacementArea panel5 = (PlacementArea) p1;
                // The relative flag chooses between placeRelative and place; both receive the same
                // coordinates, which roundToPx turns into whole pixels.
                boolean borderRelative = borderParams.relative;
                if (borderRelative) {
                    PlacementArea.placeRelative(panel5, painter, panel5.roundToPx(borderParams.x), panel5.roundToPx(borderParams.y));
                    return Unit.INSTANCE;
                }
                PlacementArea.place(panel5, painter, panel5.roundToPx(borderParams.x), panel5.roundToPx(borderParams.y));
                return Unit.INSTANCE;
            case 4:
                final FrameParams frameParams = (FrameParams) this.first;
                final LayoutItem painter1 = (LayoutItem) this.second;
                final PlacementArea frostParams = (PlacementArea) p1;
                // The offset provider returns x and y packed into one long, with x in the high 32
                // bits and y in the low 32. A packed value of 0x0000000A00000014 therefore places
                // the child at x 10, y 20. The relative flag again chooses the placement call.
                final long size = ((PackedOffset) frameParams.offsetProvider.invoke(frostParams)).packed;
                if (frameParams.relative) {
                    PlacementArea.placeRelativeWithLayer(frostParams, painter1, (int) (size >> 32), (int) (size & 0xffffffffL));
                    return Unit.INSTANCE;
                }
                PlacementArea.placeWithLayer(frostParams, painter1, (int) (size >> 32), (int) (size & 0xffffffffL), null, 12);
                return Unit.INSTANCE;
            case 5:
                final ShadowParams shadowParams = (ShadowParams) this.first;
                final LayoutItem painter2 = (LayoutItem) this.second;
                final PlacementArea routeFromIndex = (PlacementArea) p1;
                // Uses the same placement logic as case 3, but reads x, y and relative from
                // ShadowParams.
                boolean shadowRelative = shadowParams.relative;
                if (shadowRelative) {
                    PlacementArea.placeRelative(routeFromIndex, painter2, routeFromIndex.roundToPx(shadowParams.x), routeFromIndex.roundToPx(shadowParams.y));
                    return Unit.INSTANCE;
                }
                PlacementArea.place(routeFromIndex, painter2, routeFromIndex.roundToPx(shadowParams.x), routeFromIndex.roundToPx(shadowParams.y));
                return Unit.INSTANCE;
            case 6:
                final Setter provider1 = (Setter) this.first;
                final AttachConfig index = (AttachConfig) this.second;
                final Receiver route = (Receiver) p1;
                final Setter setUid = provider1;
                // attach runs at once when the effect starts, and the returned DisposeAction is
                // built from both provider1 and index.
                setUid.attach(index);
                return new DisposeAction(6, provider1, index);
            case 7:
                final State colorState = (State) this.first;
                final State dotState = (State) this.second;
                final DrawSurface drawScope = (DrawSurface) p1;
                // Draws a ring with a stroke 2 units wide. The radius is shrunk by half the stroke
                // width so that the outer edge of the stroke lands on the outer diameter. For
                // example, with a 4 px stroke and a half diameter of 20 px, the circle is drawn at
                // radius 18 and paints from 16 to 20 px.
                final float strokeWidth = drawScope.toPx(2.0f);
                final long drawRoundRect = ((Color) colorState.getValue()).value;
                final float radius = drawScope.toPx(ShapeSizes.outerDiameter / 2.0f);
                final float halfStroke = strokeWidth / 2.0f;
                final StrokeStyle strokeStyle = new StrokeStyle(strokeWidth, 0.0f, 0, 0, 30);
                DrawSurface.drawCircle(drawScope, drawRoundRect, radius - halfStroke, 0L, 0.0f, strokeStyle, 108);
                // The inner dot is drawn only when the dot size is above zero. Its radius is also
                // reduced by half the stroke width, and both circles read the same colour state.
                if (DpValue.compare(((DpValue) dotState.getValue()).value, 0.0f) > 0) {
                    final long drawRoundRect2 = ((Color) colorState.getValue()).value;
                    DrawSurface.drawCircle(drawScope, drawRoundRect2, drawScope.toPx(((DpValue) dotState.getValue()).value) - halfStroke, 0L, 0.0f, DefaultStroke.INSTANCE, 108);
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            case 8:
                final Integer markdown = (Integer) this.first;
                final ListScrollState downloadProgressState = (ListScrollState) this.second;
                final ReaderState readerViewState = (ReaderState) p1;
                readerViewState.getClass();
                // -100000 marks "no requested position"
                if (readerViewState.restorePosition && (markdown == null || markdown == -100000)) {
                    downloadProgressState.scrollTo(readerViewState.savedIndex, readerViewState.savedOffset);
                    return Unit.INSTANCE;
                }
                // With no requested index and no restorePosition, the scroll position is left
                // unchanged.
                if (markdown == null || markdown == -100000) {
                    return Unit.INSTANCE;
                }
                downloadProgressState.scrollTo(markdown, 0);
                return Unit.INSTANCE;
            case 9:
                // Launches a coroutine in the captured scope that runs a SuspendSetValue built
                // from the captured function and the unboxed argument. A non-Integer argument
                // throws ClassCastException before anything is launched.
                Coroutines.launch((CoroutineScope) this.first, null, new SuspendSetValue((Function2) this.second, ((Integer) p1).intValue(), null, 2), 3);
                return Unit.INSTANCE;
            case 10:
                final Publisher serialOutput = (Publisher) this.first;
                final Consumer forwardCancellation = (Consumer) this.second;
                // The value always goes to the publisher first; when the consumer is not null, it
                // then receives the same value.
                serialOutput.send(p1);
                if (forwardCancellation != null) {
                    forwardCancellation.accept(p1);
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            case 11:
                final CompletionState forwarder = (CompletionState) this.first;
                Throwable cause = (Throwable) this.second;
                Throwable rootCause = (Throwable) p1;
                // Under the lock, decides closeCause. A null captured cause leaves it null
                // whatever the argument is. Otherwise the argument is attached to the cause as
                // suppressed, unless the argument is null or a CancellationException. For example,
                // an IOException cause with an IllegalStateException argument gives an IOException
                // carrying that suppressed exception; with a CancellationException argument, the
                // cause stays unchanged.
                synchronized (forwarder.lock) {
                    if (cause != null) {
                        if (rootCause != null) {
                            if (rootCause instanceof CancellationException) {
                                rootCause = null;
                            }
                            if (rootCause != null) {
                                ExceptionsKt.addSuppressed(cause, rootCause);
                            }
                        }
                    } else {
                        cause = null;
                    }
                    forwarder.closeCause = cause;
                    final MutableStateFlow stateHolder = forwarder.stateFlow;
                    final ServiceState reason = ServiceState.ShutDown;
                    stateHolder.getClass();
                    // The state flow moves to ShutDown on every path, after closeCause has been
                    // set.
                    stateHolder.setValue(reason);
                }
                return Unit.INSTANCE;
            case 12:
                final StateOwner buildDescriptor = (StateOwner) this.first;
                final Coordinate topic = (Coordinate) this.second;
                final Coordinate routesByService = (Coordinate) p1;
                // Publishes a new ComposedValue that pairs the captured coordinate with the
                // incoming one; each call replaces the previous state value.
                final ComposedValue uiState = new ComposedValue(topic, routesByService);
                buildDescriptor.state.setValue(uiState);
                return Unit.INSTANCE;
            case 13:
                final ScrollTarget provideAll = (ScrollTarget) this.first;
                final TransitionState completedEvent = (TransitionState) this.second;
                final ScrollDelta dragEvent = (ScrollDelta) p1;
                // A reversed event flips the sign of the whole offset. The orientation chooses
                // which of the two copy forms of delta is scrolled, and the result goes to
                // scrollBy with the constant first argument 1.
                final float sign = dragEvent.reversed ? -1.0f : 1.0f;
                final long delta = dragEvent.delta;
                provideAll.scrollBy(1, OffsetMath.times(sign, completedEvent.orientation == Axis.Horizontal ? OffsetMath.copy(delta, 0.0f, 0.0f, 1) : OffsetMath.copy(delta, 0.0f, 0.0f, 2)));
                return Unit.INSTANCE;
            case 14:
                final CoroutineScope launchScope = (CoroutineScope) this.first;
                final Clipboard converter = (Clipboard) this.second;
                final TextValue context = (TextValue) p1;
                // Launches the update in the captured scope with the clipboard and the incoming
                // text, and returns without waiting for it to finish.
                Coroutines.launch(launchScope, null, new SuspendUpdate(converter, context, null, 12), 1);
                return Unit.INSTANCE;
            case 15:
                final SelectionManager persister = (SelectionManager) this.first;
                final Function1 bean = (Function1) this.second;
                final SelectionBounds selectionBounds = (SelectionBounds) p1;
                // The selection manager receives the new bounds before the captured callback does.
                persister.onSelectionChange(selectionBounds);
                bean.invoke(selectionBounds);
                return Unit.INSTANCE;
            case 16:
                final SelectionManager clipboardTextChars = (SelectionManager) this.first;
                final Context boundaryChars = (Context) this.second;
                final ClipboardRequest requester = (ClipboardRequest) p1;
                // A separator sets these entries apart from those an earlier builder added.
                requester.separator();
                // Fills the context menu between two separators. A Copy entry is added when the
                // manager can copy, then a Select All entry when not everything is selected. The
                // labels are platform android.R strings read through the captured context's
                // resources.
                final ActionList delegate = requester.items;
                final AutofillType type = AutofillType.Autofill;
                final boolean canCopy = clipboardTextChars.canCopy();
                final ActionRef onClick = new ActionRef(clipboardTextChars, 5);
                final Resources resources = boundaryChars.getResources();
                final MenuAction onClick2 = new MenuAction(onClick, null, 0);
                if (canCopy) {
                    final Object copyIcon = MenuIcons.COPY;
                    final String string = resources.getString(android.R.string.copy);
                    delegate.add(new ContextMenuEntry(copyIcon, string, android.R.attr.actionModeCopyDrawable, onClick2));
                }
                final AutofillType type2 = AutofillType.Autofill;
                final SelectableRegistry accounts = clipboardTextChars.registry;
                final ArrayList selectText = accounts.sortedSelectables(clipboardTextChars.containerCoordinates());
                // 1 when every non-empty selectable is already fully selected
                int allSelected;
                checkSelection:
                {
                    // allSelected ends as 1 for an empty list. Otherwise it ends as 1 only when
                    // every selectable with non-empty text has a subselection whose span equals
                    // its text length; the span is an absolute difference, so reversed selections
                    // count. For example, text "abc" with offsets 3 and 0 counts as fully
                    // selected, while a missing subselection, or offsets 0 and 2, sets it to 0 and
                    // stops the loop. Selectables with empty text are skipped.
                    if (!selectText.isEmpty()) {
                        final int size2 = selectText.size();
                        for (int i = 0; i < size2; ++i) {
                            final Selectable targetNode = (Selectable) selectText.get(i);
                            final TextValue nodeText = targetNode.getText();
                            if (nodeText.text.length() != 0) {
                                final SelectionBounds selectionBounds2 = (SelectionBounds) accounts.subselections().get(targetNode.id);
                                if (selectionBounds2 == null || Math.abs(selectionBounds2.start.offset - selectionBounds2.end.offset) != nodeText.text.length()) {
                                    allSelected = 0;
                                    break checkSelection;
                                }
                            }
                        }
                    }
                    allSelected = 1;
                }
                final ActionRef onClick3 = new ActionRef(clipboardTextChars, 6);
                final ActionRef onClick4 = new ActionRef(clipboardTextChars, 7);
                final Resources resources2 = boundaryChars.getResources();
                final MenuAction onClick5 = new MenuAction(onClick4, onClick3, 0);
                // Select All is added only when allSelected is 0, so fully selected text shows
                // Copy alone.
                if (allSelected == 0) {
                    final Object selectAllIcon = MenuIcons.SELECT_ALL;
                    final String string2 = resources2.getString(android.R.string.selectAll);
                    delegate.add(new ContextMenuEntry(selectAllIcon, string2, android.R.attr.actionModeSelectAllDrawable, onClick5));
                }
                // The closing separator sets entries added after this builder apart from these.
                requester.separator();
                return Unit.INSTANCE;
            case 17:
                final View view = (View) this.first;
                final Function1 hiddenVisibility = (Function1) this.second;
                ((Boolean) p1).booleanValue();
                // The view is notified before the Boolean is passed on; the unboxing above fails
                // for a non-Boolean argument before either step happens.
                ViewUtils.notifyChanged(view);
                hiddenVisibility.invoke(p1);
                return Unit.INSTANCE;
            case 18:
                final State scaleState = (State) this.first;
                final State recorder = (State) this.second;
                final PackedSize measured = (PackedSize) p1;
                // Both sizes are two floats packed into a long, with the width bits in the high 32
                // and the height bits in the low 32. The measured size is scaled, so 100 by 50 at
                // scale 1.5 becomes 150 by 75.
                final float scale = ((Number) scaleState.getValue()).floatValue();
                final float width = Float.intBitsToFloat((int) (measured.packed >> 32)) * scale;
                final float height = Float.intBitsToFloat((int) (measured.packed & 0xffffffffL)) * scale;
                // The recorder is written only when the scaled width or height differs from what
                // it already holds.
                if (Float.intBitsToFloat((int) (((PackedSize) recorder.getValue()).packed >> 32)) != width
                        || Float.intBitsToFloat((int) (((PackedSize) recorder.getValue()).packed & 0xffffffffL)) != height) {
                    // Repacks the scaled floats in the same layout. Masking the height bits stops
                    // the sign extension of a negative int from overwriting the high half.
                    final long packed = (long) Float.floatToRawIntBits(width) << 32 | Float.floatToRawIntBits(height) & 0xffffffffL;
                    recorder.setValue(new PackedSize(packed));
                }
                return Unit.INSTANCE;
            case 19:
                final Shape measurer = (Shape) this.first;
                final BrushSource textProperty = (BrushSource) this.second;
                final CacheScope contentDescProperty = (CacheScope) p1;
                // Builds the shape outline from the cache target's size and layout direction. It
                // then registers a draw-behind block that wraps a kind 20 DispatchLambda to paint
                // that outline.
                final ShapeOutline shapeOutline = measurer.createOutline(contentDescProperty.target.getSize(), contentDescProperty.target.getLayoutDirection(), contentDescProperty);
                final DispatchLambda drawOutline = new DispatchLambda(20, shapeOutline, textProperty);
                return contentDescProperty.drawBehind(new DrawBlock(6, drawOutline));
            case 20:
                final ShapeOutline appIaPaneScaleFactor = (ShapeOutline) this.first;
                final BrushSource conventionalShardKern = (BrushSource) this.second;
                // The brush is read through current() at each draw, while the outline stays fixed
                // at what case 19 built.
                OutlineDrawing.draw((DrawSurface) p1, appIaPaneScaleFactor, conventionalShardKern.current());
                return Unit.INSTANCE;
            case 21:
                final State history = (State) this.first;
                final Item article = (Item) this.second;
                final Receiver provider2 = (Receiver) p1;
                return new DisposeAction(8, history, article);
            case 22:
                final SpanRange swipableOutput = (SpanRange) this.first;
                final StyleFlags parser = ((LinkInteraction) this.second).flags;
                final TextAnnotatorScope writeTile = (TextAnnotatorScope) p1;
                // Builds the link's style by layering base, focused, hovered and pressed in that
                // order. The mask bits 0x1, 0x2 and 0x4 enable focused, hovered and pressed, and
                // the non-null result so far is merged with each next layer. For example, mask 0x3
                // gives base merged with focused and then with hovered, while pressed stays null.
                final StyledLink styledLink = (StyledLink) swipableOutput.item;
                final StyleSet pattern = styledLink.styles();
                StyleRun baseStyle;
                if (pattern != null) {
                    baseStyle = pattern.base;
                } else {
                    baseStyle = null;
                }
                StyleRun focusedStyle;
                StyleSet focusedSet;
                if ((parser.getMask() & 0x1) != 0x0 && (focusedSet = styledLink.styles()) != null) {
                    focusedStyle = focusedSet.focused;
                } else {
                    focusedStyle = null;
                }
                if (baseStyle != null) {
                    focusedStyle = baseStyle.merge(focusedStyle);
                }
                StyleRun hoveredStyle;
                StyleSet hoveredSet;
                if ((parser.getMask() & 0x2) != 0x0 && (hoveredSet = styledLink.styles()) != null) {
                    hoveredStyle = hoveredSet.hovered;
                } else {
                    hoveredStyle = null;
                }
                if (focusedStyle != null) {
                    hoveredStyle = focusedStyle.merge(hoveredStyle);
                }
                if ((parser.getMask() & 0x4) != 0x0) {
                    final StyleSet pressedSet = styledLink.styles();
                    if (pressedSet != null) {
                        pressedStyle = pressedSet.pressed;
                        found = pressedStyle;
                    }
                }
                // When no earlier layer exists, the pressed style alone, or null, becomes the
                // result.
                final Object value2 = hoveredStyle != null ? hoveredStyle.merge(pressedStyle) : found;
                final Ref.BooleanRef lazyStressProvider = new Ref.BooleanRef();
                // A fresh flag goes into the StyleApplier together with the computed style, and
                // the registration result is stored on the scope.
                writeTile.result = writeTile.source.register(new StyleApplier(lazyStressProvider, swipableOutput, value2, 20));
                return Unit.INSTANCE;
            case 23:
                final SelectionState helperText = (SelectionState) this.first;
                final SpanRange linkRange = (SpanRange) this.second;
                final LayerScope paintScope = (LayerScope) p1;
                // Sets a clip shape that matches the link's text, but only when the stored layout
                // was measured for the current text.
                final TextValue text = helperText.text;
                final State elapsedTime = helperText.layoutResult;
                final TextLayoutSnapshot currentLayout = (TextLayoutSnapshot) elapsedTime.getValue();
                TextValue layoutText;
                LayoutInput layoutInput;
                if (currentLayout != null && (layoutInput = currentLayout.input) != null) {
                    layoutText = layoutInput.text;
                } else {
                    layoutText = null;
                }
                ShapePath linkPath;
                // only build the link shape when the layout belongs to the current text
                if (Intrinsics.areEqual(text, layoutText)) {
                    final TextLayoutSnapshot layout = (TextLayoutSnapshot) elapsedTime.getValue();
                    if (layout != null) {
                        final MultiParagraph lines = layout.lines;
                        // A null range from rangeFor means no path is built, and therefore no clip
                        // is set.
                        final SpanRange visibleRange = SelectionState.rangeFor(linkRange, layout);
                        if (visibleRange != null) {
                            final int end = visibleRange.end;
                            final int start = visibleRange.start;
                            linkPath = layout.getPathForRange(start, end);
                            final CharBounds firstBounds = layout.getBoundingBox(start);
                            final int lastIndex = end - 1;
                            final CharBounds lastBounds = layout.getBoundingBox(lastIndex);
                            // left is the smaller of the first and last characters' left edges
                            // only when both sit on one line; a link that spans lines uses 0. For
                            // example, start 4 and end 9 compare characters 4 and 8.
                            final float left = lines.getLineForOffset(start) == lines.getLineForOffset(lastIndex) ? Math.min(lastBounds.left, firstBounds.left) : 0.0f;
                            final float top = firstBounds.top;
                            // moves the path by (-left, -top)
                            linkPath.translate(((long) Float.floatToRawIntBits(left) << 32
                                    | Float.floatToRawIntBits(top) & 0xffffffffL) ^ 0x8000000080000000L);
                        } else {
                            linkPath = null;
                        }
                    } else {
                        linkPath = null;
                    }
                } else {
                    linkPath = null;
                }
                if (linkPath != null) {
                    pathOutline = new PathOutline(linkPath);
                    found = pathOutline;
                }
                // The path becomes the layer's clip shape only when one was built; otherwise the
                // layer's shape and clip are left as they were.
                if (found != null) {
                    paintScope.setShape(pathOutline);
                    paintScope.setClip(true);
                }
                return Unit.INSTANCE;
            case 24:
                final List ids = (List) this.first;
                final List widthDimension = (List) this.second;
                final PlacementArea scope = (PlacementArea) p1;
                // Places children in two passes. The first pass uses fixed packed offsets. The
                // second asks each producer for its offset at placement time, and a null producer
                // means offset 0. Either list may be null, in which case it is skipped.
                if (ids != null) {
                    for (int i2 = 0, size3 = ids.size(); i2 < size3; ++i2) {
                        final Pair entry = (Pair) ids.get(i2);
                        PlacementArea.placeAt(scope, (LayoutItem) entry.getFirst(), ((PackedOffset) entry.getSecond()).packed);
                    }
                }
                if (widthDimension == null) {
                    return Unit.INSTANCE;
                }
                for (int i3 = 0, size4 = widthDimension.size(); i3 < size4; ++i3) {
                    final Pair entry2 = (Pair) widthDimension.get(i3);
                    final LayoutItem item = (LayoutItem) entry2.getFirst();
                    final Function0 offsetProducer = (Function0) entry2.getSecond();
                    PlacementArea.placeAt(scope, item, offsetProducer != null ? ((PackedOffset) offsetProducer.invoke()).packed : 0L);
                }
                return Unit.INSTANCE;
            case 25:
                final CoroutineScope count = (CoroutineScope) this.first;
                final Registry finish = (Registry) this.second;
                final Receiver number = (Receiver) p1;
                // Launches the collection in the captured scope as soon as the effect starts, then
                // returns a DisposeAction built with no captured values.
                Coroutines.launch(count, null, new SuspendCollect(finish, null), 1);
                final DisposeAction unit3 = new DisposeAction(3);
                return unit3;
            case 26:
                final Registry field0 = (Registry) this.first;
                final Registry field2 = (Registry) this.second;
                final Receiver topic2 = (Receiver) p1;
                // The child registry is added at once, and the returned DisposeAction is built
                // from both registries.
                field0.children.add(field2);
                return new DisposeAction(10, field0, field2);
            case 27:
                final Registry registry1 = (Registry) this.first;
                final Decoration textPropertyKey = (Decoration) this.second;
                final Receiver textPropertyList = (Receiver) p1;
                // Changes nothing when invoked; only the returned DisposeAction receives the
                // registry and the decoration.
                return new DisposeAction(11, registry1, textPropertyKey);
            case 28:
                final Registry arena = (Registry) this.first;
                final ChangeHandler paddedContainer = (ChangeHandler) this.second;
                final Receiver state3 = (Receiver) p1;
                // listeners gains the handler at once, and the returned DisposeAction is built
                // from the registry and the handler.
                arena.listeners.add(paddedContainer);
                return new DisposeAction(12, arena, paddedContainer);
            default:
                final Session receiver = (Session) this.first;
                final CoroutineScope context3 = (CoroutineScope) this.second;
                final Receiver delegate2 = (Receiver) p1;
                // Captures the thread running invoke, together with the scope, in the callback
                // registered on the session. The cast fails when the session is not a
                // ThreadDispatcher.
                final Thread currentThread = Thread.currentThread();
                final ThreadCallback callback = new ThreadCallback(new ThreadTask(0, currentThread, context3));
                ((ThreadDispatcher) receiver).register(callback);
                final DisposeHandle handle = new DisposeAction(13, receiver);
                return handle;
        }
    }
}
