/*
 * Builds one of three Compose UI fragments, chosen by `kind` when invoke() runs with a scope, a
 * composer and Integer flags. Kind 0 remembers a loader and hands it to a launched effect. It then
 * emits a full-size background column holding a top bar and a crossfade. Kind 1 emits a column
 * with a title and a dropdown whose contents are a remembered LanguageGridContent built from every
 * book language. The default body emits a row with a circled icon, a title over a gray subtitle,
 * and a switch bound to a State. Both constructors only store arguments, and invoke() reads the
 * fields without writing them.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.norrovex.myne.R;
import com.norrovex.myne.helpers.book.BookLanguage;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.CoroutineScope;

/**
 * `kind` selects one of three bodies in invoke(). The fields are filled by position, and in kinds 0
 * and 1 their names do not match what they hold. For example, kind 0 reads `view` as
 * BookDetailViewModel and `icon` as Context.
 */
public final class BookDetailComposable implements Function3 {
    /**
     * Read once at the top of invoke(). Only 0 and 1 have their own cases, so 2, which the
     * six-argument constructor sets, and any other value run the default body.
     */
    public final int kind;
    /**
     * Holds the BookDetailState in kind 0, the current BookLanguage in kind 1, and the switch's
     * Boolean State in the default body.
     */
    public final Object state;
    public final Object view;
    /**
     * Holds the detail text String in kind 0, a CoroutineScope in kind 1, and the row title String
     * in the default body.
     */
    public final Object title;
    /**
     * Holds a Host in kind 0, a BottomSheetState in kind 1, and the Function1 handed to the switch
     * callback in the default body.
     */
    public final Object onAction;
    public final Object icon;
    /**
     * Holds a Pending in kind 0, a Function1 in kind 1, and the gray subtitle String in the
     * default body.
     */
    public final Object subtitle;

    /**
     * Sets kind to 2, so invoke() takes its default body. Unlike the positional constructor, each
     * argument goes into the field of the same name, which is what that body reads.
     */
    public BookDetailComposable(State state, View view, Function1 onAction, ImageVector icon, String title, String subtitle) {
        this.kind = 2;
        this.state = state;
        this.view = view;
        this.onAction = onAction;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
    }

    /**
     * arg1 is the scope, arg2 the composer and arg3 the Integer flags. Every branch returns
     * Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object arg1, Object arg2, Object arg3) {
        Object obj6;
        int i = this.kind;
        EmptyModifier modifier = EmptyModifier.INSTANCE;
        Unit unit = Unit.INSTANCE;
        Object emptySentinel = Composer.Empty;
        // All six fields are copied to locals before the switch. Each case then casts only the
        // ones it uses. A cast throws ClassCastException if the instance was built with another
        // kind's argument order.
        Object obj5 = this.subtitle;
        Object obj4 = this.title;
        Object obj3 = this.icon;
        Object obj2 = this.onAction;
        Object obj1 = this.view;
        Object obj = this.state;
        switch (i) {
            case 0: {
                BookDetailState detail = (BookDetailState) obj;
                BookDetailViewModel content = (BookDetailViewModel) obj1;
                String text = (String) obj4;
                Host host = (Host) obj2;
                Context context = (Context) obj3;
                Pending pending = (Pending) obj5;
                BoxAlignment scope = (BoxAlignment) arg1;
                ComposerImpl composer = (ComposerImpl) arg2;
                int flags = ((Integer) arg3).intValue();

                // getClass() throws NullPointerException for a null scope before anything is
                // emitted.
                scope.getClass();
                // When neither bit of 6 is set, 4 is added if composer.changed(scope) reports true,
                // otherwise 2.
                if ((flags & 6) == 0) {
                    flags |= composer.changed(scope) ? 4 : 2;
                }

                int mask = flags & 1;
                // The second shouldExecute argument is false only when bits 16 and 2 are set and
                // bit 1 is clear. Example: flags 16 with an unchanged scope becomes 18, and 18 &
                // 19 = 18 gives false. With a changed scope it becomes 20, and 20 & 19 = 16 gives
                // true.
                boolean active = (flags & 0x13) != 18;

                if (composer.shouldExecute(mask, active)) {
                    Boolean trueValue = Boolean.TRUE;
                    // Non-short-circuit `|` makes all three change checks run on every pass,
                    // whatever the earlier ones return.
                    boolean z = composer.changedInstance(detail) | composer.changedInstance(content) | composer.changed(text);

                    // Each composer.rememberedValue() read is refilled through composer.updateRememberedValue
                    // when a listed input reports a change or rememberedValue returned the
                    // Composer.Empty sentinel. The reads happen in a fixed order within the branch.
                    Object cached = composer.rememberedValue();

                    if (z || cached == emptySentinel) {
                        // The loader captures the same three inputs that were checked, so a change
                        // to any of them replaces the cached effect body.
                        BookDetailLoader ku = new BookDetailLoader(detail, content, text, null, 1);

                        composer.updateRememberedValue(ku);
                        cached = ku;
                    }

                    // The key passed is the constant Boolean.TRUE, not any of the inputs.
                    EffectHelpers.launchedEffect((Function2) cached, composer, trueValue);

                    // The chain fills the maximum size and applies the scope's padding. It then
                    // paints the background colour read from LocalColorScheme at this point in
                    // composition, in a rectangle.
                    Modifier gated = Paddings.applyPadding(SizeModifiers.FillWholeMaxSize, scope);
                    ColorScheme theme = (ColorScheme) composer.consume(ColorSchemes.LocalColorScheme);
                    Modifier bg = ComposeUtilsKt.applyBackgroundModifier(gated, theme.background, Shapes.RECTANGLE);
                    LayoutPolicy p_ = ColumnPolicies.columnMeasurePolicy(Arrangements.VERTICAL_TOP, Alignments.START, composer, 0);

                    // The key hash, the current locals and the materialized modifier are captured
                    // before the node opens, and the setters below write them into it.
                    int oo2 = Long.hashCode(composer.compoundKeyHash);
                    LocalMap sb = composer.currentCompositionLocalMap();
                    Modifier qt22 = ComposeSupport.materializeModifier(composer, bg);

                    ComposeNodes.Companion.getClass();
                    NodeFactory b1 = ComposeUiNodeSetters.Constructor;
                    // Each composer.startReusableNode() here is matched by a later composer.end(true). Adding or
                    // removing one without the other unbalances the nesting.
                    composer.startReusableNode();

                    // `inserting` chooses between creating a new node from the factory and reusing
                    // the node already at this position.
                    if (composer.inserting) {
                        composer.createNode(b1);
                    } else {
                        composer.useNode();
                    }

                    // The measure policy, locals, key hash, deferred-attach hook and modifier are
                    // written in this order for each node in this class.
                    Updater.set(ComposeUiNodeSetters.SetMeasurePolicy, composer, p_);
                    Updater.set(ComposeUiNodeSetters.SetResolvedCompositionLocals, composer, sb);

                    Integer integer = Integer.valueOf(oo2);

                    Updater.set(ComposeUiNodeSetters.SetCompositeKeyHash, composer, integer);
                    Updater.applyNodeSetter(composer, ComposeUiNodeSetters.ApplyOnDeferredAttach);
                    Updater.set(ComposeUiNodeSetters.SetModifier, composer, qt22);

                    // TopBar's two callbacks are cached separately. The first is keyed on host and
                    // the second on text and context, so TopBar gets the same objects across
                    // recompositions while those inputs stay the same.
                    boolean h = composer.changedInstance(host);
                    Object o5 = composer.rememberedValue();

                    if (h || o5 == emptySentinel) {
                        o5 = new HostAction(host, 1);
                        composer.updateRememberedValue(o5);
                    }

                    Function0 wg = (Function0) o5;
                    boolean z1 = composer.changed(text) | composer.changedInstance(context);
                    Object o6 = composer.rememberedValue();

                    if (z1 || o6 == emptySentinel) {
                        obj6 = new TextContextAction(text, context);
                        composer.updateRememberedValue(obj6);
                        o6 = obj6;
                    }

                    BookDetailTopBar.TopBar(wg, (Function0) o6, composer, 0);

                    {
                        // The crossfade switches on `detail.isLoading`.
                        CloseIconAndCrossfade.Crossfade(detail.isLoading, null, null, "BookDetailLoadingCrossFade", ComposeHelpers.rememberComposableLambda(675635197, new BookDetailCrossfadeContent(detail, content, text, host, pending, 0), composer), composer, 27648, 6);
                        // Closes the column. The top bar and the crossfade were emitted inside it,
                        // in that order.
                        composer.end(true);

                        return unit;
                    }
                } else {
                    // When shouldExecute returns false, composer.skipToGroupEnd() runs instead of emitting
                    // content.
                    composer.skipToGroupEnd();
                    return unit;
                }
            }
            case 1: {
                BookLanguage language = (BookLanguage) obj;
                View view = (View) obj1;
                CoroutineScope context2 = (CoroutineScope) obj4;
                State zw = (State) obj3;
                Function1 action = (Function1) obj5;
                // Here `onAction` holds a BottomSheetState, which is used only as a key and as an
                // argument to the remembered grid content.
                BottomSheetState z = (BottomSheetState) obj2;
                ColumnScope bubble = (ColumnScope) arg1;
                ComposerImpl composer = (ComposerImpl) arg2;
                int flags = ((Integer) arg3).intValue();

                bubble.getClass();
                // Kind 1 does not call changed() on its scope. The second argument is false only
                // when bit 16 is set and bit 1 is clear. Example: flags 16 gives false and flags
                // 17 gives true.
                if (composer.shouldExecute(flags & 1, (flags & 0x11) != 16)) {
                    BookLanguage.Companion.getClass();
                    // The list is among the remember keys below through changedInstance. If all()
                    // yields a new list instance, the grid content is rebuilt.
                    ArrayList list = BookLanguages.all();

                    Modifier qt = Paddings.padding(SizeModifiers.fillMaxWidth(modifier, 1.0F), 0.0F, 0.0F, 0.0F, 12.0F, 7);
                    LayoutPolicy p_ = ColumnPolicies.columnMeasurePolicy(Arrangements.VERTICAL_TOP, Alignments.START, composer, 0);
                    int oo2 = Long.hashCode(composer.compoundKeyHash);
                    LocalMap sb = composer.currentCompositionLocalMap();
                    Modifier qt22 = ComposeSupport.materializeModifier(composer, qt);

                    ComposeNodes.Companion.getClass();
                    NodeFactory b1 = ComposeUiNodeSetters.Constructor;
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(b1);
                    } else {
                        composer.useNode();
                    }

                    Updater.set(ComposeUiNodeSetters.SetMeasurePolicy, composer, p_);
                    Updater.set(ComposeUiNodeSetters.SetResolvedCompositionLocals, composer, sb);
                    Integer integer = Integer.valueOf(oo2);
                    Updater.set(ComposeUiNodeSetters.SetCompositeKeyHash, composer, integer);
                    Updater.applyNodeSetter(composer, ComposeUiNodeSetters.ApplyOnDeferredAttach);
                    Updater.set(ComposeUiNodeSetters.SetModifier, composer, qt22);

                    Modifier qt2 = Paddings.padding(SizeModifiers.fillMaxWidth(modifier, 1.0F), 0.0F, 0.0F, 0.0F, 4.0F, 7);
                    // The title is drawn at 20 sp in the secondary font family above the dropdown.
                    String s = ScreenHelpers.stringResource(R.string.language_menu_title, composer);
                    FontFamilyDef b = AppFonts.secondaryFamily;
                    FontWeight r = FontWeight.r;

                    Texts.text(s, qt2, 0L, UiExtensions.sp(20), null, r, b, 0L, new TextAlign(3), 0L, 0, false, 0, 0, null, composer, 14180400, 0, 260908);

                    Modifier qt3 = Paddings.padding(SizeModifiers.fillMaxWidth(modifier, 1.0F), 12.0F, 8.0F, 12.0F, 0.0F, 8);
                    // The dropdown is given a fixed MenuWidth of 168.
                    MenuWidth hl = new MenuWidth(168.0F);
                    // Seven inputs key the grid content. A change to any one rebuilds it, because
                    // every check runs through non-short-circuit `|`.
                    boolean z1 = composer.changedInstance(list) | composer.changed(language) | composer.changedInstance(view) | composer.changedInstance(context2) | composer.changed(z) | composer.changed(zw) | composer.changed(action);
                    Object o5 = composer.rememberedValue();

                    if (z1 || o5 == emptySentinel) {
                        o5 = new LanguageGridContent(list, language, view, context2, z, zw, action);
                        composer.updateRememberedValue(o5);
                    }

                    Dropdowns.show(hl, qt3, null, null, null, null, null, false, null, (Function1) o5, composer, 0, 0);
                    // Closes the column that holds the title and the dropdown.
                    composer.end(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                State qe = (State) obj;
                View view = (View) obj1;
                Function1 action = (Function1) obj2;
                ImageVector ir = (ImageVector) obj3;
                String s = (String) obj4;
                String subtitleText = (String) obj5;
                ColumnScope bubble = (ColumnScope) arg1;
                ComposerImpl composer = (ComposerImpl) arg2;
                int flags = ((Integer) arg3).intValue();

                bubble.getClass();
                if (composer.shouldExecute(flags & 1, (flags & 0x11) != 16)) {
                    // Opens four nested nodes: an outer space-between row, an inner row with a
                    // weight, a 40-unit circular box for the icon, and a text column. The box
                    // closes after the icon. The column and inner row close after the subtitle,
                    // and the outer row closes after the switch.
                    Modifier base = Paddings.padAxes(modifier, 14.0F, 10.0F, 0);
                    Modifier fill = SizeModifiers.fillMaxWidth(base, 1.0F);
                    VerticalAlign c_ = Alignments.CENTER_VERTICALLY;
                    LayoutPolicy sx = RowLayouts.rowMeasurePolicy(BookDetailHelpers.SpaceBetween, c_, composer, 54);

                    int oo2 = Long.hashCode(composer.compoundKeyHash);
                    LocalMap sb = composer.currentCompositionLocalMap();
                    Modifier qt22 = ComposeSupport.materializeModifier(composer, fill);

                    ComposeNodes.Companion.getClass();
                    NodeFactory b = ComposeUiNodeSetters.Constructor;
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(b);
                    } else {
                        composer.useNode();
                    }

                    // The setter keys are kept in locals so the three inner nodes reuse the same
                    // keys as the outer row.
                    NodeSetter keyA = ComposeUiNodeSetters.SetMeasurePolicy;
                    Updater.set(keyA, composer, sx);
                    NodeSetter keyB = ComposeUiNodeSetters.SetResolvedCompositionLocals;
                    Updater.set(keyB, composer, sb);
                    Integer integer = Integer.valueOf(oo2);
                    NodeSetter keyC = ComposeUiNodeSetters.SetCompositeKeyHash;
                    Updater.set(keyC, composer, integer);
                    NodeHook keyD = ComposeUiNodeSetters.ApplyOnDeferredAttach;
                    Updater.applyNodeSetter(composer, keyD);
                    NodeSetter keyE = ComposeUiNodeSetters.SetModifier;
                    Updater.set(keyE, composer, qt22);

                    FillWeight oa = new FillWeight(1.0F, false);
                    LayoutPolicy sx1 = RowLayouts.rowMeasurePolicy(Arrangements.HORIZONTAL_START, c_, composer, 48);
                    int hh = Long.hashCode(composer.compoundKeyHash);
                    LocalMap sb1 = composer.currentCompositionLocalMap();
                    Modifier qt2 = ComposeSupport.materializeModifier(composer, oa);

                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(b);
                    } else {
                        composer.useNode();
                    }

                    Updater.set(keyA, composer, sx1);
                    Updater.set(keyB, composer, sb1);
                    // Passes the same key-hash setter and deferred-attach hook that the outer row
                    // applied as two separate calls.
                    Updater.setKeyHashAndApply(hh, composer, keyC, composer, keyD);
                    Updater.set(keyE, composer, qt2);

                    // The box is sized 40 and clipped to a circle, then filled with the scheme's
                    // surface colour. The icon inside is tinted onSurface and padded by 8.
                    Modifier fill2 = SizeModifiers.size(modifier, 40.0F);
                    Modifier shaped = ComposeSupport.clip(fill2, CircleShapes.circleShape);
                    LocalKey provider = ColorSchemes.LocalColorScheme;
                    ColorScheme theme = (ColorScheme) composer.consume(provider);
                    Modifier bg = ComposeUtilsKt.applyBackgroundModifier(shaped, theme.surface, Shapes.RECTANGLE);
                    LayoutPolicy zp = Boxes.rememberBoxMeasurePolicy(Alignments.CENTER, false);
                    int ii = Long.hashCode(composer.compoundKeyHash);
                    LocalMap sb2 = composer.currentCompositionLocalMap();
                    Modifier qt5 = ComposeSupport.materializeModifier(composer, bg);

                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(b);
                    } else {
                        composer.useNode();
                    }

                    Updater.set(keyA, composer, zp);
                    Updater.set(keyB, composer, sb2);
                    Updater.setKeyHashAndApply(ii, composer, keyC, composer, keyD);
                    Updater.set(keyE, composer, qt5);

                    long q = ((ColorScheme) composer.consume(provider)).onSurface;
                    int titleSize = 14;
                    String contentDesc = "";
                    IconComposables.Icon(ir, contentDesc, Paddings.padAll(modifier, 8.0F), q, composer, 432, 0);
                    // Closes the icon box. The following spacer of width 14 sits between the box
                    // and the text column.
                    composer.end(true);

                    Spacers.spacer(composer, SizeModifiers.width(modifier, 14.0F));

                    LayoutPolicy p_ = ColumnPolicies.columnMeasurePolicy(Arrangements.VERTICAL_TOP, Alignments.START, composer, 0);
                    int hhh = Long.hashCode(composer.compoundKeyHash);
                    LocalMap sb3 = composer.currentCompositionLocalMap();
                    Modifier qt6 = ComposeSupport.materializeModifier(composer, modifier);

                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(b);
                    } else {
                        composer.useNode();
                    }

                    Updater.set(keyA, composer, p_);
                    Updater.set(keyB, composer, sb3);
                    Updater.setKeyHashAndApply(hhh, composer, keyC, composer, keyD);
                    Updater.set(keyE, composer, qt6);

                    FontFamilyDef a4 = AppFonts.primaryFamily;
                    long mainTextColor = ((ColorScheme) composer.consume(provider)).onSurface;
                    // The title uses titleSize, 14 sp, in the primary font. The subtitle below
                    // uses 13 sp, Gray and the same font.
                    long fontSize = UiExtensions.sp(titleSize);
                    Texts.text(s, null, mainTextColor, fontSize, null, FontWeight.s, a4, 0L, null, 0L, 0, false, 0, 0, null, composer, 14180352, 0, 261930);

                    Spacers.spacer(composer, SizeModifiers.height(modifier, 2.0F));

                    long subtitleColorVal = ColorConstants.Gray;
                    long subtitleFontSize = UiExtensions.sp(13);
                    // `scale` fills the argument slot where the title call passes 0L, so only the
                    // subtitle sets this em value.
                    long scale = ComposeMiscHelpers.em(1.3);

                    Texts.text(subtitleText, null, subtitleColorVal, subtitleFontSize, null, FontWeight.r, a4, 0L, null, scale, 0, false, 0, 0, null, composer, 14180736, 48, 259882);
                    // The first end closes the text column and the second closes the inner row.
                    // The spacer of width 8 and the switch that follow belong to the outer row.
                    composer.end(true);
                    composer.end(true);

                    Spacers.spacer(composer, SizeModifiers.width(modifier, 8.0F));

                    // The State is read twice in this pass. The first read gives the checked
                    // value, and the second picks between SwitchThumbs.checked and null for the
                    // thumb.
                    boolean booleanValue = ((Boolean) qe.getValue()).booleanValue();
                    View onToggle = view;
                    ComposerImpl switchComposer = composer;
                    boolean z3 = switchComposer.changedInstance(onToggle) | switchComposer.changed(action);
                    Object onToggleAction = switchComposer.rememberedValue();

                    if (z3 || onToggleAction == emptySentinel) {
                        int dlKind = 17;
                        // The DispatchLambda, given kind 17 with the view and action, is rebuilt
                        // only when the view instance or the action changes.
                        onToggleAction = new DispatchLambda(dlKind, onToggle, action);
                        switchComposer.updateRememberedValue(onToggleAction);
                    }

                    Function1 switchAction = (Function1) onToggleAction;
                    boolean enableColor = ((Boolean) qe.getValue()).booleanValue();
                    Switches.Switch(booleanValue, switchAction, null, enableColor ? SwitchThumbs.checked : null, false, null, switchComposer, 0);

                    // Closes the outer row opened at the start of this body.
                    switchComposer.end(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }

    /**
     * Parameters map by position, not by name: action goes to `title`, icon to `onAction`,
     * onToggle to `icon` and onToggle2 to `subtitle`. Callers must follow the order each kind
     * reads in invoke().
     */
    public BookDetailComposable(
            Object obj, Object obj2, Object action, Object icon, Object onToggle, Object onToggle2, int kind) {
        // Nothing ties kind to the argument types, so a mismatch shows up only as a
        // ClassCastException inside invoke().
        this.kind = kind;
        this.state = obj;
        this.view = obj2;
        this.title = action;
        this.onAction = icon;
        this.icon = onToggle;
        this.subtitle = onToggle2;
    }
}
