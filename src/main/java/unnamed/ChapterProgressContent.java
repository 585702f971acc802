/*
 * Composes a reader header as a Compose lambda that takes a composer and changed flags. Variant 0
 * passes the view model and onAction to ReaderTopBar. Any other variant emits, in order: an outer
 * column padded by the status-bar insets, a top app bar whose colors fall back to theme defaults
 * cached on the ColorScheme, an inner padded column holding the chapter title, and a full-width
 * linear progress indicator animating viewModel.chapterProgress. Each column opens with
 * startReusableNode and closes with a matching composer.end(true), so the two ends must stay
 * paired with the two node starts.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Composable body with two layouts chosen by variant: 0 delegates to ReaderTopBar, and any other value
 * builds the top bar, chapter title and progress bar inline.
 */
public final class ChapterProgressContent implements Function2 {
    /**
     * Set only by the constructors: 1 for the inline layout, 0 for the ReaderTopBar delegate.
     * invoke treats every value other than 0 like 1.
     */
    public final int variant;
    public final ReaderViewModel viewModel;
    /**
     * Passed either to ReaderTopBar or into the navigation-icon lambda of the inline top bar. It
     * is never invoked directly here.
     */
    public final Function0 onAction;

    /**
     * The two-argument form selects the inline layout by setting variant to 1.
     */
    public ChapterProgressContent(ReaderViewModel viewModel, Function0 onAction) {
        this.variant = 1;
        this.viewModel = viewModel;
        this.onAction = onAction;
    }

    // The extra argument only selects this constructor; it always picks the first variant.
    public ChapterProgressContent(ReaderViewModel viewModel, Function0 onAction, int i) {
        this.variant = 0;
        this.viewModel = viewModel;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        int $changed = (Integer) changedObject;
        Unit unit = Unit.INSTANCE;
        Function0 onAction = this.onAction;
        final ReaderViewModel viewModel = this.viewModel;
        ComposerImpl composer = (ComposerImpl) composerObject;
        switch (variant) {
            case 0:
                // Passes the stored arguments through unchanged. The caller's $changed is not
                // forwarded; only the fixed value from updateChangedFlags(1) is.
                ReaderActivityContentKt.ReaderTopBar(viewModel, onAction, composer, ComposeMiscHelpers.updateChangedFlags(1));
                return unit;
            default:
                // When the low two bits of $changed equal 2, the second argument is false; the
                // else branch then calls skipToGroupEnd() and emits nothing.
                if (composer.shouldExecute($changed & 1, ($changed & 3) != 2)) {
                    NamedInsets alignment = LibraryCardAndInsets.statusBars;
                    EmptyModifier modifierCompanion = EmptyModifier.INSTANCE;
                    // Padding by the status-bar insets keeps the outer column's content below the
                    // system status bar.
                    Modifier modifier = LibraryCardAndInsets.windowInsetsPadding(modifierCompanion, alignment);
                    Arrangement horizontal = Arrangements.VERTICAL_TOP;
                    HorizontalBias vertical = Alignments.START;
                    // Both columns use this top arrangement and start alignment, and each gets its
                    // own measure policy instance.
                    LayoutPolicy measurePolicy = ColumnPolicies.columnMeasurePolicy(horizontal, vertical, composer, 0);
                    int compositionHash = Long.hashCode(composer.compoundKeyHash);
                    LocalMap localMap = composer.currentCompositionLocalMap();
                    Modifier contentModifier = ComposeSupport.materializeModifier(composer, modifier);

                    ComposeNodes.Companion.getClass();
                    NodeFactory setBlock = ComposeUiNodeSetters.Constructor;
                    // Opens the outer layout node. On first composition (inserting) a node is
                    // created from setBlock; on recomposition the existing one is reused. The
                    // setters below update it in either case.
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(setBlock);
                    } else {
                        composer.useNode();
                    }
                    NodeSetter setMeasurePolicy = ComposeUiNodeSetters.SetMeasurePolicy;
                    Updater.set(setMeasurePolicy, composer, measurePolicy);
                    NodeSetter setLocalMap = ComposeUiNodeSetters.SetResolvedCompositionLocals;
                    Updater.set(setLocalMap, composer, localMap);
                    Integer hashCodeBoxed = compositionHash;
                    NodeSetter setCompositionHash = ComposeUiNodeSetters.SetCompositeKeyHash;
                    Updater.set(setCompositionHash, composer, hashCodeBoxed);
                    NodeHook initBlock = ComposeUiNodeSetters.ApplyOnDeferredAttach;
                    Updater.applyNodeSetter(composer, initBlock);
                    NodeSetter setModifier = ComposeUiNodeSetters.SetModifier;
                    Updater.set(setModifier, composer, contentModifier);

                    // Resolve the unset colors against the theme's cached defaults.
                    LocalKey localKey = ColorSchemes.LocalColorScheme;
                    // Both container colors come from the same call with 2.0f, so they start
                    // equal. The fallbacks below apply only where a result is UNSPECIFIED.
                    long colorA = ThemeLocals.tonalAt((ColorScheme)composer.consume(localKey), 2.0f);
                    long colorB = ThemeLocals.tonalAt((ColorScheme)composer.consume(localKey), 2.0f);
                    long unspecified = ColorValues.UNSPECIFIED;

                    ColorScheme theme = (ColorScheme)composer.consume(localKey);
                    TopAppBarColors cache = theme.defaultTopAppBarColorsCached;
                    if (cache == null) {
                        // Built once per theme object and stored in defaultTopAppBarColorsCached, so later calls reuse the
                        // same six defaults.
                        cache = new TopAppBarColors(SchemeTokenColors.fromToken(theme, ColorSchemeKeyTokens.Surface), SchemeTokenColors.fromToken(theme, ColorSchemeKeyTokens.SurfaceContainer), SchemeTokenColors.fromToken(theme, ColorSchemeKeyTokens.OnSurface), SchemeTokenColors.fromToken(theme, ColorSchemeKeyTokens.OnSurface), SchemeTokenColors.fromToken(theme, ColorSchemeKeyTokens.OnSurfaceVariant), SchemeTokenColors.fromToken(theme, ColorSchemeKeyTokens.OnSurfaceVariant));
                        theme.defaultTopAppBarColorsCached = cache;
                    }
                    // UNSPECIFIED marks an unset color; only then does the cached default replace it.
                    if (colorA == ColorValues.UNSPECIFIED) {
                        colorA = cache.containerColor;
                    }
                    if (!(colorB != ColorValues.UNSPECIFIED)) {
                        colorB = cache.scrolledContainerColor;
                    }
                    int ucmp;
                    // Computed once from the initial value, so overwriting unspecified below does
                    // not change which slots fall back: if it starts as UNSPECIFIED, colors C through F
                    // all take the cached navigationIconContentColor to subtitleContentColor.
                    ucmp = (unspecified < ColorValues.UNSPECIFIED ? -1 : (unspecified == ColorValues.UNSPECIFIED ? 0 : 1));
                    // Here ucmp is always 0, because unspecified was just assigned
                    // ColorValues.UNSPECIFIED. Each of the four checks therefore takes the cached
                    // color.
                    if (!(ucmp != 0)) {
                        unspecified = cache.navigationIconContentColor;
                    }
                    long colorC = unspecified;
                    if (!(ucmp != 0)) {
                        unspecified = cache.titleContentColor;
                    }
                    long colorD = unspecified;
                    if (!(ucmp != 0)) {
                        unspecified = cache.actionIconContentColor;
                    }
                    long colorE = unspecified;
                    if (!(ucmp != 0)) {
                        unspecified = cache.subtitleContentColor;
                    }
                    // The finished style combines the two tonal container colors with the four
                    // content colors taken from the cache.
                    TopAppBarColors style = new TopAppBarColors(colorA, colorB, colorC, colorD, colorE, unspecified);

                    // The title and navigation-icon slots are remembered composable lambdas under
                    // fixed keys, so they keep their identity across recompositions. The title
                    // slot is built from viewModel and the icon slot from onAction.
                    ComposableLambdaImpl topAppBarContent = ComposeHelpers.rememberComposableLambda(1229304392, new ReaderTopBarLambdas(16, viewModel), composer);
                    ComposableLambdaImpl topAppBarNavigationIcon = ComposeHelpers.rememberComposableLambda(-904419075, new NavigationIconLambdas(2, onAction), composer);
                    TopAppBars.TopAppBar(topAppBarContent, null, null, topAppBarNavigationIcon, 0.0f, null, style, composer, 3078);

                    // The inner column gets its own padded modifier, so the title is inset while
                    // the top bar is given no modifier.
                    Modifier paddedModifier = Paddings.padAxes(Paddings.padding(modifierCompanion, 0.0f, 0.0f, 0.0f, 8.0f, 7), 16.0f, 0.0f, 2);
                    LayoutPolicy measurePolicy2 = ColumnPolicies.columnMeasurePolicy(horizontal, vertical, composer, 0);
                    int compositionHash2 = Long.hashCode(composer.compoundKeyHash);
                    LocalMap localMap2 = composer.currentCompositionLocalMap();
                    Modifier innerModifier = ComposeSupport.materializeModifier(composer, paddedModifier);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(setBlock);
                    } else {
                        composer.useNode();
                    }
                    Updater.set(setMeasurePolicy, composer, measurePolicy2);
                    Updater.set(setLocalMap, composer, localMap2);
                    // Sets the key hash and runs the deferred-attach hook in one call, matching
                    // the separate steps used for the outer node.
                    Updater.setKeyHashAndApply(compositionHash2, composer, setCompositionHash, composer, initBlock);
                    Updater.set(setModifier, composer, innerModifier);

                    // Read from viewModel.chapterState each time this branch runs, then drawn in
                    // the scheme's onSurface color with the primary font family.
                    String progressLabel = viewModel.chapterState.title;
                    long labelColor = ((ColorScheme)composer.consume(localKey)).onSurface;
                    FontFamilyDef labelFont = AppFonts.primaryFamily;
                    Texts.text(progressLabel, null, labelColor, 0L, null, FontWeight.r, labelFont, 0L, null, 0L, 2, false, 2, 0, null, composer, 14155776, 24960, 241466);
                    // Closes the inner layout after the title; the second end(true) closes the outer
                    // one after the progress bar.
                    composer.end(true);

                    // Progress bar
                    State animationState = AnimatedStates.animateFloatAsState(viewModel.chapterProgress, null, "chapter progress bar state animation", composer, 3072, 22);
                    boolean stateChanged = composer.changed(animationState);
                    Object animationBlockObject = composer.rememberedValue();
                    // The StateValueLambdas block is rebuilt only when the animation state changes or the slot
                    // still holds Composer.Empty.
                    if (stateChanged || animationBlockObject == Composer.Empty) {
                        animationBlockObject = new StateValueLambdas(animationState, 2);
                        composer.updateRememberedValue(animationBlockObject);
                    }
                    Function0 animationBlock = (Function0) animationBlockObject;
                    // The indicator receives a function rather than a float, so it reads the
                    // animated value itself. It fills the full width and uses the scheme's primary
                    // color.
                    ProgressIndicators.LinearProgressIndicator(animationBlock, SizeModifiers.fillMaxWidth(modifierCompanion, 1.0f), ((ColorScheme)composer.consume(localKey)).primary, 0L, 0, 0.0f, null, composer, 48);
                    // Closes the outer column that was opened before the top bar.
                    composer.end(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
        }
    }
}
