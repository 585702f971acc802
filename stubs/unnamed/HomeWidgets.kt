/*
 * Stand-in for the Compose, Material 3, activity and Coil pieces the home screen and its book cards call:
 * AnimatedVisibility (Crossfades) with its fades, the outlined text field with its colours, keyboard options and
 * actions, focus requests, the back handler, the icon button, window insets, the haptic and keyboard locals,
 * collectAsState over a navigation flow, layout weight and placeholder modifiers, the theme accessors, and Coil's
 * image request with its placeholder painter. Defaults holds windowInsetsPadding and the home screen's constant
 * content lambdas (ComposeLambda2's kinds). Like Material.kt, widgets add an entry to the composer's tree.
 */
package unnamed

import android.content.Context
import java.util.WeakHashMap
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

object Crossfades {
    /** AnimatedVisibility: content shows while visible; the entry stays either way, so places after it keep theirs. */
    @JvmStatic
    fun crossfade(
        visible: Boolean, m: Modifier?, enter: Any?, exit: Any?, label: String?, content: Any, composer: ComposerImpl,
        changed: Int, defaults: Int
    ) {
        composer.emit(UiNode("Layout")) { if (visible) content.composeWith(null, composer) }
    }
}

object EnterExit {
    @JvmStatic
    fun `enter$default`(spec: Any?, mask: Int): Any = "fadeIn"

    @JvmStatic
    fun `exit$default`(spec: Any?, mask: Int): Any = "fadeOut"
}

/** WindowInsets by name. */
data class Insets(val name: String)

class WindowInsetsHolder {
    @JvmField val systemBars = Insets("systemBars")
}

object InsetsCache {
    @JvmField val CACHE = WeakHashMap<Any, WindowInsetsHolder>()
}

object InsetsHolder {
    @JvmStatic
    fun current(composer: ComposerImpl): WindowInsetsHolder = InsetsCache.CACHE.getOrPut(composer.view) { WindowInsetsHolder() }
}

object Defaults {
    @JvmStatic
    fun withPadding(m: Modifier, insets: Insets) = m.then(Mod("windowInsetsPadding", insets.name))

    /** The first page's loading indicator. */
    @JvmField val EMPTY_CONTENT = ComposableLambdaImpl(-1, { _: Any?, c: ComposerImpl, _: Int -> c.emit(UiNode("ProgressIndicator")) }, false)
    @JvmField val ARRANGEMENT_END = ComposableLambdaImpl(-2, ComposeLambda2(5), false)
    @JvmField val ARRANGEMENT_START = ComposableLambdaImpl(-3, ComposeLambda2(6), false)
    @JvmField val FIELD_LABEL = ComposableLambdaImpl(-4, ComposeLambda2(7), false)
    @JvmField val FIELD_ICON = ComposableLambdaImpl(-5, ComposeLambda2(8), false)
}

/** FocusRequester. */
class FocusHandle {
    var focused = false
        private set

    fun requestFocus() {
        focused = true
    }
}

object Effects {
    /** BackHandler: while enabled, an entry whose action is onBack. */
    @JvmStatic
    fun visibleWhen(enabled: Boolean, onBack: () -> Any?, composer: ComposerImpl, changed: Int) {
        if (enabled) composer.emit(UiNode("BackHandler").apply { onAction = onBack })
    }

    @JvmStatic
    fun withFocus(m: Modifier, focus: FocusHandle) = m.then(Mod("focusRequester", focus))
}

/** KeyboardOptions (the ime action is folded into the mask). */
class KeyboardSettings(val mask: Int)

/** KeyboardActions: what the IME's search action runs. */
class KeyboardHandlers(@JvmField val onSearch: ((Any?) -> Any?)?, val mask: Int)

/** TextFieldColors: colours are not drawn here. */
class FieldColors {
    fun copy(vararg colors: Any?) = this
}

object FieldColorDefaults {
    @JvmStatic
    fun defaults(scheme: ColorScheme, composer: ComposerImpl) = FieldColors()
}

object TextFields {
    /** OutlinedTextField: an entry holding the value; a change goes to onValueChange, the IME action to onSearch. */
    @JvmStatic
    fun outlinedField(
        value: String, onValueChange: (String) -> Any?, m: Modifier, readOnly: Boolean, textStyle: Any?, label: Any?,
        leadingIcon: Any?, trailingIcon: Any?, supportingText: Any?, options: KeyboardSettings, actions: KeyboardHandlers,
        maxLines: Int, minLines: Int, shape: Shape?, colors: FieldColors, composer: ComposerImpl, changed: Int
    ) {
        composer.emit(UiNode("TextField").apply {
            this.value = value
            modifier = m
            this.onValueChange = onValueChange
            onAction = actions.onSearch?.let { search -> { search(null) } }
        }) {
            if (value.isEmpty()) label.compose(composer)
            leadingIcon.compose(composer)
            trailingIcon.compose(composer)
        }
    }
}

/** HapticFeedback; the screens hold it without using it. */
class Haptics

/** SoftwareKeyboardController. */
class KeyboardController {
    var visible = true
        private set

    fun hide() {
        visible = false
    }
}

object LocalProvider {
    @JvmField val HapticFeedback = LocalKey { Haptics() }
    @JvmField val Navigator = LocalKey { KeyboardController() }
}

/** A back stack's top entry, as a flow (currentBackStackEntryFlow). */
data class EntryFlow(val entries: StateFlow<List<Event>>) : Flow<Event?> {
    override suspend fun collect(collector: FlowCollector<Event?>) = entries.collect { collector.emit(it.lastOrNull()) }
}

object StateUtils {
    /** The flow's latest value as a state, collected in the composition's scope while this place lives. */
    @JvmStatic
    fun collectAsState(flow: Flow<*>, initial: Any?, context: Any?, composer: ComposerImpl, changed: Int, defaults: Int): State {
        val remembered = composer.rememberedValue()
        if (remembered is FlowState && remembered.flow == flow) return remembered.state
        return FlowState(flow, initial, composer).also { composer.updateRememberedValue(it) }.state
    }

    private class FlowState(val flow: Flow<*>, initial: Any?, val composer: ComposerImpl) : RememberHook {
        val state = RuntimeHelpers.mutableStateOf(initial)
        var job: Job? = null

        override fun onRemembered() {
            job = composer.scope.launch { flow.collect { state.value = it } }
        }

        override fun onForgotten() {
            job?.cancel()
        }

        override fun onAbandoned() {}
    }
}

object RowWeights {
    @JvmStatic
    fun weight(m: Modifier, weight: Float) = m.then(FillWeight(weight, true))
}

object DrawModifiers {
    /** An element the cards' rows take before their height; what it does is not known, so it is kept by name. */
    @JvmStatic
    fun withDefaults(m: Modifier) = m.then(Mod("defaults"))
}

/** MaterialTheme's accessors. */
object ThemeAccess {
    @JvmStatic
    fun colors(composer: ComposerImpl) = composer.consume(ColorSchemes.LocalColorScheme) as ColorScheme

    @JvmStatic
    fun typography(composer: ComposerImpl) = composer.consume(TypographyLocals.LocalTypography) as Typography
}

/** A painter of a drawable, by its resource name. */
data class ImagePainterRef(val name: String)

object ResourceHelpers {
    @JvmStatic
    fun painter(id: Int, composer: ComposerImpl) = ImagePainterRef(composer.context.resources.getResourceEntryName(id))
}

/** Coil's ImageRequest. */
data class ImageRequestData(val data: Any?, val crossfade: Boolean)

class ImageRequestBuilder(val context: Context) {
    @JvmField var data: Any? = null
    private var crossfade = false

    fun enableCrossfade() = apply { crossfade = true }

    fun build() = ImageRequestData(data, crossfade)
}

object RemoteImage {
    /** AsyncImage: the image is not fetched; the entry records the request's data and shows the placeholder. */
    @JvmStatic
    fun show(request: ImageRequestData, description: String?, m: Modifier, placeholder: ImagePainterRef, composer: ComposerImpl, changed: Int) {
        composer.emit(UiNode("Image").apply { text = description; value = request.data; modifier = m }) {
            composer.emit(UiNode("Placeholder").apply { text = placeholder.name })
        }
    }
}
