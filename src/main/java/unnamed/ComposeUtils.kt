/*
 * Gathers top-level helpers that cover two areas: Compose screens and dialogs for choosing the
 * reader mode and the book language, and low-level support for the Compose slot table,
 * invalidation lists, coroutine resumption, constraint solving, bitmap configs and serialization
 * errors. ReaderStartPreference reads the reader preference and opens ReaderModeSelector, which
 * hands its option list to ChoiceSettingItem, which forwards to AlertDialog. ReaderScreenHost owns
 * a visible flag that it shares with LanguageDialogHost and with its top bar. Every composable
 * here follows the same protocol: open a restart group, build dirty flags, either run the body or
 * skip to the group end, close the group, then store a restart block. Values kept with
 * rememberedValue are read back by position in the slot table, so the order of remember calls
 * inside a body must stay the same from one composition to the next.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.LocaleList
import android.os.Trace
import android.view.View
import com.norrovex.myne.R
import com.norrovex.myne.helpers.book.BookLanguage
import java.util.ArrayList
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.serialization.SerializationException

/**
 * Returns the empty modifier when condition is false or HandwritingSupport reports no support.
 * Otherwise a HandwritingElement wrapping layout is always appended. When useTarget is true, a
 * PaddedHandwritingElement is chained in front of it, so the padded element comes first in the
 * modifier chain.
 */
fun applyOptionalModifier(condition: Boolean, useTarget: Boolean, layout: () -> Unit): Modifier {
    val base = EmptyModifier.INSTANCE
    if (!condition || !HandwritingSupport.isSupported) return base
    return (if (useTarget) PaddedHandwritingElement(DefaultEmptyHolder) else base).then(HandwritingElement(layout))
}

/**
 * Never returns normally, because every path ends in a SerializationException. A null subClassName
 * selects the short message about a missing class discriminator. Any other name, even an empty
 * one, selects the long message that names both the subclass and the base class's simple name.
 */
fun throwSubtypeNotRegistered(baseClass: KClass<*>, subClassName: String?) {
    val scope = "in the polymorphic scope of '" + baseClass.simpleName + "'"
    throw SerializationException(
        if (subClassName == null)
            StringConcat.concat('.', "Class discriminator was missing and no default serializers were registered ", scope)
        else
            "Serializer for subclass '" + subClassName + "' is not found " + scope +
                ".\nCheck if class with serial name '" + subClassName +
                "' exists and serializer is registered in a corresponding SerializersModule.\nTo be registered automatically, class '" +
                subClassName + "' has to be '@Serializable', and the base class '" + baseClass.simpleName +
                "' has to be sealed and '@Serializable'."
    )
}

/**
 * Maps a stored integer to a Bitmap.Config: 0 gives ARGB_8888, 1 ALPHA_8, 2 RGB_565, 3 RGBA_F16
 * and 4 HARDWARE. Every other value, negative or above 4, falls through to ARGB_8888, so 0 and
 * unknown codes give the same config.
 */
fun toBitmapConfig(value: Int): Bitmap.Config {
    if (value == 0) return Bitmap.Config.ARGB_8888
    if (value == 1) return Bitmap.Config.ALPHA_8
    if (value == 2) return Bitmap.Config.RGB_565
    if (value == 3) return Bitmap.Config.RGBA_F16
    if (value == 4) return Bitmap.Config.HARDWARE
    return Bitmap.Config.ARGB_8888
}

/**
 * Callers may call this on any API level; on older devices the value is dropped silently and
 * nothing is recorded.
 */
fun traceCounter(name: String, value: Long) {
    // Trace counters are only available from API 29
    if (Build.VERSION.SDK_INT >= 29) {
        Trace.setCounter(name, value)
    }
}

/**
 * Wraps AlertDialogs.AlertDialog and fills in theme defaults. Bit 0x40 of defaults marks
 * optionalContent as omitted, and it then becomes null. The dirty mask follows the Compose
 * changed-flag layout: bit 0 forces execution, and each parameter owns a three-bit slot starting
 * at bit 1. In a slot, 2 means the value matched the previous composition, 4 means it differed,
 * and 0 means the caller did not know, so the composer must compare.
 */
fun ChoiceSettingItem(
    layout: () -> Unit,
    lambda: ComposableLambdaImpl,
    modifier: Modifier?,
    intent: ((ComposerImpl, Int) -> Any?)?,
    secondContent: ((ComposerImpl, Int) -> Any?)?,
    optionalContent: ((ComposerImpl, Int) -> Any?)?,
    shape: Shape?,
    colorA: Long,
    colorB: Long,
    colorC: Long,
    colorD: Long,
    extra: DialogProperties?,
    composer: ComposerImpl,
    changed: Int,
    defaults: Int
) {
    composer.startRestartGroup(94478519)
    // The composer compares layout's instance only when the caller left its slot at 0. Otherwise
    // the caller's bits are trusted unchanged, which saves a slot-table read.
    var dirty: Int = if ((changed and 6) == 0) {
        (if (composer.changedInstance(layout)) 4 else 2) or changed
    } else {
        changed
    }
    // The same compare-if-unknown rule applies to lambda. The constant or-ed in afterwards sets
    // bits for a slot whose parameter is never compared in this function.
    dirty = (if ((changed and 0x30) == 0) dirty or (if (composer.changedInstance(lambda)) 32 else 16) else dirty) or 0x180
    dirty = (if ((changed and 0xc00) == 0) dirty or (if (composer.changedInstance(intent)) 2048 else 1024) else dirty) or 0x6000
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (composer.changedInstance(secondContent)) 131072 else 65536)
    }
    // A nonzero optionalDefaulted means the caller omitted optionalContent. Its slot is then
    // filled with fixed bits and never compared, because the value will be replaced by null below.
    val optionalDefaulted = defaults and 0x40
    var optional = optionalContent
    if (optionalDefaulted != 0) {
        dirty = dirty or 0x180000
    } else if ((0x180000 and changed) == 0) {
        dirty = dirty or (if (composer.changedInstance(optionalContent)) 1048576 else 524288)
    }
    // The slots tested on these lines get only their low bit when the caller gave no information.
    // That marks them as unchanged, so these parameters alone never force the body to run again.
    if ((0xc00000 and changed) == 0) {
        dirty = dirty or 0x400000
    }
    if ((0x6000000 and changed) == 0) {
        dirty = dirty or 0x2000000
    }
    if ((0x30000000 and changed) == 0) {
        dirty = dirty or 0x10000000
    }
    var resolvedModifier: Modifier?
    var resolvedProperties: DialogProperties?
    var resolvedShape: Shape?
    var resolvedColorA = colorA
    var resolvedColorB = colorB
    var resolvedColorC = colorC
    var resolvedColorD = colorD
    // The body runs unless the force bit is clear and every slot's low bit reports an unchanged
    // value. 306783378 is 0x12492492, which is the mask 0x12492493 without the force bit, so it is
    // exactly the all-unchanged pattern.
    if (composer.shouldExecute(dirty and 1, (0x12492493 and dirty) != 306783378)) {
        composer.startDefaults()
        val cleaned: Int
        // When bit 0 of changed is set and the composer does not report its defaults as invalid,
        // the arguments are kept as passed and the defaults group is skipped instead of
        // recomputed.
        if ((changed and 1) != 0 && !composer.defaultsInvalid) {
            composer.skipToGroupEnd()
            cleaned = dirty and 0x803fffff.toInt()
            resolvedModifier = modifier
            resolvedShape = shape
            resolvedProperties = extra
        } else {
            // This branch takes shape and the four colors from the dialog tokens through the
            // composer, and creates a fresh DialogProperties and the empty modifier. optional
            // alone follows its defaulted bit.
            optional = if (optionalDefaulted != 0) null else optional
            resolvedShape = ShapeResolver.fromToken(ComposeConstants.dialogContainerShape, composer)
            resolvedColorA = ColorSchemes.fromToken(ComposeConstants.dialogContainerColor, composer)
            resolvedColorB = ColorSchemes.fromToken(ComposeConstants.dialogIconColor, composer)
            cleaned = dirty and 0x803fffff.toInt()
            resolvedColorC = ColorSchemes.fromToken(ComposeConstants.dialogTitleColor, composer)
            resolvedColorD = ColorSchemes.fromToken(ComposeConstants.dialogTextColor, composer)
            resolvedProperties = DialogProperties()
            resolvedModifier = EmptyModifier.INSTANCE
        }
        // endDefaults pairs with startDefaults above. Both branches reach it before the dialog is
        // emitted, which keeps the defaults group balanced.
        composer.endDefaults()
        // Masking with 0x7ffffffe clears bit 0 (the force bit) and bit 31 before the flags go down
        // to AlertDialog. 3456 is passed as its own defaults mask.
        AlertDialogs.AlertDialog(
            layout, lambda, resolvedModifier, intent, secondContent, optional, resolvedShape,
            resolvedColorA, resolvedColorB, resolvedColorC, resolvedColorD, resolvedProperties,
            composer, cleaned and 0x7ffffffe, 3456
        )
    } else {
        composer.skipToGroupEnd()
        resolvedModifier = modifier
        resolvedShape = shape
        resolvedProperties = extra
    }
    // A non-null scope receives a block that holds the resolved arguments together with the
    // caller's original changed and defaults. A restart therefore begins again from the caller's
    // flags, not from the dirty mask computed here.
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.block = AlertDialogRestart(
            layout, lambda, resolvedModifier, intent, secondContent, optional, resolvedShape,
            resolvedColorA, resolvedColorB, resolvedColorC, resolvedColorD, resolvedProperties, changed, defaults, 1
        )
    }
}

/**
 * Keeps the content for each state of the brush transition composed, so the outgoing and incoming
 * states are shown together while the transition runs. items lists the states on screen, and chips
 * maps each state to a remembered composable. onSelect gives each state a key: two states with
 * equal keys share one position and one movable group. selector turns the content scope into a
 * ContentTransform, and its sizeTransform decides whether the container animates its size.
 */
fun LanguageChipGroup(
    brush: Transition,
    modifier: Modifier,
    selector: (Any?) -> Any?,
    data: Alignment,
    onSelect: (Any?) -> Any?,
    lambda: ComposableLambdaImpl,
    composer: ComposerImpl,
    changed: Int
) {
    composer.startRestartGroup(511725103)
    // brush, modifier and data are compared with changed (equality), while the three function
    // parameters are compared by instance.
    var dirty: Int = if ((changed and 6) == 0) {
        (if (composer.changed(brush)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.changed(modifier)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.changedInstance(selector)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.changed(data)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.changedInstance(onSelect)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (composer.changedInstance(lambda)) 131072 else 65536)
    }
    if (composer.shouldExecute(dirty and 1, (0x12493 and dirty) != 74898)) {
        composer.consume(CompositionLocals.LocalLayoutDirection)
        // A value of 4 means brush's slot reported a different transition object. The scope, the
        // items list and the chip map below are then all rebuilt instead of reused, because they
        // were built around the old transition.
        val transitionChanged = dirty and 0xe
        val empty = Composer.Empty
        var scopeValue = composer.rememberedValue()
        if (transitionChanged == 4 || scopeValue === empty) {
            scopeValue = AnimatedContentScope(brush, data)
            composer.updateRememberedValue(scopeValue)
        }
        val scope = scopeValue as AnimatedContentScope
        var itemsValue = composer.rememberedValue()
        if (transitionChanged == 4 || itemsValue === empty) {
            val created = SnapshotStateList()
            itemsValue = created
            // The list is seeded with the transition's current state, so the first composition
            // shows that state even before any target is set.
            created.addAll(arrayOf<Any?>(brush.transitionState.currentState).asList())
            composer.updateRememberedValue(itemsValue)
        }
        val items = itemsValue as SnapshotStateList
        var chipsValue = composer.rememberedValue()
        if (transitionChanged == 4 || chipsValue === empty) {
            chipsValue = MutableScatterMap()
            composer.updateRememberedValue(chipsValue)
        }
        val chips = chipsValue as MutableScatterMap
        val current = brush.transitionState
        val wanted = brush.targetState

        // If the current state has dropped out of items, the list is reset to that state alone so
        // that something valid is always shown.
        if (!items.contains(current.currentState)) {
            items.clear()
            items.add(current.currentState)
        }
        // The transition has settled, so items collapses to the single current state. For example,
        // [A, B] with current and target both B becomes [B]. The scope's alignment also takes the
        // latest data here.
        if (current.currentState == wanted.value) {
            if (items.size != 1 || items[0] != current.currentState) {
                items.clear()
                items.add(current.currentState)
            }
            if (chips.size != 1 || chips.containsKey(current.currentState)) {
                chips.clear()
            }
            scope.contentAlignment = data
        }
        // Worked case: items [A], current A and target C. If onSelect(A) differs from onSelect(C),
        // the search ends with index -1 and C is appended, giving [A, C]. If the keys are equal, C
        // replaces A in place and keeps A's position.
        if (current.currentState != wanted.value && !items.contains(wanted.value)) {
            // Replace the entry whose key matches the new target, or append it
            val iterator = items.listIterator()
            var index = 0
            while (true) {
                if (!iterator.hasNext()) {
                    index = -1
                    break
                }
                if (onSelect(iterator.next()) == onSelect(wanted.value)) break
                index++
            }
            if (index == -1) items.add(wanted.value) else items.set(index, wanted.value)
        }
        // When the map already holds both the target and the current state, it is reused. Each
        // branch opens its own replace group, so the composer can tell the two slot layouts apart.
        if (chips.containsKey(wanted.value) && chips.containsKey(current.currentState)) {
            composer.startReplaceGroup(1968995539)
            composer.end(false)
        } else {
            composer.startReplaceGroup(1966410449)
            // The whole map is rebuilt from items, with one remembered composable per state. Each
            // composable captures the items list and the scope so the content can follow the
            // transition.
            chips.clear()
            val count = items.size
            for (i3 in 0 until count) {
                val item = items[i3]
                chips.set(
                    item,
                    ComposeHelpers.rememberComposableLambda(
                        -23915175, AnimatedContentItem(brush, item, selector, scope, items, lambda), composer
                    )
                )
            }
            composer.end(false)
        }
        val segment = brush.segment
        // The ContentTransform is recomputed only when the segment or the scope changes, so
        // selector runs once per transition segment and not on every recomposition.
        val scopeChanged = composer.changed(scope)
        val segmentChanged = composer.changed(segment) or scopeChanged
        var transformValue = composer.rememberedValue()
        if (segmentChanged || transformValue === empty) {
            transformValue = selector(scope) as ContentTransform
            composer.updateRememberedValue(transformValue)
        }
        val contentTransform = transformValue as ContentTransform
        val scopeTransition = scope.transition
        val flagChanged = composer.changed(scope)
        var flagValue = composer.rememberedValue()
        // The flag is remembered per scope and starts false for each new scope.
        if (flagChanged || flagValue === empty) {
            flagValue = RuntimeHelpers.mutableStateOf(false)
            composer.updateRememberedValue(flagValue)
        }
        val flag = flagValue as State
        val sizeTransform = RuntimeHelpers.rememberUpdatedState(contentTransform.sizeTransform, composer)
        // Once the scope's transition settles, the flag is cleared. While it runs, the flag is set
        // only if a size transform exists. If neither case applies, the flag keeps its previous
        // value, so size animation stays on for the rest of a running transition.
        if (scopeTransition.transitionState.currentState == scopeTransition.targetState.value) {
            flag.value = false
        } else if (sizeTransform.value != null) {
            flag.value = true
        }
        val animateSize = flag.value as Boolean
        var sizeModifier: Modifier = EmptyModifier.INSTANCE
        val sizeAnimation: DeferredAnimation?
        if (animateSize) {
            composer.startReplaceGroup(1353077497)
            sizeAnimation = ComposeHelpers.createDeferredAnimation(scope.transition, VectorConverters.IntSizeConverter, null, composer, 0, 2)
            val animationChanged = composer.changed(sizeAnimation)
            var clipValue = composer.rememberedValue()
            if (animationChanged || clipValue === empty) {
                sizeTransform.value
                clipValue = ComposeSupport.clipToBounds(sizeModifier)
                composer.updateRememberedValue(clipValue)
            }
            sizeModifier = clipValue as Modifier
            composer.end(false)
        } else {
            composer.startReplaceGroup(1353343539)
            composer.end(false)
            sizeAnimation = null
        }
        // The caller's modifier comes first, then the optional clip, then the size element that
        // carries the animation, the size transform state and the scope.
        val combined = modifier.then(sizeModifier.then(SizeModifierElement(sizeAnimation, sizeTransform, scope)))
        var policyValue = composer.rememberedValue()
        // The measure policy is remembered without a key, so it is created once for this call site
        // with the scope current at that time.
        if (policyValue === empty) {
            policyValue = AnimatedContentMeasurePolicy(scope)
            composer.updateRememberedValue(policyValue)
        }
        val measurePolicy = policyValue as AnimatedContentMeasurePolicy
        val keyHash = composer.compoundKeyHash.hashCode()
        val localMap = composer.currentCompositionLocalMap
        val materialized = ComposeSupport.materializeModifier(composer, combined)
        val factory = ComposeUiNodeSetters.Constructor
        // The layout node is created while inserting and reused otherwise. The setters then apply
        // the policy, locals, key hash and modifier. The node stays open until the end(true) call
        // after the child loop.
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        Updater.set(ComposeUiNodeSetters.SetMeasurePolicy, composer, measurePolicy)
        Updater.set(ComposeUiNodeSetters.SetResolvedCompositionLocals, composer, localMap)
        Updater.setCompositeKeyHash(composer, keyHash, ComposeUiNodeSetters.SetCompositeKeyHash)
        Updater.applyNodeSetter(composer, ComposeUiNodeSetters.ApplyOnDeferredAttach)
        Updater.set(ComposeUiNodeSetters.SetModifier, composer, materialized)
        composer.startReplaceGroup(-860173498)
        val size = items.size
        for (i4 in 0 until size) {
            val item = items[i4]
            // Each child sits in a movable group keyed by onSelect(item), so a state's composition
            // moves with it when items is reordered or an entry is replaced. A state with no entry
            // in chips emits an empty replace group.
            composer.startMovableGroup(-2026002954, onSelect(item))
            @Suppress("UNCHECKED_CAST")
            val content = chips.get(item) as ((ComposerImpl, Int) -> Any?)?
            if (content == null) {
                composer.startReplaceGroup(1618454323)
            } else {
                composer.startReplaceGroup(-2026001778)
                content(composer, 0)
            }
            composer.end(false)
            composer.end(false)
        }
        // Closes the replace group opened before the loop, then the layout node itself. The order
        // must mirror the starts above.
        composer.end(false)
        composer.end(true)
    } else {
        composer.skipToGroupEnd()
    }
    val restartScope = composer.endRestartGroup()
    if (restartScope != null) {
        restartScope.block = AnimatedContentRestart(brush, modifier, selector, data, onSelect, lambda, changed)
    }
}

/**
 * Draws a 70 by 60 card with 6 padding and 14 rounded corners that calls onClick. Selected labels
 * use primary and onPrimary; the others use secondaryContainer and onSecondaryContainer. Only the
 * container color goes into the card colors, while the content color is handed to the label
 * content together with the language.
 */
fun LanguageLabel(language: BookLanguage, selected: Boolean, onClick: () -> Unit, composer: ComposerImpl, changed: Int) {
    composer.startRestartGroup(1512394753)
    // All three arguments are compared every time, without checking whether the caller's changed
    // already carried bits for them.
    val dirty = (if (composer.changed(language)) 4 else 2) or changed or
        (if (composer.changed(selected)) 32 else 16) or
        (if (composer.changedInstance(onClick)) 256 else 128)
    // Example with changed at 0 and all three arguments equal to their previous values: dirty is 2
    // | 16 | 128 = 146, the mask 0x93 keeps all of it, and the body is skipped.
    if (composer.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
        val containerColor: Long
        val contentColor: Long
        if (selected) {
            composer.startReplaceGroup(1545316970)
            val colorScheme = ColorSchemes.LocalColorScheme
            containerColor = (composer.consume(colorScheme) as ColorScheme).primary
            contentColor = (composer.consume(colorScheme) as ColorScheme).onPrimary
            composer.end(false)
        } else {
            composer.startReplaceGroup(1545441652)
            val colorScheme = ColorSchemes.LocalColorScheme
            containerColor = (composer.consume(colorScheme) as ColorScheme).secondaryContainer
            contentColor = (composer.consume(colorScheme) as ColorScheme).onSecondaryContainer
            composer.end(false)
        }
        val cardModifier = Paddings.padAll(SizeModifiers.width(SizeModifiers.height(EmptyModifier.INSTANCE, 60f), 70f), 6f)
        val cardColors = CardColorDefaults.colors(containerColor, composer)
        // The expression (dirty shr 6) and 0xe moves onClick's slot from bits 7 to 9 into bits 1
        // to 3, the first slot of Card, whose first argument is onClick. For example, a changed
        // onClick sets 256, and 256 shr 6 gives 4 ("differs") for Card.
        Cards.Card(
            onClick, cardModifier, false, RoundedCornerShapes.RoundedCornerShape(14f), cardColors, null,
            ComposeHelpers.rememberComposableLambda(-439857738, LanguageLabelContent(0, contentColor, language), composer),
            composer, ((dirty shr 6) and 0xe) or 0x6000030, 228
        )
    } else {
        composer.skipToGroupEnd()
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.block = LanguageLabelRestart(language, selected, onClick, changed, 0)
    }
}

/**
 * Shows a modal bottom sheet while visible holds true, with the book detail content built from
 * language, the view, the scope, the sheet state, visible and onSelect. visible's slot bits come
 * from changed as given. The coroutine scope is created once and kept in the composer for the
 * whole life of this call site.
 */
fun LanguageDialogHost(visible: State, language: BookLanguage, onSelect: (Any?) -> Any?, composer: ComposerImpl, changed: Int) {
    composer.startRestartGroup(-626532216)
    val dirty = changed or (if (composer.changed(language)) 32 else 16) or (if (composer.changedInstance(onSelect)) 256 else 128)
    if (composer.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
        val sheetState = ModalSheets.rememberSheetState(composer)
        val empty = Composer.Empty
        var scopeValue = composer.rememberedValue()
        if (scopeValue === empty) {
            scopeValue = EffectHelpers.createCompositionScope(composer)
            composer.updateRememberedValue(scopeValue)
        }
        val coroutineScope = scopeValue as CoroutineScope
        val view = composer.consume(AndroidLocals.LocalView) as View
        // Both branches open a replace group, and the shared end after the if/else closes it.
        if (visible.value as Boolean) {
            composer.startReplaceGroup(907002986)
            // The dismiss lambda is rebuilt only when the coroutine scope instance or the sheet
            // state changes. It also receives visible, so hiding the sheet can reset the flag.
            val dismissChanged = composer.changedInstance(coroutineScope) or composer.changed(sheetState)
            var dismissValue = composer.rememberedValue()
            if (dismissChanged || dismissValue === empty) {
                dismissValue = HideSheetLambda(coroutineScope, sheetState, visible, 2)
                composer.updateRememberedValue(dismissValue)
            }
            @Suppress("UNCHECKED_CAST")
            ModalSheets.ModalBottomSheet(
                dismissValue as () -> Unit, null, sheetState, 0f, false, null, 0L, 0L, 0L, null, null, null,
                ComposeHelpers.rememberComposableLambda(
                    -1593656703, BookDetailComposable(language, view, coroutineScope, sheetState, visible, onSelect, 1), composer
                ),
                composer, 0
            )
        } else {
            composer.startReplaceGroup(904215962)
        }
        composer.end(false)
    } else {
        composer.skipToGroupEnd()
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.block = ComposableLambdaGroup(visible, language, onSelect, changed, 2)
    }
}

/**
 * Gets LanguageFilterViewModel from the nearest ViewModelStoreOwner and keeps a remembered visible
 * flag that starts false. The flag goes both to LanguageDialogHost and to the top bar content,
 * which lets the bar open the sheet. provider is compared by its ordinal.
 */
fun ReaderScreenHost(title: String, host: Host, provider: Provider, composer: ComposerImpl, changed: Int) {
    composer.startRestartGroup(1559559622)
    val dirty = changed or (if (composer.changed(title)) 4 else 2) or
        (if (composer.changedInstance(host)) 32 else 16) or
        (if (composer.changed(provider.ordinal)) 256 else 128)
    if (composer.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
        val owner = LocalViewModelStoreOwners.current(composer)
        // Errors.illegalState is called when no owner is provided; the return after it is reached
        // only if that call returns.
        if (owner == null) {
            Errors.illegalState("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            return
        }
        val factory = ViewModelFactories.create(owner, composer)
        // Owners that supply a default factory add their creation extras; every other owner gets
        // empty extras.
        val extras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else EmptyCreationExtras.INSTANCE
        val viewModel = ScreenHelpers.viewModel(LanguageFilterViewModel::class, owner, factory, extras, composer) as LanguageFilterViewModel
        val empty = Composer.Empty
        var visibleValue = composer.rememberedValue()
        if (visibleValue === empty) {
            visibleValue = RuntimeHelpers.mutableStateOf(false)
            composer.updateRememberedValue(visibleValue)
        }
        val visible = visibleValue as State
        // The current language is read from the view model on each composition and passed to the
        // sheet as the selected value.
        val value = viewModel.language.value as BookLanguage
        val viewModelChanged = composer.changedInstance(viewModel)
        var selectValue = composer.rememberedValue()
        // The selection callback is rebuilt only when a different view model instance appears, so
        // the sheet sees a stable lambda otherwise.
        if (viewModelChanged || selectValue === empty) {
            selectValue = LanguageSelectLambda(viewModel, 0)
            composer.updateRememberedValue(selectValue)
        }
        @Suppress("UNCHECKED_CAST")
        LanguageDialogHost(visible, value, selectValue as (Any?) -> Any?, composer, 6)
        val uiState = viewModel.uiState
        Scaffolds.Scaffold(
            SizeModifiers.FillWholeMaxSize,
            ComposeHelpers.rememberComposableLambda(1305527938, ComposableLambdaGroup(title, host, visible), composer),
            null, null, null, 0, 0L, 0L, null,
            ComposeHelpers.rememberComposableLambda(374164183, LanguageScreenContent(viewModel, title, uiState, provider, host), composer),
            composer, 805306422, 508
        )
    } else {
        composer.skipToGroupEnd()
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.block = LanguageScreenRestart(title, host, provider, changed, 0)
    }
}

/**
 * Provides a CallbackHolder, built from SharedDefaults.lifecycleContent, as the value of
 * translator, and renders ProviderContent with modifier, a remembered nullable state, colorA and
 * the holder. defaultContent is not a parameter, yet it takes the third dirty slot as if it were
 * one.
 */
fun BookCoverPanel(modifier: Modifier, translator: LocalKey, colorA: ComposableLambdaImpl, composer: ComposerImpl, changed: Int) {
    val defaultContent = SharedDefaults.lifecycleContent
    composer.startRestartGroup(-714464401)
    var dirty: Int = if ((changed and 6) == 0) {
        (if (composer.changed(modifier)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.changed(translator)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.changedInstance(defaultContent)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.changedInstance(colorA)) 2048 else 1024)
    }
    if (composer.shouldExecute(dirty and 1, (dirty and 0x493) != 1170)) {
        // The state starts as null and uses structural equality, so writing a value equal to the
        // current one is not treated as a change.
        var stateValue = composer.rememberedValue()
        if (stateValue === Composer.Empty) {
            val policy = StructuralEqualityPolicy.INSTANCE
            val created = SnapshotMutableState(null, policy)
            composer.updateRememberedValue(created)
            stateValue = created
        }
        val zw = stateValue as State
        // The expression (dirty shr 6) and 0xe moves defaultContent's slot (bits 7 to 9) into the
        // first slot of rememberLifecycleCallback.
        val holder = rememberLifecycleCallback(defaultContent, composer, (dirty shr 6) and 0xe)
        CompositionLocalProviders.provide(
            translator.provides(holder),
            ComposeHelpers.rememberComposableLambda(274270255, ProviderContent(modifier, zw, colorA, holder, 0), composer),
            composer, 56
        )
    } else {
        composer.skipToGroupEnd()
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.block = ProviderRestart(modifier, translator, colorA, changed, 1)
    }
}

/**
 * Offers two options loaded from resources, inbuilt first and external second, inside
 * ChoiceSettingItem. onDismiss becomes the dialog's first argument. The confirm content receives
 * onConfirm and the current choice, and the dismiss content receives onCancel.
 */
fun ReaderModeSelector(
    changed: Int,
    onDismiss: () -> Unit,
    onCancel: () -> Unit,
    onConfirm: (Any?) -> Any?,
    composer: ComposerImpl,
    selected: String
) {
    composer.startRestartGroup(-696828433)
    // onDismiss and onCancel are not compared; their slots keep whatever the caller's changed
    // says.
    val dirty = changed or (if (composer.changed(selected)) 4 else 2) or (if (composer.changedInstance(onConfirm)) 256 else 128)
    if (composer.shouldExecute(dirty and 1, (dirty and 0x493) != 1170)) {
        val list = listOf(
            ScreenHelpers.stringResource(R.string.reader_option_inbuilt, composer),
            ScreenHelpers.stringResource(R.string.reader_option_external, composer)
        )
        // The choice is remembered without a key, so it starts at selected and later values of
        // selected do not reset it while this call site stays composed.
        var stateValue = composer.rememberedValue()
        if (stateValue === Composer.Empty) {
            stateValue = RuntimeHelpers.mutableStateOf(selected)
            composer.updateRememberedValue(stateValue)
        }
        val choiceState = stateValue as State
        // The first component is the current choice as a String. The second is passed to the
        // option list together with the list and that choice, for updating it.
        val current = choiceState.component1() as String
        val setCurrent = choiceState.component2()
        // 16276 is 0x3F94, whose 0x40 bit is clear, so ChoiceSettingItem keeps the option list as
        // optionalContent and does not turn it into null.
        ChoiceSettingItem(
            onDismiss,
            ComposeHelpers.rememberComposableLambda(-2046047065, ConfirmButtonContent(24, onConfirm, current), composer),
            null,
            ComposeHelpers.rememberComposableLambda(1325752805, DismissButtonContent(onCancel), composer),
            SharedDefaults.readerDialogTitle,
            ComposeHelpers.rememberComposableLambda(2088485314, OptionListContent(list, current, setCurrent, 2), composer),
            null, 0L, 0L, 0L, 0L, null, composer, 1772598, 16276
        )
    } else {
        composer.skipToGroupEnd()
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.block = ReaderModeRestart(selected, onDismiss, onConfirm, onCancel, changed)
    }
}

/**
 * Lays out a full-width column padded by 14. It holds a 20sp title with 8 bottom padding, a
 * full-width 15sp description, a 24 spacer, a 230 by 45 Button showing label, a 14 spacer and a
 * 230 by 45 TextButton with shared content. Both click lambdas receive the current view together
 * with their callback.
 */
fun WelcomeScreen(label: String, onStart: () -> Unit, onSecondary: () -> Unit, composer: ComposerImpl, changed: Int) {
    composer.startRestartGroup(-1090257332)
    val dirty = changed or (if (composer.changed(label)) 4 else 2) or (if (composer.changedInstance(onStart)) 32 else 16) or (if (composer.changedInstance(onSecondary)) 256 else 128)
    if (composer.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
        val view = composer.consume(AndroidLocals.LocalView) as View
        val emptyModifier = EmptyModifier.INSTANCE
        val columnModifier = Paddings.padAll(SizeModifiers.fillMaxWidth(emptyModifier, 1f), 14f)
        val alignment = Alignments.welcomeAlignment
        val measurePolicy = ColumnPolicies.columnMeasurePolicy(ComposeConstants.welcomeArrangement, alignment, composer, 48)
        val keyHash = composer.compoundKeyHash.hashCode()
        val localMap = composer.currentCompositionLocalMap
        val materialized = ComposeSupport.materializeModifier(composer, columnModifier)
        val factory = ComposeUiNodeSetters.Constructor
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        Updater.set(ComposeUiNodeSetters.SetMeasurePolicy, composer, measurePolicy)
        Updater.set(ComposeUiNodeSetters.SetResolvedCompositionLocals, composer, localMap)
        Updater.set(ComposeUiNodeSetters.SetCompositeKeyHash, composer, keyHash)
        Updater.applyNodeSetter(composer, ComposeUiNodeSetters.ApplyOnDeferredAttach)
        Updater.set(ComposeUiNodeSetters.SetModifier, composer, materialized)
        val title = ScreenHelpers.stringResource(R.string.welcome_screen_title, composer)
        val titleWeight = FontWeight.TitleWeight
        val titleFont = AppFonts.secondaryFamily
        val titleSize = UiExtensions.sp(20)
        Texts.text(
            title, Paddings.padding(emptyModifier, 0f, 0f, 0f, 8f, 7), 0L, titleSize, null, titleWeight, titleFont, 0L, null, 0L, 0, false, 0, 0, null,
            composer, 14180400, 0, 261932
        )
        val description = ScreenHelpers.stringResource(R.string.welcome_screen_desc, composer)
        val descriptionFontStyle = (composer.consume(TypographyLocals.LocalTypography) as Typography).bodyStyle.spanStyle.fontStyle
        val descriptionSize = UiExtensions.sp(15)
        Texts.text(
            description, Paddings.padAxes(SizeModifiers.fillMaxWidth(emptyModifier, 1f), 20f, 0f, 2), 0L, descriptionSize, descriptionFontStyle, null, null, 0L,
            TextAlign(3), 0L, 0, false, 0, 0, null, composer, 24624, 0, 261068
        )
        Spacers.spacer(composer, SizeModifiers.height(emptyModifier, 24f))
        val viewChanged = composer.changedInstance(view)
        var startValue = composer.rememberedValue()
        val empty = Composer.Empty
        // Rebuilt when the view or onStart changes.
        if (viewChanged || (dirty and 0x70) == 32 || startValue === empty) {
            startValue = HapticClickLambda(view, onStart, 7)
            composer.updateRememberedValue(startValue)
        }
        @Suppress("UNCHECKED_CAST")
        ComponentHelpers.Button(
            startValue as () -> Unit, SizeModifiers.height(SizeModifiers.width(emptyModifier, 230f), 45f), false, null, null, null, null,
            ComposeHelpers.rememberComposableLambda(-1999232156, ButtonLabelContent(label, 2), composer), composer, 805306416
        )
        Spacers.spacer(composer, SizeModifiers.height(emptyModifier, 14f))
        // The same test for onSecondary uses bits 7 to 9: a value of 256 means a new instance.
        val secondaryChanged = composer.changedInstance(view) or ((dirty and 0x380) == 256)
        var secondaryValue = composer.rememberedValue()
        if (secondaryChanged || secondaryValue === empty) {
            secondaryValue = HapticClickLambda(view, onSecondary, 8)
            composer.updateRememberedValue(secondaryValue)
        }
        @Suppress("UNCHECKED_CAST")
        ComponentHelpers.TextButton(
            secondaryValue as () -> Unit, SizeModifiers.height(SizeModifiers.width(emptyModifier, 230f), 45f), false, null, null, null, null, null,
            SharedDefaults.secondButtonContent, composer, 805306416, 508
        )
        // Closes the column node opened by startReusableNode above.
        composer.end(true)
    } else {
        composer.skipToGroupEnd()
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.block = ComposableLambdaGroup(label as Any, onStart as Any, onSecondary as Any, changed, 17)
    }
}

/**
 * Builds the reader preference screen. A full-size box holds a background image at 0.3 alpha, a
 * gradient overlay and a column; the column contains a 300 Lottie animation in its own box, the
 * content container, a 60 spacer and, when requested, the reader mode dialog. The label shown
 * reflects the stored preference.
 */
fun ReaderStartPreference(host: Host, composer: ComposerImpl, changed: Int) {
    composer.startRestartGroup(1424492737)
    val dirty = changed or (if (composer.changedInstance(host)) 4 else 2)
    if (composer.shouldExecute(dirty and 1, (dirty and 3) != 2)) {
        val context = composer.consume(AndroidLocals.LocalContext) as Context
        val owner = LocalViewModelStoreOwners.current(composer)
        if (owner == null) {
            Errors.illegalState("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            return
        }
        val factory = ViewModelFactories.create(owner, composer)
        val extras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else EmptyCreationExtras.INSTANCE
        val viewModel = ScreenHelpers.viewModel(ReaderSettingsViewModel::class, owner, factory, extras, composer) as ReaderSettingsViewModel
        val preferences = viewModel.preferences
        // A missing "internal_reader" key counts as the inbuilt reader, because the default passed
        // is true.
        val internalReader = preferences.sharedPreferences.getBoolean("internal_reader", true)
        val readerLabel: String
        if (internalReader) {
            composer.startReplaceGroup(-1157039564)
            readerLabel = ScreenHelpers.stringResource(R.string.reader_option_inbuilt, composer)
            composer.end(false)
        } else {
            composer.startReplaceGroup(-1157037355)
            readerLabel = ScreenHelpers.stringResource(R.string.reader_option_external, composer)
            composer.end(false)
        }
        val empty = Composer.Empty
        var dialogValue = composer.rememberedValue()
        // The dialog flag is remembered once and starts false, so the dialog is closed on first
        // display.
        if (dialogValue === empty) {
            dialogValue = RuntimeHelpers.mutableStateOf(false)
            composer.updateRememberedValue(dialogValue)
        }
        val dialogState = dialogValue as State
        val fillMaxSize = SizeModifiers.FillWholeMaxSize
        val boxPolicy = Boxes.rememberBoxMeasurePolicy(Alignments.backgroundAlignment, false)
        val keyHash = composer.compoundKeyHash.hashCode()
        val localMap = composer.currentCompositionLocalMap
        val materialized = ComposeSupport.materializeModifier(composer, fillMaxSize)
        val factory2 = ComposeUiNodeSetters.Constructor
        // This is the first of three nested layout nodes: the outer box, the column and the
        // animation box. They are closed in reverse order by the end(true) calls after the
        // animation, after the dialog, and last.
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(factory2)
        } else {
            composer.useNode()
        }
        val setMeasurePolicy = ComposeUiNodeSetters.SetMeasurePolicy
        Updater.set(setMeasurePolicy, composer, boxPolicy)
        val setLocals = ComposeUiNodeSetters.SetResolvedCompositionLocals
        Updater.set(setLocals, composer, localMap)
        val setKeyHash = ComposeUiNodeSetters.SetCompositeKeyHash
        Updater.set(setKeyHash, composer, keyHash)
        val applyDeferred = ComposeUiNodeSetters.ApplyOnDeferredAttach
        Updater.applyNodeSetter(composer, applyDeferred)
        val setModifier = ComposeUiNodeSetters.SetModifier
        Updater.set(setModifier, composer, materialized)
        Images.Image(R.drawable.book_details_bg, fillMaxSize, 0.3f, composer, 14156208, 3896)
        val colorScheme = ColorSchemes.LocalColorScheme
        val topColor = (composer.consume(colorScheme) as ColorScheme).background
        val transparent = ColorValues.TRANSPARENT
        val bottomColor = (composer.consume(colorScheme) as ColorScheme).background
        // The gradient runs from the background color through transparent and back to the
        // background color, so the top and bottom edges blend into the theme while the middle
        // shows the image.
        Boxes.Box(
            applyDrawModifier(fillMaxSize, Brushes.verticalGradient(listOf(Color(topColor), Color(transparent), Color(bottomColor)))),
            composer, 0
        )
        val columnPolicy = ColumnPolicies.columnMeasurePolicy(ComposeConstants.screenArrangement, Alignments.screenAlignment, composer, 6)
        val columnKeyHash = composer.compoundKeyHash.hashCode()
        val columnLocals = composer.currentCompositionLocalMap
        val columnMaterialized = ComposeSupport.materializeModifier(composer, fillMaxSize)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(factory2)
        } else {
            composer.useNode()
        }
        Updater.set(setMeasurePolicy, composer, columnPolicy)
        Updater.set(setLocals, composer, columnLocals)
        // setKeyHashAndApply performs in one call the key-hash and deferred-attach steps that the
        // outer box ran separately.
        Updater.setKeyHashAndApply(columnKeyHash, composer, setKeyHash, composer, applyDeferred)
        Updater.set(setModifier, composer, columnMaterialized)
        val composition = RuntimeHelpers.rememberLottieComposition(LottieRawSpec(R.raw.welcome_lottie), composer)
        val progress = ModifierExtensions.animateLottieProgress(composition.value, composer)
        val base = EmptyModifier.INSTANCE
        val animationModifier = SizeModifiers.fillMaxWidth(base, 1f)
        val animationPolicy = Boxes.rememberBoxMeasurePolicy(Alignments.animationAlignment, false)
        val animationKeyHash = composer.compoundKeyHash.hashCode()
        val animationLocals = composer.currentCompositionLocalMap
        val animationMaterialized = ComposeSupport.materializeModifier(composer, animationModifier)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(factory2)
        } else {
            composer.useNode()
        }
        Updater.set(setMeasurePolicy, composer, animationPolicy)
        Updater.set(setLocals, composer, animationLocals)
        Updater.setKeyHashAndApply(animationKeyHash, composer, setKeyHash, composer, applyDeferred)
        Updater.set(setModifier, composer, animationMaterialized)
        val compositionValue = composition.value
        val progressChanged = composer.changed(progress)
        var progressValue = composer.rememberedValue()
        // The progress lambda is rebuilt only when the progress object changes, so the animation
        // keeps a stable callback between frames.
        if (progressChanged || progressValue === empty) {
            progressValue = LottieProgressLambda(progress, 3)
            composer.updateRememberedValue(progressValue)
        }
        @Suppress("UNCHECKED_CAST")
        Floats.LottieAnimation(compositionValue, progressValue as () -> Float, SizeModifiers.size(base, 300f), composer, 1573248)
        composer.end(true)
        val currentLabel = readerLabel
        val settingsViewModel = viewModel
        val showDialog = dialogState
        Scaffolds.contentContainer(
            ComposeHelpers.rememberComposableLambda(647837843, ProviderContent(currentLabel, settingsViewModel, host, showDialog), composer),
            composer, 54
        )
        Spacers.spacer(composer, SizeModifiers.height(base, 60f))
        // The dialog is emitted inside the column, so its replace group is one of the column's
        // children. The empty branch's group keeps the slot layout consistent when the flag is
        // false.
        if (showDialog.value as Boolean) {
            composer.startReplaceGroup(-315864521)
            var dismissValue = composer.rememberedValue()
            // The dismiss and cancel lambdas are remembered with no key; both only act on
            // showDialog, which stays the same remembered state for this call site.
            if (dismissValue === empty) {
                dismissValue = ToggleStateLambda(showDialog, 25)
                composer.updateRememberedValue(dismissValue)
            }
            @Suppress("UNCHECKED_CAST")
            val onDismiss = dismissValue as () -> Unit
            val saveChanged = composer.changedInstance(context) or composer.changedInstance(settingsViewModel)
            var saveValue = composer.rememberedValue()
            // The save lambda is rebuilt when the context or the view model instance changes,
            // since it captures both along with the flag.
            if (saveChanged || saveValue === empty) {
                val created = SaveReaderModeLambda(showDialog, context, settingsViewModel, 24, false)
                composer.updateRememberedValue(created)
                saveValue = created
            }
            @Suppress("UNCHECKED_CAST")
            val onSave = saveValue as (Any?) -> Any?
            var cancelValue = composer.rememberedValue()
            if (cancelValue === empty) {
                cancelValue = ToggleStateLambda(showDialog, 26)
                composer.updateRememberedValue(cancelValue)
            }
            @Suppress("UNCHECKED_CAST")
            ReaderModeSelector(3120, onDismiss, cancelValue as () -> Unit, onSave, composer, currentLabel)
        } else {
            composer.startReplaceGroup(-322081819)
        }
        composer.end(false)
        composer.end(true)
        composer.end(true)
    } else {
        composer.skipToGroupEnd()
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.block = WelcomeRestart(host, changed, 11)
    }
}

/**
 * Removes the invalidations whose location falls in [start, end) and relies on list being sorted
 * by location. Example with locations [2, 5, 9], start 6 and end 10: the search returns -3, which
 * becomes index 2, and the entry at 9 is removed, leaving [2, 5].
 */
fun removeEntriesBelow(list: MutableList<Invalidation>, start: Int, end: Int) {
    var index = binarySearchByOffset(start, list)
    // A negative result encodes -(insertion point + 1); adding one and negating turns it back into
    // the insertion point, where removal begins.
    if (index < 0) {
        index++
        index = -index
    }
    while (index < list.size && list[index].location < end) {
        list.removeAt(index)
    }
}

/**
 * Unwraps and returns the platform Bitmap held by image.
 */
fun toBitmap(image: AndroidImageBitmap): Bitmap? {
    if (image is AndroidImageBitmap) return image.bitmap
    ImageErrors.unsupported("Unable to obtain android.graphics.Bitmap")
    return null
}

/**
 * Suspends until owner reaches at least STARTED and returns at once if it is already there.
 * Otherwise it registers a Lookup observer built on a cancellable continuation and waits for that
 * continuation.
 */
suspend fun awaitStartedState(owner: LifecycleHandle) {
    if (owner.currentState.compareTo(LifecycleState.STARTED) >= 0) return
    var observer: Lookup? = null
    try {
        // observer is assigned before addObserver, so the finally block can unregister it even if
        // registration throws or the wait is cancelled.
        suspendCoroutineUninterceptedOrReturn<Unit> { uCont ->
            val cancellable = CancellableContinuationImpl(1, uCont.intercepted())
            cancellable.initCancellability()
            val created = Lookup(cancellable)
            observer = created
            owner.addObserver(created)
            cancellable.getResult()
        }
    } finally {
        // The observer is removed whether the wait completed, failed or was cancelled
        val registered = observer
        if (registered != null) {
            owner.removeObserver(registered)
        }
    }
}

/**
 * Draws brush behind the content in a rectangle, passing 0L as the color argument so the brush
 * does the painting.
 */
fun applyDrawModifier(modifier: Modifier, brush: Brush): Modifier {
    val shape = Shapes.RECTANGLE
    return modifier.then(BackgroundElement(0L, brush, shape, 1))
}

/**
 * Keeps one CallbackHolder per content and ties its disposal to the composition. The slot test in
 * bits 1 to 2 decides whether content counts as changed. At 0 (unknown), 0 xor 6 = 6 > 4, so the
 * composer compares it. At 4 (differs), the second clause is true. At 2 (same), 2 xor 6 = 4, and
 * neither clause holds.
 */
fun rememberLifecycleCallback(content: ComposableLambdaImpl, composer: ComposerImpl, changed: Int): CallbackHolder {
    val contentChanged = ((changed and 0xe) xor 6) > 4 && composer.changed(content) || (changed and 6) == 4
    var holderValue = composer.rememberedValue()
    val empty = Composer.Empty
    if (contentChanged || holderValue === empty) {
        holderValue = CallbackHolder(content)
        composer.updateRememberedValue(holderValue)
    }
    val holder = holderValue as CallbackHolder
    val holderChanged = composer.changed(holder)
    var effectValue = composer.rememberedValue()
    // The effect is keyed on the holder, so a new holder disposes the previous effect and starts a
    // new one with the new holder.
    if (holderChanged || effectValue === empty) {
        effectValue = DisposeCallbackLambda(4, holder)
        composer.updateRememberedValue(effectValue)
    }
    @Suppress("UNCHECKED_CAST")
    EffectHelpers.DisposableEffect(holder, effectValue as (Any?) -> Any?, composer)
    return holder
}

/**
 * For each axis where the parent's behavior code is not 2 and the child's is 4, pins both of the
 * child's anchors in solver at the parent's edge minus margin, then sets the position and size
 * directly. An axis that does not qualify keeps the resolution -1 set at the start.
 */
fun resolveDimensionConstraints(parent: ConstraintWidgetContainer, solver: LinearSystem, child: ConstraintWidget) {
    child.mHorizontalResolution = -1
    val baseline = child.mBaseline
    val childBehaviors = child.mListDimensionBehaviors
    val bottom = child.mBottom
    val top = child.mTop
    val right = child.mRight
    val left = child.mLeft
    child.mVerticalResolution = -1
    val parentBehaviors = parent.mListDimensionBehaviors
    if (parentBehaviors[0] != 2 && childBehaviors[0] == 4) {
        val start = left.mMargin
        // Example: parent width 400 with margins 16 and 16 gives x = 16 and width 368. A minimum
        // width of 400 raises the width to 400 while x stays 16.
        val end = parent.width - right.mMargin
        left.mSolverVariable = solver.createObjectVariable(left)
        right.mSolverVariable = solver.createObjectVariable(right)
        solver.addEquality(left.mSolverVariable, start)
        solver.addEquality(right.mSolverVariable, end)
        child.mHorizontalResolution = 2
        child.mX = start
        val width = end - start
        child.mWidth = width
        val minWidth = child.mMinWidth
        if (width < minWidth) {
            child.mWidth = minWidth
        }
    }
    if (parentBehaviors[1] != 2 && childBehaviors[1] == 4) {
        val start = top.mMargin
        val end = parent.height - bottom.mMargin
        top.mSolverVariable = solver.createObjectVariable(top)
        bottom.mSolverVariable = solver.createObjectVariable(bottom)
        solver.addEquality(top.mSolverVariable, start)
        solver.addEquality(bottom.mSolverVariable, end)
        // The baseline is pinned only when the child has a positive baseline distance or a
        // visibility of 8, and it is placed that distance below the top edge.
        if (child.mBaselineDistance > 0 || child.mVisibility == 8) {
            baseline.mSolverVariable = solver.createObjectVariable(baseline)
            solver.addEquality(baseline.mSolverVariable, child.mBaselineDistance + start)
        }
        child.mVerticalResolution = 2
        child.mY = start
        val height = end - start
        child.mHeight = height
        val minHeight = child.mMinHeight
        if (height < minHeight) {
            child.mHeight = minHeight
        }
    }
}

/**
 * Walks the subtree of group depth-first and appends every node it meets. It does not descend
 * below a node, so nodes nested inside another node are not collected.
 */
fun collectLeafNodes(reader: SlotTableReader, list: ArrayList<Any?>, group: Int) {
    val isNode = reader.isNode(group)
    val groups = reader.groups
    if (isNode) {
        list.add(reader.node(group))
        return
    }
    // Each group record is five ints; slot 3 holds the group's size
    val end = groups[group * 5 + 3] + group
    // Example: group 10 with size 4 ends at 14. A child at 11 with size 2 is visited, the walk
    // jumps to 13 with size 1, and it stops at 14.
    var child = group + 1
    while (child < end) {
        collectLeafNodes(reader, list, child)
        child += groups[child * 5 + 3]
    }
}

/**
 * True when every bit of i2 is also set in i. For example, i = 0b1011 and i2 = 0b0011 give true.
 * An i2 of 0 is true for any i.
 */
fun hasAllFlags(i: Int, i2: Int): Boolean = (i and i2) == i2

/**
 * Binary search over locations sorted in ascending order. It returns the matching index, or
 * -(insertion point + 1) when nothing matches. Example with [2, 5, 9] and 6: mid 1 moves low to 2,
 * mid 2 moves high to 1, and the result is -3. ushr keeps the midpoint non-negative if low + high
 * overflows.
 */
fun binarySearchByOffset(location: Int, list: List<Invalidation>): Int {
    var low = 0
    var high = list.size - 1
    while (low <= high) {
        val mid = (low + high) ushr 1
        val cmp = list[mid].location.compareTo(location)
        when {
            cmp < 0 -> low = mid + 1
            cmp > 0 -> high = mid - 1
            else -> return mid
        }
    }
    return -(low + 1)
}

/**
 * Delegates to the resolver's shared instance and returns whatever it yields for resId, which may
 * be null.
 */
fun getDrawableFromResource(context: Context, resId: Int): Drawable? = DrawableResolver.get().getDrawable(context, resId)

/**
 * A continuation that is not dispatched gets a new instance in mode 1. A dispatched one first
 * tries to claim its reusable instance. If nothing can be claimed, or the claimed instance cannot
 * be reset, a new instance in mode 2 is created.
 */
fun <T> getOrCreateCancellable(continuation: Continuation<T>): CancellableContinuationImpl<T> {
    if (continuation !is DispatchedContinuation<T>) return CancellableContinuationImpl(1, continuation)
    val cont = continuation.claimReusableCancellableContinuation() ?: return CancellableContinuationImpl(2, continuation)
    if (!cont.resetStateReusable()) return CancellableContinuationImpl(2, continuation)
    return cont
}

fun applyFillModifier(modifier: Modifier): Modifier {
    return modifier.then(FillElement())
}

/**
 * Adds a layout modifier whose measurement is done by the three-argument measure function.
 */
fun applyFocusModifier(modifier: Modifier, measure: (Any?, Any?, Any?) -> Any?): Modifier {
    return modifier.then(LayoutModifierElement(measure))
}

/**
 * Compares the value in slot index of the current group with expected by identity, so an equal but
 * distinct object counts as a mismatch. The slot is set to Composer.Empty before the comparison,
 * so it is cleared even when the check fails.
 */
fun validateSlot(writer: SlotWriter, index: Int, expected: Any?) {
    val address = writer.slotAddress(index)
    val slots = writer.slots
    val actual = slots[address]
    slots[address] = Composer.Empty
    if (expected === actual) return
    RuntimeErrors.composeRuntimeError("Slot table is out of sync (expected " + expected + ", got " + actual + ")")
}

/**
 * Resumes continuation with result. A dispatched continuation is either sent to its dispatcher or
 * run on this thread through the event loop. Any other continuation is resumed directly in the
 * caller.
 */
fun <T> resumeWithResult(continuation: Continuation<T>, result: Result<T>) {
    if (continuation is DispatchedContinuation<T>) {
        val dispatcher = continuation.dispatcher
        val delegate = continuation.continuation
        val exception = result.exceptionOrNull()
        // A success is stored as the raw value and a failure as CompletedExceptionally, so the
        // dispatched task can read the outcome back from state.
        val state: Any? = if (exception == null) result.getOrNull() else CompletedExceptionally(exception, false)
        if (dispatcher.isDispatchNeeded(delegate.context)) {
            continuation.state = state
            continuation.resumeMode = 1
            dispatcher.dispatch(delegate.context, continuation)
            return
        }
        val eventLoop = EventLoops.current()
        // An unconfined loop is already running on this thread: queue instead of nesting
        if (eventLoop.useCount >= 4294967296L) {
            continuation.state = state
            continuation.resumeMode = 1
            eventLoop.dispatchUnconfined(continuation)
        } else {
            // The increment is paired with the decrement in finally, so the count is restored even
            // if resuming throws.
            eventLoop.incrementUseCount(true)
            try {
                val job = delegate.context.get(Job.Key) as Job?
                if (job != null && !job.isActive) {
                    continuation.resumeWith(Result.failure(job.getCancellationException()))
                } else {
                    val countOrElement = continuation.countOrElement
                    val context = delegate.context
                    // The context's thread elements are installed for the duration of the resume.
                    // They are restored afterwards unless the undispatched completion reports that
                    // it still needs them.
                    val oldValue = ComponentHelpers.updateThreadContext(context, countOrElement)
                    val completion = if (oldValue !== ComponentHelpers.NO_THREAD_ELEMENTS) {
                        UndispatchedCompletions.updateUndispatchedCompletion(delegate, context, oldValue)
                    } else {
                        null
                    }
                    try {
                        delegate.resumeWith(result)
                    } finally {
                        if (completion == null || completion.clearThreadContext()) {
                            ComponentHelpers.restoreThreadContext(context, oldValue)
                        }
                    }
                }
                // Runs queued unconfined tasks on this thread before leaving, including any that
                // were queued by nested resumes while this one ran.
                while (eventLoop.processUnconfinedEvent()) {
                }
            } catch (e: Throwable) {
                continuation.handleFatalException(e)
            } finally {
                eventLoop.decrementUseCount(true)
            }
        }
        return
    }
    continuation.resumeWith(result)
}

/**
 * Paints a solid color clipped to shape, with no brush.
 */
fun applyBackgroundModifier(modifier: Modifier, color: Long, shape: Shape): Modifier {
    return modifier.then(BackgroundElement(color, null, shape, 2))
}

/**
 * tag may hold several comma-separated language tags. They are parsed by forLanguageTags and then
 * merged with source through combine.
 */
fun withLocaleTag(source: LocaleList, tag: String): LocaleList = source.combine(LocaleList.forLanguageTags(tag))

/**
 * The default lambdas are built once when this file's class is initialised. Every use therefore
 * shares the same object, and changedInstance sees it as unchanged across compositions.
 */
val DefaultLambdaC = ComposableLambdaImpl(813006944, ComposeLambda2(17), false)

val DefaultLambdaA = ComposableLambdaImpl(-1571120048, SingletonLambda(), false)

val DefaultLambdaK = ComposableLambdaImpl(1100178763, LambdaImpl(22), false)

val DefaultLambdaG = ComposableLambdaImpl(1964945080, LambdaImpl(19), false)

val DefaultLambdaF = ComposableLambdaImpl(1670009385, LambdaImpl(18), false)

val DefaultLambdaH = ComposableLambdaImpl(745551589, LambdaImpl(20), false)

val DefaultLambdaI = ComposableLambdaImpl(-1114819350, ComposeLambda2(18), false)

val DefaultLambdaB = ComposableLambdaImpl(-1455401925, LambdaImpl(5), false)

val DefaultLambdaD = ComposableLambdaImpl(1196990772, LambdaImpl(16), false)

val DefaultLambdaE = ComposableLambdaImpl(-910263346, LambdaImpl(17), false)

val DefaultLambdaJ = ComposableLambdaImpl(-1975395042, LambdaImpl(21), false)

val DefaultLambdaL = ComposableLambdaImpl(-760192176, ComposeLambda2(19), false)

/**
 * Each marker is its own instance; code that compares markers by identity can tell them apart even
 * though they share the second argument.
 */
val UndefinedSentinel = Sentinel("UNDEFINED", 2)

val ReusableClaimedSentinel = Sentinel("REUSABLE_CLAIMED", 2)

val DefaultCornerSize = ShapeKeyTokens.CornerLarge

val DefaultTypography = TypographyKeyTokens.LabelLarge

val EmptyHolder = Holder(3)

val NoOwnerSentinel = Sentinel("NO_OWNER", 2)

/**
 * The shared arrays can be written, so a write into EmptyFlags changes it for every reader.
 * EmptyStackTrace and EmptyLongArray have length zero and hold nothing that could be changed.
 */
val EmptyFlags = BooleanArray(3)

val EmptyStackTrace = arrayOf<StackTraceElement>()

val DefaultColor = ColorSchemeKeyTokens.OnSurface

/**
 * Refers to the same token object as DefaultColor.
 */
val DefaultColorAlias = DefaultColor

val DefaultElevation = 20f

val PrimaryColor = ColorSchemeKeyTokens.Primary

val OnSurfaceVariantColor = ColorSchemeKeyTokens.OnSurfaceVariant

val ScrimColor = ColorSchemeKeyTokens.Scrim

val EmptyLongArray = LongArray(0)

val DefaultEmptyHolder = DefaultHolder()

val DefaultSlotCache = SlotCache(1022)
