/*
 * Implements a Function2 whose invoke uses the id fixed at construction to pick one of thirty
 * bodies. Most bodies take a composer and an Integer of change flags, and either emit one UI
 * element or skip the group. Others fold coroutine context elements into a string or a combined
 * context, finish a data store update with a failure, or read values out of drawer, grid and list
 * state for saving. Several vector icons are built on first use and kept in static fields of other
 * classes, so later calls reuse them. The instance holds no state besides id.
 */
package unnamed;

import com.norrovex.myne.R;

import java.util.ArrayList;
import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

// Several two-argument lambda bodies share this class; id selects which one runs.
public final class ComposeLambda2 implements Function2 {

    /**
     * Chosen once per instance; any value outside 0 to 28, negatives included, runs the default
     * branch.
     */
    public final int id;

    public ComposeLambda2(int id) {
        this.id = id;
    }

    /**
     * The first argument is discarded, so this yields the same lambda as the one-argument
     * constructor with the same id.
     */
    public ComposeLambda2(int ignored, int id) {
        this.id = id;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        int id = this.id;
        // Base modifier that cases 5, 6 and 16 size with SizeModifiers.size and that case 11
        // widens with fillMaxWidth.
        EmptyModifier companion = EmptyModifier.INSTANCE;
        Unit unit = Unit.INSTANCE;
        // Never reassigned, so every "? active : false" below gives the same result as the plain
        // comparison used in the other cases.
        boolean active = true;
        switch (id) {
            case 0: {
                // In cases 0 to 2 the Integer cast throws for a non-Integer and getClass throws on
                // null, but its value is otherwise dropped: the callee always gets
                // updateChangedFlags(1) and the composer.
                ComposerImpl composer = (ComposerImpl) first;
                ((Integer) second).getClass();
                hw.d(ComposeMiscHelpers.updateChangedFlags(1), composer);
                return unit;
            }
            case 1: {
                ComposerImpl composer = (ComposerImpl) first;
                ((Integer) second).getClass();
                BookDetailTopBar.m(ComposeMiscHelpers.updateChangedFlags(1), composer);
                return unit;
            }
            case 2: {
                ComposerImpl composer = (ComposerImpl) first;
                ((Integer) second).getClass();
                LibraryCardAndInsets.b(ComposeMiscHelpers.updateChangedFlags(1), composer);
                return unit;
            }
            case 3: {
                // Folds context elements into a comma-separated string; an empty accumulator
                // yields only the element's text, so no leading separator appears.
                String str = (String) first;
                CoroutineContext.Element element = (CoroutineContext.Element) second;
                str.getClass();
                element.getClass();
                // Example folding A then B from "": "" and A give "A", then "A" and B give "A, B".
                return str.length() == 0 ? element.toString() : str + ", " + element;
            }
            case 4: {
                ComposerImpl composer = (ComposerImpl) first;
                // Unboxing throws NullPointerException on a null second argument; bit 0 of the
                // flags becomes the first argument of shouldExecute.
                int intValue = (Integer) second;
                // The flag is false only when the low two bits of intValue equal 2. When shouldExecute
                // returns false, skipToGroupEnd is called and nothing else is emitted.
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    // Cases 10 and 17 repeat this body with the library and settings header
                    // strings and drawables.
                    ScreenHeaderAndSnapshot.ScreenHeader(ScreenHelpers.stringResource(R.string.categories_header, composer), R.drawable.ic_nav_categories, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 5: {
                ComposerImpl composer = (ComposerImpl) first;
                int intValue = (Integer) second;
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2 ? active : false)) {
                    // Case 6 matches this body except that its icon comes from a drawable through
                    // vectorResource; both draw at 30 by 30 with the onBackground colour of the
                    // ColorScheme that composer.consume returns for LocalColorScheme.
                    ImageVector icon = LanguageIcon.language();
                    String description = ScreenHelpers.stringResource(R.string.home_language_icon_desc, composer);
                    long tint = ((ColorScheme) composer.consume(ColorSchemes.LocalColorScheme)).onBackground;
                    IconComposables.Icon(icon, description, SizeModifiers.size(companion, 30.0f), tint, composer, 384, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 6: {
                ComposerImpl composer = (ComposerImpl) first;
                int intValue = (Integer) second;
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2 ? active : false)) {
                    ImageVector icon = ComposeMiscHelpers.vectorResource(R.drawable.ic_search, composer);
                    String description = ScreenHelpers.stringResource(R.string.home_search_icon_desc, composer);
                    long tint = ((ColorScheme) composer.consume(ColorSchemes.LocalColorScheme)).onBackground;
                    IconComposables.Icon(icon, description, SizeModifiers.size(companion, 30.0f), tint, composer, 384, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 7: {
                ComposerImpl composer = (ComposerImpl) first;
                int intValue = (Integer) second;
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2 ? active : false)) {
                    FontFamilyDef font = AppFonts.primaryFamily;
                    // Placeholder text "Search..." is drawn in onBackground at 0.5 alpha with
                    // AppFonts.primaryFamily.
                    Texts.text("Search...", null, ColorValues.withAlpha(0.5f, ((ColorScheme) composer.consume(ColorSchemes.LocalColorScheme)).onBackground), 0L, null, null, font, 0L, null, 0L, 0, false, 0, 0, null, composer, 12582918, 0, 262010);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 8: {
                ComposerImpl composer = (ComposerImpl) first;
                int intValue = (Integer) second;
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    // The vector is built only while SearchIconCache.searchIcon is null and is
                    // stored back after build, so later invocations skip the path construction.
                    ImageVector icon = SearchIconCache.searchIcon;
                    if (icon == null) {
                        // The path commands below trace the outline inside the 24 by 24 viewport
                        // given here. Each close() closes a subpath.
                        ImageVectorBuilder builder = new ImageVectorBuilder("Filled.Search", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int fillType = PathFillType.NonZero;
                        SolidColor fill = new SolidColor(ColorConstants.Black);
                        PathBuilder path = new PathBuilder(4, false);
                        // Outer subpath: a ring centred on (9.5, 9.5) with radius 6.5, spanning x
                        // 3 to 16, joined to a handle that runs out to about (20.49, 19).
                        path.moveTo(15.5f, 14.0f);
                        path.horizontalLineToRelative(-0.79f);
                        path.lineToRelative(-0.28f, -0.27f);
                        path.curveTo(15.41f, 12.59f, 16.0f, 11.11f, 16.0f, 9.5f);
                        path.curveTo(16.0f, 5.91f, 13.09f, 3.0f, 9.5f, 3.0f);
                        path.reflectiveCurveTo(3.0f, 5.91f, 3.0f, 9.5f);
                        path.reflectiveCurveTo(5.91f, 16.0f, 9.5f, 16.0f);
                        path.curveToRelative(1.61f, 0.0f, 3.09f, -0.59f, 4.23f, -1.57f);
                        path.lineToRelative(0.27f, 0.28f);
                        path.verticalLineToRelative(0.79f);
                        path.lineToRelative(5.0f, 4.99f);
                        path.lineTo(20.49f, 19.0f);
                        path.lineToRelative(-4.99f, -5.0f);
                        path.close();
                        // Inner subpath: a circle of radius 4.5 around the same centre, spanning x
                        // 5 to 14.
                        path.moveTo(9.5f, 14.0f);
                        path.curveTo(7.01f, 14.0f, 5.0f, 11.99f, 5.0f, 9.5f);
                        path.reflectiveCurveTo(7.01f, 5.0f, 9.5f, 5.0f);
                        path.reflectiveCurveTo(14.0f, 7.01f, 14.0f, 9.5f);
                        path.reflectiveCurveTo(11.99f, 14.0f, 9.5f, 14.0f);
                        path.close();
                        ImageVectorBuilder.addPath(builder, path.nodes, fill);
                        icon = builder.build();
                        SearchIconCache.searchIcon = icon;
                    }
                    // Drawn with the content description "Search Icon", no modifier and
                    // onBackground at 0.5 alpha.
                    IconComposables.Icon(icon, "Search Icon", null, ColorValues.withAlpha(0.5f, ((ColorScheme) composer.consume(ColorSchemes.LocalColorScheme)).onBackground), composer, 48, 4);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 9: {
                ComposerImpl composer = (ComposerImpl) first;
                int intValue = (Integer) second;
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    // Same build-once cache as case 8, held in CloseIconAndCrossfade.closeIcon.
                    ImageVector icon = CloseIconAndCrossfade.closeIcon;
                    if (icon == null) {
                        ImageVectorBuilder builder = new ImageVectorBuilder("Filled.Close", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int fillType = PathFillType.NonZero;
                        SolidColor fill = new SolidColor(ColorConstants.Black);
                        PathBuilder path = new PathBuilder(4, false);
                        // Twelve points outline an X whose arms cross at (12, 12) and reach from 5
                        // to 19 on each axis, with edges offset by 1.41 units.
                        path.moveTo(19.0f, 6.41f);
                        path.lineTo(17.59f, 5.0f);
                        path.lineTo(12.0f, 10.59f);
                        path.lineTo(6.41f, 5.0f);
                        path.lineTo(5.0f, 6.41f);
                        path.lineTo(10.59f, 12.0f);
                        path.lineTo(5.0f, 17.59f);
                        path.lineTo(6.41f, 19.0f);
                        path.lineTo(12.0f, 13.41f);
                        path.lineTo(17.59f, 19.0f);
                        path.lineTo(19.0f, 17.59f);
                        path.lineTo(13.41f, 12.0f);
                        path.close();
                        ImageVectorBuilder.addPath(builder, path.nodes, fill);
                        icon = builder.build();
                        CloseIconAndCrossfade.closeIcon = icon;
                    }
                    // This tint is taken from field onSurface, while the search icon in case 8 uses
                    // field onBackground.
                    IconComposables.Icon(icon, "Close Icon", null, ColorValues.withAlpha(0.5f, ((ColorScheme) composer.consume(ColorSchemes.LocalColorScheme)).onSurface), composer, 48, 4);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 10: {
                ComposerImpl composer = (ComposerImpl) first;
                int intValue = (Integer) second;
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    ScreenHeaderAndSnapshot.ScreenHeader(ScreenHelpers.stringResource(R.string.library_header, composer), R.drawable.ic_nav_library, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 11: {
                ComposerImpl composer = (ComposerImpl) first;
                int intValue = (Integer) second;
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2 ? active : false)) {
                    // Full-width card with corner radius 18. Its colours come from
                    // ThemeLocals.tonalAt applied to the current ColorScheme with 5.0, and its
                    // body is the composable stored in LibraryCardAndInsets.libraryCardContent.
                    Modifier modifier = SizeModifiers.fillMaxWidth(companion, 1.0f);
                    CardColorsType colors = CardColorDefaults.colors(ThemeLocals.tonalAt((ColorScheme) composer.consume(ColorSchemes.LocalColorScheme), 5.0f), composer);
                    Cards.Card(modifier, RoundedCornerShapes.RoundedCornerShape(18.0f), colors, null, LibraryCardAndInsets.libraryCardContent, composer, 196614, 24);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 12: {
                // Cases 12, 13, 18, 19 and 20 share this body and differ only in the string
                // resource; 18 and 20 both use default_reader_dialog_title, so they draw the same
                // text.
                ComposerImpl composer = (ComposerImpl) first;
                int intValue = (Integer) second;
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2 ? active : false)) {
                    Texts.text(ScreenHelpers.stringResource(R.string.library_delete_dialog_title, composer), null, ((ColorScheme) composer.consume(ColorSchemes.LocalColorScheme)).onSurface, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 13: {
                ComposerImpl composer = (ComposerImpl) first;
                int intValue = (Integer) second;
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2 ? active : false)) {
                    Texts.text(ScreenHelpers.stringResource(R.string.reader_font_style_chooser, composer), null, ((ColorScheme) composer.consume(ColorSchemes.LocalColorScheme)).onSurface, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 14: {
                ComposerImpl composer = (ComposerImpl) first;
                int intValue = (Integer) second;
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2 ? active : false)) {
                    // Reader button icon from a drawable, with null description and modifier and
                    // tint 0L.
                    IconComposables.Icon(ComposeMiscHelpers.vectorResource(R.drawable.ic_reader_fab_button, composer), null, null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 15: {
                ComposerImpl composer = (ComposerImpl) first;
                int intValue = (Integer) second;
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    ImageVector icon = MenuIconCache.menuIcon;
                    if (icon == null) {
                        ImageVectorBuilder builder = new ImageVectorBuilder("Filled.Menu", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int fillType = PathFillType.NonZero;
                        SolidColor fill = new SolidColor(ColorConstants.Black);
                        PathBuilder path = new PathBuilder(4, false);
                        // Three closed 18 by 2 bars from x 3 to 21, at y 16 to 18, y 11 to 13 and
                        // y 6 to 8.
                        path.moveTo(3.0f, 18.0f);
                        path.horizontalLineToRelative(18.0f);
                        path.verticalLineToRelative(-2.0f);
                        path.lineTo(3.0f, 16.0f);
                        path.verticalLineToRelative(2.0f);
                        path.close();
                        path.moveTo(3.0f, 13.0f);
                        path.horizontalLineToRelative(18.0f);
                        path.verticalLineToRelative(-2.0f);
                        path.lineTo(3.0f, 11.0f);
                        path.verticalLineToRelative(2.0f);
                        path.close();
                        path.moveTo(3.0f, 6.0f);
                        path.verticalLineToRelative(2.0f);
                        path.horizontalLineToRelative(18.0f);
                        path.lineTo(21.0f, 6.0f);
                        path.lineTo(3.0f, 6.0f);
                        path.close();
                        ImageVectorBuilder.addPath(builder, path.nodes, fill);
                        icon = builder.build();
                        MenuIconCache.menuIcon = icon;
                    }
                    // No description is given, and the tint is onSurface at full alpha, unlike the
                    // half alpha of cases 8 and 9.
                    IconComposables.Icon(icon, null, null, ((ColorScheme) composer.consume(ColorSchemes.LocalColorScheme)).onSurface, composer, 48, 4);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 16: {
                ComposerImpl composer = (ComposerImpl) first;
                int intValue = (Integer) second;
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2 ? active : false)) {
                    ImageVector icon = CheckIconCache.checkIcon;
                    if (icon == null) {
                        ImageVectorBuilder builder = new ImageVectorBuilder("Filled.Check", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int fillType = PathFillType.NonZero;
                        SolidColor fill = new SolidColor(ColorConstants.Black);
                        // This icon is assembled from a list of path nodes directly instead of
                        // through the PathBuilder builder used by the other icons.
                        ArrayList arrayList = new ArrayList<>(32);
                        // One closed polygon: (9, 16.17), (4.83, 12), then relative (-1.42, 1.41)
                        // to (3.41, 13.41), (9, 19), (21, 7), relative (-1.41, -1.41) to (19.59,
                        // 5.59), and back to the start.
                        arrayList.add(new MoveTo(9.0f, 16.17f));
                        arrayList.add(new LineTo(4.83f, 12.0f));
                        arrayList.add(new RelativeLineTo(-1.42f, 1.41f));
                        arrayList.add(new LineTo(9.0f, 19.0f));
                        arrayList.add(new LineTo(21.0f, 7.0f));
                        arrayList.add(new RelativeLineTo(-1.41f, -1.41f));
                        arrayList.add(ClosePath.INSTANCE);
                        ImageVectorBuilder.addPath(builder, arrayList, fill);
                        icon = builder.build();
                        CheckIconCache.checkIcon = icon;
                    }
                    // Drawn at 16 by 16 with no description and tint 0L.
                    IconComposables.Icon(icon, null, SizeModifiers.size(companion, 16.0f), 0L, composer, 48, 8);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 17: {
                ComposerImpl composer = (ComposerImpl) first;
                int intValue = (Integer) second;
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    ScreenHeaderAndSnapshot.ScreenHeader(ScreenHelpers.stringResource(R.string.settings_header, composer), R.drawable.ic_nav_settings, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 18: {
                ComposerImpl composer = (ComposerImpl) first;
                int intValue = (Integer) second;
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2 ? active : false)) {
                    Texts.text(ScreenHelpers.stringResource(R.string.default_reader_dialog_title, composer), null, ((ColorScheme) composer.consume(ColorSchemes.LocalColorScheme)).onSurface, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 19: {
                ComposerImpl composer = (ComposerImpl) first;
                int intValue = (Integer) second;
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2 ? active : false)) {
                    Texts.text(ScreenHelpers.stringResource(R.string.theme_dialog_title, composer), null, ((ColorScheme) composer.consume(ColorSchemes.LocalColorScheme)).onSurface, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 20: {
                ComposerImpl composer = (ComposerImpl) first;
                int intValue = (Integer) second;
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2 ? active : false)) {
                    Texts.text(ScreenHelpers.stringResource(R.string.default_reader_dialog_title, composer), null, ((ColorScheme) composer.consume(ColorSchemes.LocalColorScheme)).onSurface, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 21: {
                // Adds one element to an accumulated context: any entry under the element's key is
                // removed first, so the new element replaces it instead of appearing twice.
                CoroutineContext acc = (CoroutineContext) first;
                CoroutineContext.Element element = (CoroutineContext.Element) second;
                CoroutineContext result = element;
                acc.getClass();
                result.getClass();
                // Example: acc is A + D, with D stored under ContinuationInterceptor.Key, and
                // element B has a key not in acc. Then removed is A + D, D is found, left is A,
                // and the result is CombinedContext(D, CombinedContext(B, A)).
                CoroutineContext removed = acc.minusKey(element.getKey());
                EmptyCoroutineContext empty = EmptyCoroutineContext.INSTANCE;
                // When removing the key empties the context, for instance when acc held only an
                // older element with B's key, the element alone is returned.
                if (removed != empty) {
                    ContinuationInterceptor.Key key = ContinuationInterceptor.Key;
                    ContinuationInterceptor interceptor = (ContinuationInterceptor) removed.get(key);
                    if (interceptor == null) {
                        // With no interceptor, the element is wrapped around everything that
                        // remains.
                        result = new CombinedContext(element, removed);
                    } else {
                        // Any entry stored under ContinuationInterceptor.Key is pulled out and wrapped outermost. The
                        // result is CombinedContext(interceptor, CombinedContext(element, left)), or CombinedContext(interceptor,
                        // element) when nothing else remains.
                        CoroutineContext left = removed.minusKey(key);
                        if (left == empty) {
                            result = new CombinedContext(interceptor, result);
                        } else {
                            result = new CombinedContext(interceptor, new CombinedContext(element, left));
                        }
                    }
                }
                return result;
            }
            // Cases 22 and 23 are identical and both delegate to plus.
            case 22:
                return ((CoroutineContext) first).plus((CoroutineContext.Element) second);
            case 23:
                return ((CoroutineContext) first).plus((CoroutineContext.Element) second);
            case 24: {
                // Returns the Boolean accumulator unchanged; booleanValue throws on a null first
                // argument, and the element is cast but never read.
                Boolean bool = (Boolean) first;
                bool.booleanValue();
                CoroutineContext.Element element = (CoroutineContext.Element) second;
                return bool;
            }
            case 25: {
                DataStoreUpdateMessage request = (DataStoreUpdateMessage) first;
                Throwable cause = (Throwable) second;
                // getClass throws NullPointerException on a null request before anything is
                // completed.
                request.getClass();
                CompletableDeferredImpl completion = request.b;
                // A null cause is replaced, so a non-null Throwable always reaches
                // CompletedExceptionally; a given cause is passed on unchanged.
                if (cause == null) {
                    cause = new CancellationException("DataStore scope was cancelled before updateData could complete");
                }
                // The flag passed to CompletedExceptionally is false in both the null and the non-null branch.
                completion.W(new CompletedExceptionally(cause, false));
                return unit;
            }
            case 26: {
                SaverScope scope = (SaverScope) first;
                // The SaverScope is cast but not read; the saved value is the drawer's
                // settledValue, read through getValue and cast to DrawerValue.
                return (DrawerValue) ((DrawerState) second).anchoredDraggableState.settledValue.getValue();
            }
            case 27: {
                LazyGridItemSpanScope item = (LazyGridItemSpanScope) first;
                ((Integer) second).getClass();
                // Every item gets the same new GridItemSpan(1L), whatever the item or index.
                return new GridItemSpan(1L);
            }
            case 28: {
                SaverScope scope = (SaverScope) first;
                // Two values are read in a fixed order, index before scrollOffset, and passed to listOf.
                Integer[] values = new Integer[2];
                LazyGridState state = (LazyGridState) second;
                values[0] = state.scrollPosition.index.intValue();
                values[1] = state.scrollPosition.scrollOffset.intValue();
                // Example: index 12 and scrollOffset 40 give the list [12, 40].
                return CollectionsKt.listOf(values);
            }
            default: {
                // Same layout as case 28, but for a LazyListState: any id not matched above saves
                // [firstVisibleItemIndex, firstVisibleItemScrollOffset].
                SaverScope scope = (SaverScope) first;
                Integer[] values = new Integer[2];
                LazyListState state = (LazyListState) second;
                values[0] = state.firstVisibleItemIndex();
                values[1] = state.firstVisibleItemScrollOffset();
                return CollectionsKt.listOf(values);
            }
        }
    }
}
