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
    public final int kind;
    public final Object state;
    public final Object view;
    public final Object title;
    public final Object onAction;
    public final Object icon;
    public final Object subtitle;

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
                ComposerImpl wi = (ComposerImpl) arg2;
                int flags = ((Integer) arg3).intValue();

                scope.getClass();
                // When neither bit of 6 is set, 4 is added if wi.changed(scope) reports true,
                // otherwise 2.
                if ((flags & 6) == 0) {
                    flags |= wi.changed(scope) ? 4 : 2;
                }

                int mask = flags & 1;
                // False only for bits 1 and 4 set with bit 0 clear. Example: 0x12 gives false,
                // 0x13 gives true.
                boolean active = (flags & 0x13) != 18;

                if (wi.shouldExecute(mask, active)) {
                    Boolean trueValue = Boolean.TRUE;
                    boolean z = wi.changedInstance(detail) | wi.changedInstance(content) | wi.changed(text);

                    // Each wi.rememberedValue() read is refilled through wi.updateRememberedValue
                    // when a listed input reports a change or rememberedValue returned the
                    // Composer.Empty sentinel. The reads happen in a fixed order within the branch.
                    Object cached = wi.rememberedValue();

                    if (z || cached == emptySentinel) {
                        BookDetailLoader ku = new BookDetailLoader(detail, content, text, null, 1);

                        wi.updateRememberedValue(ku);
                        cached = ku;
                    }

                    EffectHelpers.launchedEffect((Function2) cached, wi, trueValue);

                    Modifier gated = Paddings.applyPadding(SizeModifiers.FillWholeMaxSize, scope);
                    ColorScheme theme = (ColorScheme) wi.consume(ColorSchemes.LocalColorScheme);
                    Modifier bg = ComposeUtilsKt.applyBackgroundModifier(gated, theme.background, Shapes.RECTANGLE);
                    LayoutPolicy p_ = ColumnPolicies.columnMeasurePolicy(Arrangements.VERTICAL_TOP, Alignments.START, wi, 0);

                    int oo2 = Long.hashCode(wi.compoundKeyHash);
                    LocalMap sb = wi.currentCompositionLocalMap();
                    Modifier qt22 = ComposeSupport.materializeModifier(wi, bg);

                    ComposeNodes.Companion.getClass();
                    NodeFactory b1 = ComposeUiNodeSetters.Constructor;
                    // Each wi.startReusableNode() here is matched by a later wi.end(true). Adding or
                    // removing one without the other unbalances the nesting.
                    wi.startReusableNode();

                    if (wi.inserting) {
                        wi.createNode(b1);
                    } else {
                        wi.useNode();
                    }

                    Updater.set(ComposeUiNodeSetters.SetMeasurePolicy, wi, p_);
                    Updater.set(ComposeUiNodeSetters.SetResolvedCompositionLocals, wi, sb);

                    Integer integer = Integer.valueOf(oo2);

                    Updater.set(ComposeUiNodeSetters.SetCompositeKeyHash, wi, integer);
                    Updater.applyNodeSetter(wi, ComposeUiNodeSetters.ApplyOnDeferredAttach);
                    Updater.set(ComposeUiNodeSetters.SetModifier, wi, qt22);

                    boolean h = wi.changedInstance(host);
                    Object o5 = wi.rememberedValue();

                    if (h || o5 == emptySentinel) {
                        o5 = new HostAction(host, 1);
                        wi.updateRememberedValue(o5);
                    }

                    Function0 wg = (Function0) o5;
                    boolean z1 = wi.changed(text) | wi.changedInstance(context);
                    Object o6 = wi.rememberedValue();

                    if (z1 || o6 == emptySentinel) {
                        obj6 = new TextContextAction(text, context);
                        wi.updateRememberedValue(obj6);
                        o6 = obj6;
                    }

                    BookDetailTopBar.TopBar(wg, (Function0) o6, wi, 0);

                    {
                        // The crossfade switches on `detail.isLoading`.
                        CloseIconAndCrossfade.Crossfade(detail.isLoading, null, null, "BookDetailLoadingCrossFade", ComposeHelpers.rememberComposableLambda(675635197, new BookDetailCrossfadeContent(detail, content, text, host, pending, 0), wi), wi, 27648, 6);
                        wi.end(true);

                        return unit;
                    }
                } else {
                    // When shouldExecute returns false, wi.skipToGroupEnd() runs instead of emitting
                    // content.
                    wi.skipToGroupEnd();
                    return unit;
                }
            }
            case 1: {
                BookLanguage language = (BookLanguage) obj;
                View view = (View) obj1;
                CoroutineScope context2 = (CoroutineScope) obj4;
                State zw = (State) obj3;
                Function1 action = (Function1) obj5;
                BottomSheetState z = (BottomSheetState) obj2;
                ColumnScope bubble = (ColumnScope) arg1;
                ComposerImpl wi = (ComposerImpl) arg2;
                int flags = ((Integer) arg3).intValue();

                bubble.getClass();
                // False only when bit 4 is set and bit 0 is clear.
                if (wi.shouldExecute(flags & 1, (flags & 0x11) != 16)) {
                    BookLanguage.Companion.getClass();
                    ArrayList list = BookLanguages.all();

                    Modifier qt = Paddings.padding(SizeModifiers.fillMaxWidth(modifier, 1.0F), 0.0F, 0.0F, 0.0F, 12.0F, 7);
                    LayoutPolicy p_ = ColumnPolicies.columnMeasurePolicy(Arrangements.VERTICAL_TOP, Alignments.START, wi, 0);
                    int oo2 = Long.hashCode(wi.compoundKeyHash);
                    LocalMap sb = wi.currentCompositionLocalMap();
                    Modifier qt22 = ComposeSupport.materializeModifier(wi, qt);

                    ComposeNodes.Companion.getClass();
                    NodeFactory b1 = ComposeUiNodeSetters.Constructor;
                    wi.startReusableNode();
                    if (wi.inserting) {
                        wi.createNode(b1);
                    } else {
                        wi.useNode();
                    }

                    Updater.set(ComposeUiNodeSetters.SetMeasurePolicy, wi, p_);
                    Updater.set(ComposeUiNodeSetters.SetResolvedCompositionLocals, wi, sb);
                    Integer integer = Integer.valueOf(oo2);
                    Updater.set(ComposeUiNodeSetters.SetCompositeKeyHash, wi, integer);
                    Updater.applyNodeSetter(wi, ComposeUiNodeSetters.ApplyOnDeferredAttach);
                    Updater.set(ComposeUiNodeSetters.SetModifier, wi, qt22);

                    Modifier qt2 = Paddings.padding(SizeModifiers.fillMaxWidth(modifier, 1.0F), 0.0F, 0.0F, 0.0F, 4.0F, 7);
                    String s = ScreenHelpers.stringResource(R.string.language_menu_title, wi);
                    FontFamilyDef b = AppFonts.secondaryFamily;
                    FontWeight r = FontWeight.r;

                    Texts.text(s, qt2, 0L, UiExtensions.sp(20), null, r, b, 0L, new TextAlign(3), 0L, 0, false, 0, 0, null, wi, 14180400, 0, 260908);

                    Modifier qt3 = Paddings.padding(SizeModifiers.fillMaxWidth(modifier, 1.0F), 12.0F, 8.0F, 12.0F, 0.0F, 8);
                    MenuWidth hl = new MenuWidth(168.0F);
                    // The grid lambda is rebuilt when any of the seven inputs reports a change.
                    boolean z1 = wi.changedInstance(list) | wi.changed(language) | wi.changedInstance(view) | wi.changedInstance(context2) | wi.changed(z) | wi.changed(zw) | wi.changed(action);
                    Object o5 = wi.rememberedValue();

                    if (z1 || o5 == emptySentinel) {
                        o5 = new LanguageGridContent(list, language, view, context2, z, zw, action);
                        wi.updateRememberedValue(o5);
                    }

                    Dropdowns.show(hl, qt3, null, null, null, null, null, false, null, (Function1) o5, wi, 0, 0);
                    wi.end(true);
                } else {
                    wi.skipToGroupEnd();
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
                ComposerImpl wi = (ComposerImpl) arg2;
                int flags = ((Integer) arg3).intValue();

                bubble.getClass();
                if (wi.shouldExecute(flags & 1, (flags & 0x11) != 16)) {
                    Modifier base = Paddings.padAxes(modifier, 14.0F, 10.0F, 0);
                    Modifier fill = SizeModifiers.fillMaxWidth(base, 1.0F);
                    VerticalAlign c_ = Alignments.CENTER_VERTICALLY;
                    LayoutPolicy sx = RowLayouts.rowMeasurePolicy(BookDetailHelpers.SpaceBetween, c_, wi, 54);

                    int oo2 = Long.hashCode(wi.compoundKeyHash);
                    LocalMap sb = wi.currentCompositionLocalMap();
                    Modifier qt22 = ComposeSupport.materializeModifier(wi, fill);

                    ComposeNodes.Companion.getClass();
                    NodeFactory b = ComposeUiNodeSetters.Constructor;
                    wi.startReusableNode();
                    if (wi.inserting) {
                        wi.createNode(b);
                    } else {
                        wi.useNode();
                    }

                    NodeSetter keyA = ComposeUiNodeSetters.SetMeasurePolicy;
                    Updater.set(keyA, wi, sx);
                    NodeSetter keyB = ComposeUiNodeSetters.SetResolvedCompositionLocals;
                    Updater.set(keyB, wi, sb);
                    Integer integer = Integer.valueOf(oo2);
                    NodeSetter keyC = ComposeUiNodeSetters.SetCompositeKeyHash;
                    Updater.set(keyC, wi, integer);
                    NodeHook keyD = ComposeUiNodeSetters.ApplyOnDeferredAttach;
                    Updater.applyNodeSetter(wi, keyD);
                    NodeSetter keyE = ComposeUiNodeSetters.SetModifier;
                    Updater.set(keyE, wi, qt22);

                    FillWeight oa = new FillWeight(1.0F, false);
                    LayoutPolicy sx1 = RowLayouts.rowMeasurePolicy(Arrangements.HORIZONTAL_START, c_, wi, 48);
                    int hh = Long.hashCode(wi.compoundKeyHash);
                    LocalMap sb1 = wi.currentCompositionLocalMap();
                    Modifier qt2 = ComposeSupport.materializeModifier(wi, oa);

                    // The default branch opens four levels (row, inner row, icon box, text
                    // column). The icon box closes at 931, and the column and both rows close at
                    // 964, 965 and 985.
                    wi.startReusableNode();
                    if (wi.inserting) {
                        wi.createNode(b);
                    } else {
                        wi.useNode();
                    }

                    Updater.set(keyA, wi, sx1);
                    Updater.set(keyB, wi, sb1);
                    Updater.setKeyHashAndApply(hh, wi, keyC, wi, keyD);
                    Updater.set(keyE, wi, qt2);

                    Modifier fill2 = SizeModifiers.size(modifier, 40.0F);
                    Modifier shaped = ComposeSupport.clip(fill2, CircleShapes.circleShape);
                    LocalKey provider = ColorSchemes.LocalColorScheme;
                    ColorScheme theme = (ColorScheme) wi.consume(provider);
                    Modifier bg = ComposeUtilsKt.applyBackgroundModifier(shaped, theme.surface, Shapes.RECTANGLE);
                    LayoutPolicy zp = Boxes.rememberBoxMeasurePolicy(Alignments.CENTER, false);
                    int ii = Long.hashCode(wi.compoundKeyHash);
                    LocalMap sb2 = wi.currentCompositionLocalMap();
                    Modifier qt5 = ComposeSupport.materializeModifier(wi, bg);

                    wi.startReusableNode();
                    if (wi.inserting) {
                        wi.createNode(b);
                    } else {
                        wi.useNode();
                    }

                    Updater.set(keyA, wi, zp);
                    Updater.set(keyB, wi, sb2);
                    Updater.setKeyHashAndApply(ii, wi, keyC, wi, keyD);
                    Updater.set(keyE, wi, qt5);

                    long q = ((ColorScheme) wi.consume(provider)).onSurface;
                    int titleSize = 14;
                    String contentDesc = "";
                    IconComposables.Icon(ir, contentDesc, Paddings.padAll(modifier, 8.0F), q, wi, 432, 0);
                    wi.end(true);

                    Spacers.spacer(wi, SizeModifiers.width(modifier, 14.0F));

                    LayoutPolicy p_ = ColumnPolicies.columnMeasurePolicy(Arrangements.VERTICAL_TOP, Alignments.START, wi, 0);
                    int hhh = Long.hashCode(wi.compoundKeyHash);
                    LocalMap sb3 = wi.currentCompositionLocalMap();
                    Modifier qt6 = ComposeSupport.materializeModifier(wi, modifier);

                    wi.startReusableNode();
                    if (wi.inserting) {
                        wi.createNode(b);
                    } else {
                        wi.useNode();
                    }

                    Updater.set(keyA, wi, p_);
                    Updater.set(keyB, wi, sb3);
                    Updater.setKeyHashAndApply(hhh, wi, keyC, wi, keyD);
                    Updater.set(keyE, wi, qt6);

                    FontFamilyDef a4 = AppFonts.primaryFamily;
                    long mainTextColor = ((ColorScheme) wi.consume(provider)).onSurface;
                    long fontSize = UiExtensions.sp(titleSize);
                    Texts.text(s, null, mainTextColor, fontSize, null, FontWeight.s, a4, 0L, null, 0L, 0, false, 0, 0, null, wi, 14180352, 0, 261930);

                    Spacers.spacer(wi, SizeModifiers.height(modifier, 2.0F));

                    long subtitleColorVal = ColorConstants.Gray;
                    long subtitleFontSize = UiExtensions.sp(13);
                    long scale = ComposeMiscHelpers.em(1.3);

                    Texts.text(subtitleText, null, subtitleColorVal, subtitleFontSize, null, FontWeight.r, a4, 0L, null, scale, 0, false, 0, 0, null, wi, 14180736, 48, 259882);
                    wi.end(true);
                    wi.end(true);

                    Spacers.spacer(wi, SizeModifiers.width(modifier, 8.0F));

                    // `qe` is read twice: once for the checked value and once to choose between
                    // SwitchThumbs.checked and no thumb.
                    boolean booleanValue = ((Boolean) qe.getValue()).booleanValue();
                    View onToggle = view;
                    ComposerImpl composer = wi;
                    boolean z3 = composer.changedInstance(onToggle) | composer.changed(action);
                    Object onToggleAction = composer.rememberedValue();

                    if (z3 || onToggleAction == emptySentinel) {
                        // The toggle lambda is DispatchLambda kind 17 over the view and action. It
                        // is rebuilt when either changes.
                        int dlKind = 17;
                        onToggleAction = new DispatchLambda(dlKind, onToggle, action);
                        composer.updateRememberedValue(onToggleAction);
                    }

                    Function1 switchAction = (Function1) onToggleAction;
                    boolean enableColor = ((Boolean) qe.getValue()).booleanValue();
                    Switches.Switch(booleanValue, switchAction, null, enableColor ? SwitchThumbs.checked : null, false, null, composer, 0);

                    composer.end(true);
                } else {
                    wi.skipToGroupEnd();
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
        this.kind = kind;
        this.state = obj;
        this.view = obj2;
        this.title = action;
        this.onAction = icon;
        this.icon = onToggle;
        this.subtitle = onToggle2;
    }
}
