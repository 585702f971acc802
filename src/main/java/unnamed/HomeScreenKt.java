/*
 * Builds the home screen's composables. HomeLanguageScreen gets a HomeViewModel from the current
 * ViewModelStoreOwner, starts a refresh effect and a navigation-keyed effect, hosts the language
 * dialog and hands off to ContentBody, while ContentScaffold picks StatusContent or ItemCard by
 * the item query. The functions share one protocol: open a restart group, fold per-parameter
 * change checks into 3-bit slots of a dirty word, run or skip the body, then attach a restart
 * block that re-invokes the function with the same arguments. Remembered callbacks are rebuilt
 * only when the instances they capture change, and layout nodes are created on first insertion and
 * reused after that.
 */
package unnamed;

import com.norrovex.myne.R;
import com.norrovex.myne.helpers.book.BookLanguage;

import java.util.WeakHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

public abstract class HomeScreenKt {
    /**
     * Shows three animated visibility layers driven by one LoadStatus: an empty placeholder, a
     * retry layer that wraps onRetry, and a body layer. The five parameters use slots whose bit
     * pairs are 4/2, 32/16, 256/128, 2048/1024 and 16384/8192, meaning changed or unchanged.
     */
    public static final void StatusContent(
            final LoadStatus status,
            final Provider strings,
            final Host navController,
            final Function0 onRetry,
            final Function0 onDismiss,
            ComposerImpl composer,
            final int flags) {
        composer.startRestartGroup(-392081076);
        int dirty;
        // When the caller has already filled slot 0 (mask 6), its verdict is kept. Only an empty
        // slot asks the composer to compare the instance.
        if ((flags & 6) == 0) {
            dirty = (composer.changedInstance(status) ? 4 : 2) | flags;
        } else {
            dirty = flags;
        }
        if ((flags & 48) == 0) {
            // strings is compared by its ordinal, so two providers with equal ordinals count as
            // unchanged.
            dirty |= composer.changed(strings.ordinal()) ? 32 : 16;
        }
        if ((flags & 384) == 0) {
            dirty |= composer.changedInstance(navController) ? 256 : 128;
        }
        if ((flags & 3072) == 0) {
            dirty |= composer.changedInstance(onRetry) ? 2048 : 1024;
        }
        if ((flags & 24576) == 0) {
            dirty |= composer.changedInstance(onDismiss) ? 16384 : 8192;
        }
        // The mask 9363 picks bit 0 plus each slot's unchanged bit. The body is skipped only when
        // all five unchanged bits (2+16+128+1024+8192 = 9362) are set and bit 0 is clear.
        if (composer.shouldExecute(dirty & 1, (dirty & 9363) != 9362)) {
            long state = status.state;
            String error = status.error;
            boolean loading = status.isLoading;
            // The placeholder layer is visible only while state equals 1 and a load is in
            // progress.
            Crossfades.crossfade(
                    state == 1L && loading, null, EnterExit.enter$default(null, 3), EnterExit.exit$default(null, 3), null, Defaults.EMPTY_CONTENT, composer, 200064, 18);
            // The retry layer is visible once loading has finished with an error.
            Crossfades.crossfade(
                    !loading && error != null, null, EnterExit.enter$default(null, 3), EnterExit.exit$default(null, 3), null,
                    ComposeHelpers.rememberComposableLambda(132859803, new CallbackLambda(1, onRetry), composer), composer, 200064, 18);
            // Example: with loading false and an error set, this condition and the retry condition
            // are both true. With loading true and no error, this condition holds and the
            // placeholder also shows when state is 1.
            Crossfades.crossfade(
                    !loading || error == null, null, EnterExit.enter$default(null, 3), EnterExit.exit$default(null, 3), null,
                    ComposeHelpers.rememberComposableLambda(1081349532, new StatusBodyLambda(status, strings, onDismiss, navController, 1), composer),
                    composer, 200064, 18);
        } else {
            // Skipping keeps the output this group produced last time.
            composer.skipToGroupEnd();
        }
        // The restart block gets the same arguments and the caller's original flags, not the
        // computed dirty.
        RestartScope endRestartGroup = composer.endRestartGroup();
        // A null scope gets no block, so nothing is attached for restarting.
        if (endRestartGroup != null) {
            endRestartGroup.block = new ComposeWrapper(status, strings, navController, onRetry, onDismiss, flags, 1);
        }
    }

    /**
     * Entry composable for the home screen. It resolves the HomeViewModel, keeps two Boolean
     * states (logo download needed and language picker visible), runs a refresh effect and a
     * navigation-keyed effect, and renders the language dialog followed by ContentBody. Unlike the
     * other functions, it always recomputes both of its slots and ORs them onto flags.
     */
    public static final void HomeLanguageScreen(final Host navController, final Provider strings, ComposerImpl composer, final int flags) {
        composer.startRestartGroup(1991103686);
        int dirty = (composer.changedInstance(navController) ? 4 : 2) | flags | (composer.changed(strings.ordinal()) ? 32 : 16);
        // 19 is bit 0 plus the unchanged bits 2 and 16, so the body is skipped only when both
        // arguments are unchanged and bit 0 is clear.
        if (composer.shouldExecute(dirty & 1, (dirty & 19) != 18)) {
            ViewModelOwner viewModelStoreOwner = LocalViewModelStoreOwners.current(composer);
            // A missing owner goes to Errors.illegalState. The return then skips every later
            // group, effect and the restart block.
            if (viewModelStoreOwner == null) {
                Errors.illegalState("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                return;
            }
            ViewModelFactory factory = ViewModelFactories.create(viewModelStoreOwner, composer);
            // Owners that provide default creation extras pass them to the view-model lookup;
            // other owners get the empty extras.
            ViewModelExtras creationExtras = viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory
                    ? ((HasDefaultViewModelProviderFactory) viewModelStoreOwner).getDefaultViewModelCreationExtras()
                    : EmptyCreationExtras.INSTANCE;
            HomeViewModel viewModel = (HomeViewModel) ScreenHelpers.viewModel(
                    Reflection.getOrCreateKotlinClass(HomeViewModel.class), viewModelStoreOwner, factory, creationExtras, composer);
            // The refresh block passed with this constant key is rebuilt only for a new viewModel
            // instance.
            Boolean launchKey = Boolean.TRUE;
            boolean changed = composer.changedInstance(viewModel);
            Object rememberedValue = composer.rememberedValue();
            if (changed || rememberedValue == Composer.Empty) {
                rememberedValue = new RefreshEffect(new DelayedRefreshCoroutine(viewModel, 0));
                composer.updateRememberedValue(rememberedValue);
            }
            EffectHelpers.launchedEffect((Function2) rememberedValue, composer, launchKey);
            Object rememberedValue2 = composer.rememberedValue();
            // This flag is created on first composition and never replaced afterwards, so its
            // value survives recompositions.
            if (rememberedValue2 == Composer.Empty) {
                rememberedValue2 = RuntimeHelpers.mutableStateOf(Boolean.FALSE);
                composer.updateRememberedValue(rememberedValue2);
            }
            // This state is also passed to ContentBody, where it fills the isInSelectionMode
            // parameter.
            State logoDownloadState = (State) rememberedValue2;
            boolean isLogoDownloadNeeded = (Boolean) logoDownloadState.getValue();
            int stringsSlot = dirty & 112;
            // stringsSlot == 32 means the strings slot reports "changed", so the callback is rebuilt for a
            // new viewModel or a changed provider.
            boolean changed1 = composer.changedInstance(viewModel) | stringsSlot == 32;
            Object rememberedValue3 = composer.rememberedValue();
            if (changed1 || rememberedValue3 == Composer.Empty) {
                rememberedValue3 = new ProviderLambda(14, viewModel, strings);
                composer.updateRememberedValue(rememberedValue3);
            }
            // The callback captures both viewModel and strings, which is why its rebuild test
            // checks both.
            Effects.visibleWhen(isLogoDownloadNeeded, (Function0) rememberedValue3, composer, 0);
            // The current navigation entry; its destination, or null without an entry, keys the effect
            // below.
            Event entry = (Event) StateUtils.collectAsState(new EntryFlow(navController.navigation.getBackStack().getEntries()), null, null, composer, 48, 2).getValue();
            NavigationDestination owner;
            // owner is null when there is no entry, and also when getDestination returns null.
            if (entry != null) {
                owner = entry.getDestination();
            } else {
                owner = null;
            }
            // The navigation block is rebuilt when owner, viewModel or the strings slot changes,
            // and owner is also passed as the effect's key.
            boolean changed2 = composer.changedInstance(owner) | composer.changedInstance(viewModel) | stringsSlot == 32;
            Object rememberedValue4 = composer.rememberedValue();
            if (changed2 || rememberedValue4 == Composer.Empty) {
                rememberedValue4 = new ProviderCoroutine(owner, viewModel, strings, null, 3);
                composer.updateRememberedValue(rememberedValue4);
            }
            EffectHelpers.launchedEffect((Function2) rememberedValue4, composer, owner);
            Object rememberedValue5 = composer.rememberedValue();
            // The picker-visibility flag is created once and passed to the dialog host as a State
            // object rather than as a plain value.
            if (rememberedValue5 == Composer.Empty) {
                rememberedValue5 = RuntimeHelpers.mutableStateOf(Boolean.FALSE);
                composer.updateRememberedValue(rememberedValue5);
            }
            // The same state is later passed to ContentBody as its swipeItemDirection argument.
            State languageSelectVisibility = (State) rememberedValue5;
            // The current language is read from the view model on every run and handed to the
            // dialog host.
            BookLanguage value = (BookLanguage) viewModel.language.getValue();
            boolean changed3 = composer.changedInstance(viewModel);
            Object rememberedValue6 = composer.rememberedValue();
            // The language callback captures only viewModel, so it is rebuilt only for a new
            // instance.
            if (changed3 || rememberedValue6 == Composer.Empty) {
                rememberedValue6 = new LanguageAction(viewModel, 0);
                composer.updateRememberedValue(rememberedValue6);
            }
            ComposeUtilsKt.LanguageDialogHost(languageSelectVisibility, value, (Function1) rememberedValue6, composer, 6);
            // stringsSlot keeps strings in slot 1. (dirty << 6) & 896 moves navController from slot 0 (bits
            // 1-3) into slot 2 (bits 7-9). 27648 fills slots 3 and 4 with fixed bits that include
            // 1024 and 8192, so ContentBody's skip test depends only on its first three slots.
            ContentBody(viewModel, strings, navController, logoDownloadState, languageSelectVisibility, composer, stringsSlot | 27648 | (dirty << 6 & 896));
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new HomeScreenRestart(flags, 11, navController, strings);
        }
    }

    /**
     * Lays out a full-size column painted with the theme background and padded by innerPadding. It
     * fills the column with StatusContent when the item query is blank and with ItemCard
     * otherwise. Its four slots are vm, strings (compared by ordinal), navController, and
     * innerPadding (compared by equality).
     */
    public static final void ContentScaffold(final HomeViewModel vm, final Provider strings, final Host navController, final BoxAlignment innerPadding, ComposerImpl composer, final int flags) {
        composer.startRestartGroup(1853817760);
        int dirty;
        if ((flags & 6) == 0) {
            dirty = (composer.changedInstance(vm) ? 4 : 2) | flags;
        } else {
            dirty = flags;
        }
        if ((flags & 48) == 0) {
            dirty |= composer.changed(strings.ordinal()) ? 32 : 16;
        }
        if ((flags & 384) == 0) {
            dirty |= composer.changedInstance(navController) ? 256 : 128;
        }
        if ((flags & 3072) == 0) {
            dirty |= composer.changed(innerPadding) ? 2048 : 1024;
        }
        // 1171 is bit 0 plus 2+16+128+1024; a value of 1170 means all four arguments are unchanged
        // and bit 0 is clear.
        if (composer.shouldExecute(dirty & 1, (dirty & 1171) != 1170)) {
            // The item and status are read fresh from vm on every run, not remembered.
            final ItemState state = vm.getItem();
            LoadStatus status = vm.getStatus();
            Modifier modifier = Paddings.applyPadding(
                    ComposeUtilsKt.applyBackgroundModifier(
                            SizeModifiers.FillWholeMaxSize, ((ColorScheme) composer.consume(ColorSchemes.LocalColorScheme)).background, Shapes.RECTANGLE),
                    innerPadding);
            LayoutPolicy measurePolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.VERTICAL_TOP, Alignments.START, composer, 0);
            // The setters below store the measure policy, composition locals, key hash and
            // materialized modifier on the emitted node. They write to a newly created node when
            // composer.inserting is true and to the reused node otherwise.
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            LocalMap localMap = composer.currentCompositionLocalMap();
            Modifier materialized = ComposeSupport.materializeModifier(composer, modifier);
            ComposeNodes.Companion.getClass();
            NodeFactory constructor = ComposeUiNodeSetters.Constructor;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Updater.set(ComposeUiNodeSetters.SetMeasurePolicy, composer, measurePolicy);
            Updater.set(ComposeUiNodeSetters.SetResolvedCompositionLocals, composer, localMap);
            Integer keyHashValue = keyHash;
            Updater.set(ComposeUiNodeSetters.SetCompositeKeyHash, composer, keyHashValue);
            Updater.applyNodeSetter(composer, ComposeUiNodeSetters.ApplyOnDeferredAttach);
            Updater.set(ComposeUiNodeSetters.SetModifier, composer, materialized);
            // A blank query shows the regular status content, otherwise the item grid
            if (StringsKt.isBlank(state.query)) {
                // The two branches use distinct group keys, 1193533614 and 1193848233, so
                // switching between a blank and a non-blank query replaces the group's contents
                // instead of reusing them.
                composer.startReplaceGroup(1193533614);
                boolean changed = composer.changedInstance(vm);
                Object rememberedValue2 = composer.rememberedValue();
                if (changed || rememberedValue2 == Composer.Empty) {
                    // HeaderLambda 0 becomes StatusContent's onRetry and HeaderLambda 1 its
                    // onDismiss. Both capture vm and are rebuilt only for a new vm instance.
                    rememberedValue2 = new HeaderLambda(vm, 0);
                    composer.updateRememberedValue(rememberedValue2);
                }
                Function0 onRetry = (Function0) rememberedValue2;
                boolean changed1 = composer.changedInstance(vm);
                Object rememberedValue3 = composer.rememberedValue();
                if (changed1 || rememberedValue3 == Composer.Empty) {
                    rememberedValue3 = new HeaderLambda(vm, 1);
                    composer.updateRememberedValue(rememberedValue3);
                }
                // dirty & 1008 forwards the strings and navController slots (bits 4-9) in place. Slot
                // 0 stays empty, so StatusContent compares the status itself, as it does onRetry
                // and onDismiss.
                StatusContent(status, strings, navController, onRetry, (Function0) rememberedValue3, composer, (dirty & 1008));
                // end(false) closes the replace group, and end(true) below closes the node opened
                // by startReusableNode.
                composer.end(false);
            } else {
                composer.startReplaceGroup(1193848233);
                // (dirty >> 3) & 112 moves navController from slot 2 (bits 7-9) into ItemCard's slot 1
                // (bits 4-6).
                ItemCard(state, navController, composer, (dirty >> 3) & 112);
                composer.end(false);
            }
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ContentScaffoldLambda(vm, strings, navController, innerPadding, flags, 4);
        }
    }

    /**
     * Builds a Scaffold over the themed full-size background, padded with a single non-zero value
     * of 70. The first composable lambda gets the keyboard controller, vm, both State arguments,
     * strings, the current items and haptics. The second gets vm, strings and navController.
     */
    public static final void ContentBody(final HomeViewModel vm, final Provider strings, final Host navController, final State isInSelectionMode, final State swipeItemDirection, ComposerImpl composer, final int flags) {
        composer.startRestartGroup(-1748052131);
        // The vm and strings slots are always recomputed, and only navController respects a slot
        // the caller has already filled. The two State arguments get no change check, so their
        // slots hold whatever the caller passed.
        int dirty = (composer.changedInstance(vm) ? 4 : 2) | flags | (composer.changed(strings.ordinal()) ? 32 : 16);
        if ((flags & 384) == 0) {
            dirty |= composer.changedInstance(navController) ? 256 : 128;
        }
        // 9363 tests the unchanged bit of all five slots, so a skip also needs the caller to have
        // set the unchanged bits for both State slots.
        if (composer.shouldExecute(dirty & 1, (dirty & 9363) != 9362)) {
            // Haptics and the keyboard controller come from composition locals and are captured by
            // the first scaffold lambda.
            Haptics haptic = (Haptics) composer.consume(LocalProvider.HapticFeedback);
            KeyboardController navigator = (KeyboardController) composer.consume(LocalProvider.Navigator);
            ItemState currentItemList = vm.getItem();
            Scaffolds.Scaffold(
                    Paddings.padding(
                            ComposeUtilsKt.applyBackgroundModifier(
                                    SizeModifiers.FillWholeMaxSize, ((ColorScheme) composer.consume(ColorSchemes.LocalColorScheme)).background, Shapes.RECTANGLE),
                            0.0f, 0.0f, 0.0f, 70.0f, 7),
                    ComposeHelpers.rememberComposableLambda(302579489, new BookLanguageLambda(navigator, vm, isInSelectionMode, swipeItemDirection, strings, currentItemList, haptic), composer),
                    null, null, null, 0, 0L, 0L, null,
                    ComposeHelpers.rememberComposableLambda(-572348884, new HomeContentLambda(vm, strings, navController, 3), composer),
                    composer, 805306416, 508);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ComposeWrapper(vm, strings, navController, isInSelectionMode, swipeItemDirection, flags, 0);
        }
    }

    /**
     * Draws a full-width row inside the system-bar insets, with vertically centred content: a
     * title, a weight-1 spacer that takes the free width, then two action groups. The first group
     * calls onShowLanguageSelectionUi and the second calls onDownloadLogo.
     */
    public static final void LanguageHeader(final BookLanguage language, final Function0 onDownloadLogo, final Function0 onShowLanguageSelectionUi, ComposerImpl composer, final int flags) {
        composer.startRestartGroup(1330679455);
        int dirty = flags | (composer.changed(language) ? 4 : 2) | (composer.changedInstance(onDownloadLogo) ? 32 : 16) | (composer.changedInstance(onShowLanguageSelectionUi) ? 256 : 128);
        // All three slots are computed unconditionally. 147 is 1+2+16+128, and 146 means every
        // argument is unchanged and bit 0 is clear.
        if (composer.shouldExecute(dirty & 1, (dirty & 147) != 146)) {
            Modifier background = SizeModifiers.fillMaxWidth(EmptyModifier.INSTANCE, 1.0f);
            WeakHashMap insetsCache = InsetsCache.CACHE;
            Modifier modifier = Defaults.withPadding(background, InsetsHolder.current(composer).systemBars);
            VerticalAlign vertical = Alignments.CENTER_VERTICALLY;
            LayoutPolicy rowMeasurePolicy = RowLayouts.rowMeasurePolicy(Arrangements.HORIZONTAL_START, vertical, composer, 54);
            int k = Long.hashCode(composer.compoundKeyHash);
            LocalMap localMap = composer.currentCompositionLocalMap();
            Modifier materialized = ComposeSupport.materializeModifier(composer, modifier);
            ComposeNodes.Companion.getClass();
            NodeFactory uiNodeConstructor = ComposeUiNodeSetters.Constructor;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(uiNodeConstructor);
            } else {
                composer.useNode();
            }
            Updater.set(ComposeUiNodeSetters.SetMeasurePolicy, composer, rowMeasurePolicy);
            Updater.set(ComposeUiNodeSetters.SetResolvedCompositionLocals, composer, localMap);
            Integer keyHashValue = k;
            Updater.set(ComposeUiNodeSetters.SetCompositeKeyHash, composer, keyHashValue);
            Updater.applyNodeSetter(composer, ComposeUiNodeSetters.ApplyOnDeferredAttach);
            Updater.set(ComposeUiNodeSetters.SetModifier, composer, materialized);
            String string;
            // For AllBooks, the title is the home_header string resource, read inside its group.
            // Any other language closes an empty group and uses getName directly.
            if (Intrinsics.areEqual(language, BookLanguage.AllBooks.INSTANCE)) {
                composer.startReplaceGroup(306342884);
                string = ScreenHelpers.stringResource(R.string.home_header, composer);
                composer.end(false);
            } else {
                composer.startReplaceGroup(306344767);
                composer.end(false);
                string = language.getName();
            }
            // The title is drawn at 28 sp in the secondary font family, using the theme's
            // onBackground color.
            long j = UiExtensions.sp(28);
            Texts.text(string, null, ((ColorScheme) composer.consume(ColorSchemes.LocalColorScheme)).onBackground, j, null, null, AppFonts.secondaryFamily, 0L, null, 0L, 0, false, 0, 0, null, composer, 12607488, 0, 261994);
            Spacers.spacer(composer, new FillWeight(1.0f, true));
            // dirty >> 6 & 14 moves onShowLanguageSelectionUi from slot 2 into slot 0 of this call.
            // The next line does the same for onDownloadLogo from slot 1.
            AlignmentCompanion.ColumnGroup(dirty >> 6 & 14 | 0x180000, Defaults.ARRANGEMENT_END, onShowLanguageSelectionUi, composer, null, null, null, false);
            AlignmentCompanion.ColumnGroup(dirty >> 3 & 14 | 0x180000, Defaults.ARRANGEMENT_START, onDownloadLogo, composer, null, null, null, false);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ThreeArgLambda((Object) language, (Object) onDownloadLogo, (Object) onShowLanguageSelectionUi, flags, 5);
        }
    }

    /**
     * The slots follow the order of the change checks, not the parameter order: onDismissRequest
     * 4/2, content 32/16, title 256/128, layout 2048/1024. The function builds a full-width column
     * inside the system-bar insets that holds an outlined field showing title. Edits go to
     * content, the IME action goes to layout, and a one-time effect receives the field's focus
     * handle.
     */
    public static final void TitledDialog(final int flags, final Function0 onDismissRequest, final Function0 layout, final Function1 content, ComposerImpl composer, final String title) {
        composer.startRestartGroup(2029957372);
        int dirty = flags | (composer.changedInstance(onDismissRequest) ? 4 : 2) | (composer.changedInstance(content) ? 32 : 16) | (composer.changed(title) ? 256 : 128) | (composer.changedInstance(layout) ? 2048 : 1024);
        // 1171 covers bit 0 and the unchanged bits of all four slots.
        if (composer.shouldExecute(dirty & 1, (dirty & 1171) != 1170)) {
            EmptyModifier baseModifier = EmptyModifier.INSTANCE;
            Modifier fullWidth = SizeModifiers.fillMaxWidth(baseModifier, 1.0f);
            WeakHashMap insetsCache = InsetsCache.CACHE;
            Modifier modifier = Defaults.withPadding(fullWidth, InsetsHolder.current(composer).systemBars);
            LayoutPolicy measurePolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.VERTICAL_TOP, Alignments.START, composer, 0);
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            LocalMap composition = composer.currentCompositionLocalMap();
            Modifier materialized = ComposeSupport.materializeModifier(composer, modifier);
            ComposeNodes.Companion.getClass();
            NodeFactory uiNodeConstructor = ComposeUiNodeSetters.Constructor;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(uiNodeConstructor);
            } else {
                composer.useNode();
            }
            Updater.set(ComposeUiNodeSetters.SetMeasurePolicy, composer, measurePolicy);
            Updater.set(ComposeUiNodeSetters.SetResolvedCompositionLocals, composer, composition);
            Integer keyHashValue = keyHash;
            Updater.set(ComposeUiNodeSetters.SetCompositeKeyHash, composer, keyHashValue);
            Updater.applyNodeSetter(composer, ComposeUiNodeSetters.ApplyOnDeferredAttach);
            Updater.set(ComposeUiNodeSetters.SetModifier, composer, materialized);
            Object rememberedValue = composer.rememberedValue();
            // The focus handle is created once and shared by the field modifier and the effect at
            // the end.
            if (rememberedValue == Composer.Empty) {
                rememberedValue = new FocusHandle();
                composer.updateRememberedValue(rememberedValue);
            }
            FocusHandle focusHandle = (FocusHandle) rememberedValue;
            Modifier fieldModifier = Effects.withFocus(SizeModifiers.fillMaxWidth(baseModifier, 1.0f), focusHandle);
            LocalKey paletteKey = ColorSchemes.LocalColorScheme;
            long focusedContainer = ((ColorScheme) composer.consume(paletteKey)).surfaceContainerHigh;
            long unfocusedContainer = ((ColorScheme) composer.consume(paletteKey)).surfaceContainerHigh;
            long dimAccent = ColorValues.withAlpha(0.8f, ((ColorScheme) composer.consume(paletteKey)).primary);
            long accent = ((ColorScheme) composer.consume(paletteKey)).primary;
            long transparent = ColorValues.TRANSPARENT;
            long unspecified = ColorValues.UNSPECIFIED;
            // The copy puts primary first, surfaceContainerHigh in both container positions,
            // primary at 0.8 alpha in the ninth position and transparent in the twelfth and
            // thirteenth. Every other color is passed as unspecified.
            FieldColors colors = FieldColorDefaults.defaults((ColorScheme) composer.consume(paletteKey), composer)
                    .copy(accent, unspecified, unspecified, unspecified, focusedContainer, unfocusedContainer, unspecified, unspecified, dimAccent, unspecified, null, transparent, transparent,
                    unspecified, unspecified, unspecified, unspecified, unspecified, unspecified, unspecified, unspecified, unspecified, unspecified, unspecified, unspecified, unspecified, unspecified, unspecified,
                    unspecified, unspecified, unspecified, unspecified, unspecified, unspecified, unspecified, unspecified, unspecified, unspecified, unspecified, unspecified, unspecified, unspecified, unspecified);
            KeyboardSettings keyboardSettings = new KeyboardSettings(119);
            // 7168 covers layout's slot (bits 10-12), and 2048 is its changed bit, so the IME
            // adapter is rebuilt only when layout changes.
            int layoutChanged = (dirty & 7168) == 2048 ? 1 : 0;
            Object rememberedValue2 = composer.rememberedValue();
            if (layoutChanged != 0 || rememberedValue2 == Composer.Empty) {
                rememberedValue2 = new ActionAdapter(1, layout);
                composer.updateRememberedValue(rememberedValue2);
            }
            Function1 onImeAction = (Function1) rememberedValue2;
            KeyboardHandlers keyboardHandlers = new KeyboardHandlers(onImeAction, 47);
            CornerShape shape = RoundedCornerShapes.RoundedCornerShape(24.0f);
            // The same test applies to content's slot: mask 112 covers bits 4-6, and 32 means
            // changed.
            int contentChanged = (dirty & 112) == 32 ? 1 : 0;
            Object rememberedValue3 = composer.rememberedValue();
            if (contentChanged != 0 || rememberedValue3 == Composer.Empty) {
                rememberedValue3 = new ValueChangeAdapter(content, 2);
                composer.updateRememberedValue(rememberedValue3);
            }
            // dirty >> 6 & 14 moves title's slot into slot 0, matching title's first position in this
            // call.
            TextFields.outlinedField(title, (Function1) rememberedValue3, fieldModifier, false, null, Defaults.FIELD_LABEL, Defaults.FIELD_ICON,
                    ComposeHelpers.rememberComposableLambda(837783273, new ThreeArgLambda(title, content, onDismissRequest, 6), composer), null, keyboardSettings,
                    keyboardHandlers, 0, 0, shape, colors, composer, dirty >> 6 & 14 | 0x36c00000);
            // Adds 5.6 units of vertical space below the field.
            Spacers.spacer(composer, SizeModifiers.height(baseModifier, 5.6f));
            Object rememberedValue4 = composer.rememberedValue();
            if (rememberedValue4 == Composer.Empty) {
                // This block is built only on first composition and is keyed on Unit, which never
                // changes.
                rememberedValue4 = new ScrollStateEffect(focusHandle, null, 5);
                composer.updateRememberedValue(rememberedValue4);
            }
            EffectHelpers.launchedEffect((Function2) rememberedValue4, composer, Unit.INSTANCE);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new TitledDialogLambda(onDismissRequest, content, title, layout, flags);
        }
    }

    /**
     * Shows a dropdown 295 wide over the themed full-size background, padded by 8 on two sides.
     * Its item callback captures state and navController and is rebuilt when either instance
     * changes.
     */
    public static final void ItemCard(final ItemState state, final Host navController, ComposerImpl composer, final int flags) {
        composer.startRestartGroup(2120986908);
        int dirty;
        if ((flags & 6) == 0) {
            dirty = (composer.changedInstance(state) ? 4 : 2) | flags;
        } else {
            dirty = flags;
        }
        if ((flags & 48) == 0) {
            dirty |= composer.changedInstance(navController) ? 32 : 16;
        }
        // 19 is bit 0 plus the unchanged bits of both slots, so the body is skipped only when both
        // arguments are unchanged.
        if (composer.shouldExecute(dirty & 1, (dirty & 19) != 18)) {
            Modifier modifier = Paddings.padding(
                    ComposeUtilsKt.applyBackgroundModifier(
                            SizeModifiers.FillWholeMaxSize, ((ColorScheme) composer.consume(ColorSchemes.LocalColorScheme)).background, Shapes.RECTANGLE),
                    8.0f, 0.0f, 8.0f, 0.0f, 10);
            MenuWidth menuWidth = new MenuWidth(295.0f);
            boolean changed = composer.changedInstance(state) | composer.changedInstance(navController);
            Object rememberedValue = composer.rememberedValue();
            if (changed || rememberedValue == Composer.Empty) {
                rememberedValue = new ItemAction(17, state, navController);
                composer.updateRememberedValue(rememberedValue);
            }
            Dropdowns.show(menuWidth, modifier, null, null, null, null, null, false, null, (Function1) rememberedValue, composer, 0, 0);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ItemCardLambda(flags, 4, state, navController);
        }
    }
}
