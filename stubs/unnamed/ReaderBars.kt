/*
 * Stand-in for the Material 3 and Compose pieces the reader's top bar calls: TopAppBar (TopAppBars)
 * and its colours (TopAppBarColors), a colour scheme's colour for a key token (SchemeTokenColors.fromToken), LinearProgressIndicator (ProgressIndicators),
 * animateFloatAsState (AnimatedStates) and window insets (NamedInsets). Like Material.kt, widgets add an entry to the tree; an animated
 * value settles on its target at once (there is no frame clock).
 */
package unnamed

/** TopAppBarColors: container, scrolled container, navigation icon, title, action icon and subtitle colours. */
class TopAppBarColors(@JvmField val containerColor: Long, @JvmField val scrolledContainerColor: Long, @JvmField val navigationIconContentColor: Long, @JvmField val titleContentColor: Long, @JvmField val actionIconContentColor: Long, @JvmField val subtitleContentColor: Long)

object SchemeTokenColors {
    @JvmStatic
    fun fromToken(scheme: ColorScheme, token: ColorSchemeKeyTokens) = scheme.fromToken(token)
}

/** WindowInsets (?): which of the window's insets a modifier pads by. */
data class NamedInsets(val name: String)

object TopAppBars {
    /** TopAppBar(title, modifier, actions, navigationIcon, expandedHeight, windowInsets, colors). */
    @JvmStatic
    fun TopAppBar(
        title: Any?, m: Modifier?, actions: Any?, navigationIcon: Any?, expandedHeight: Float, windowInsets: NamedInsets?,
        colors: TopAppBarColors, composer: ComposerImpl, changed: Int
    ) {
        composer.node("TopBar", setup = { modifier = m ?: EmptyModifier.INSTANCE }) {
            navigationIcon.compose(composer)
            title.compose(composer)
            actions.compose(composer)
        }
    }
}

object ProgressIndicators {
    /** LinearProgressIndicator(progress, modifier, color, trackColor, strokeCap, gapSize, drawStopIndicator). */
    @JvmStatic
    fun LinearProgressIndicator(
        progress: () -> Any?, m: Modifier, color: Long, trackColor: Long, strokeCap: Int, gapSize: Float,
        drawStopIndicator: Any?, composer: ComposerImpl, changed: Int
    ) {
        composer.node("ProgressBar", setup = { modifier = m; value = progress() })
    }
}

object AnimatedStates {
    /** animateFloatAsState(targetValue, animationSpec, label): a state holding the target. */
    @JvmStatic
    fun animateFloatAsState(targetValue: Float, animationSpec: Any?, label: String?, composer: ComposerImpl, changed: Int, defaults: Int) =
        RuntimeHelpers.rememberUpdatedState(targetValue, composer)
}
