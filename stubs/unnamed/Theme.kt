/*
 * Stand-in for Material 3's theme as the screens read it: colour schemes and their key tokens, shapes, the type
 * scale and text styles, fonts, alignments and units. All are plain values; colours are ARGB Longs.
 */
package unnamed

object ColorValues {
    const val TRANSPARENT = 0x00000000L

    /** The colour with this alpha, from 0 to 1. */
    @JvmStatic
    fun withAlpha(alpha: Float, color: Long): Long = (color and 0xFFFFFFL) or ((alpha * 255 + 0.5f).toLong().coerceIn(0L, 255L) shl 24)

    /** Color.Unspecified: no colour given, the default applies. */
    const val UNSPECIFIED = 0x10L
}

class ColorScheme(
    @JvmField val primary: Long,
    @JvmField val onPrimary: Long,
    @JvmField val secondary: Long,
    @JvmField val secondaryContainer: Long,
    @JvmField val onSecondaryContainer: Long,
    @JvmField val background: Long,
    @JvmField val onBackground: Long,
    @JvmField val surface: Long,
    @JvmField val onSurface: Long,
    @JvmField val onSurfaceVariant: Long,
    @JvmField val surfaceContainerHigh: Long,
    @JvmField val scrim: Long
) {
    fun fromToken(token: ColorSchemeKeyTokens): Long = when (token) {
        ColorSchemeKeyTokens.Primary -> primary
        ColorSchemeKeyTokens.Secondary -> secondary
        ColorSchemeKeyTokens.OnSurface -> onSurface
        ColorSchemeKeyTokens.OnSurfaceVariant -> onSurfaceVariant
        ColorSchemeKeyTokens.SurfaceContainerHigh -> surfaceContainerHigh
        ColorSchemeKeyTokens.Scrim -> scrim
        ColorSchemeKeyTokens.Surface -> surface
        ColorSchemeKeyTokens.SurfaceContainer -> ThemeLocals.tonalAt(this, 3f)
    }

    /** The top app bar's default colours, made once per scheme. */
    @JvmField
    var defaultTopAppBarColorsCached: TopAppBarColors? = null
}

enum class ColorSchemeKeyTokens { Primary, Secondary, OnSurface, OnSurfaceVariant, SurfaceContainerHigh, Scrim, Surface, SurfaceContainer }

object ColorSchemes {
    @JvmField
    val Light = ColorScheme(
        0xFF6750A4, 0xFFFFFFFF, 0xFF625B71, 0xFFE8DEF8, 0xFF1D192B, 0xFFFEF7FF, 0xFF1D1B20, 0xFFFEF7FF,
        0xFF1D1B20, 0xFF49454F, 0xFFECE6F0, 0xFF000000
    )

    @JvmField
    val Dark = ColorScheme(
        0xFFD0BCFF, 0xFF381E72, 0xFFCCC2DC, 0xFF4A4458, 0xFFE8DEF8, 0xFF141218, 0xFFE6E0E9, 0xFF141218,
        0xFFE6E0E9, 0xFFCAC4D0, 0xFF2B2930, 0xFF000000
    )

    @JvmField
    val LocalColorScheme = LocalKey { Light }

    @JvmStatic
    fun fromToken(token: ColorSchemeKeyTokens, composer: ComposerImpl) = (composer.consume(LocalColorScheme) as ColorScheme).fromToken(token)
}

object ThemeChecks {
    /** Whether the composition's configuration is in night mode. */
    @JvmStatic
    fun isDarkTheme(composer: ComposerImpl): Boolean {
        val uiMode = composer.context.resources.configuration.uiMode
        return uiMode and android.content.res.Configuration.UI_MODE_NIGHT_MASK == android.content.res.Configuration.UI_MODE_NIGHT_YES
    }
}

/** A rounded rectangle with one corner radius in dp. */
data class CornerShape(val radius: Float) : Shape {
    override fun createOutline(size: Long, layoutDirection: Int, density: Density): ShapeOutline {
        val rect = CharBounds(0f, 0f, Float.fromBits((size shr 32).toInt()), Float.fromBits(size.toInt()))
        return if (radius == 0f) ShapeOutline.Rectangle(rect) else ShapeOutline.Rounded(rect, radius * density.density)
    }
}

object RoundedCornerShapes {
    @JvmStatic
    fun RoundedCornerShape(radius: Float) = CornerShape(radius)
}

enum class ShapeKeyTokens(val radius: Float) { CornerLarge(16f), CornerExtraLarge(28f) }

/** The type scale's styles, in Typography's order: the plain ones, then the emphasized ones. */
enum class TypographyKeyTokens {
    BodyLarge, BodyMedium, BodySmall, DisplayLarge, DisplayMedium, DisplaySmall, HeadlineLarge, HeadlineMedium, HeadlineSmall,
    LabelLarge, LabelMedium, LabelSmall, TitleLarge, TitleMedium, TitleSmall,
    BodyLargeEmphasized, BodyMediumEmphasized, BodySmallEmphasized, DisplayLargeEmphasized, DisplayMediumEmphasized,
    DisplaySmallEmphasized, HeadlineLargeEmphasized, HeadlineMediumEmphasized, HeadlineSmallEmphasized,
    LabelLargeEmphasized, LabelMediumEmphasized, LabelSmallEmphasized, TitleLargeEmphasized, TitleMediumEmphasized,
    TitleSmallEmphasized
}

object ShapeResolver {
    @JvmStatic
    fun fromToken(token: ShapeKeyTokens, composer: ComposerImpl): Shape = CornerShape(token.radius)
}

data class FontStyleValue(val italic: Boolean)

data class FontWeight(val weight: Int) {
    companion object {
        @JvmField val TitleWeight = FontWeight(700)
        /** Unidentified presets (?): taken as normal and medium. */
        @JvmField val r = FontWeight(400)
        @JvmField val s = FontWeight(500)
        @JvmField val SEMI_BOLD = FontWeight(600)
        @JvmField val BOLD = FontWeight(700)
    }
}

data class FontFamilyDef(val name: String)

object AppFonts {
    @JvmField val primaryFamily = FontFamilyDef("sans-serif")
    @JvmField val secondaryFamily = FontFamilyDef("serif")
}

data class TextAlign(val value: Int)

data class SpanStyle(val fontSize: Long = 0L, val fontWeight: FontWeight? = null, @JvmField val fontStyle: FontStyleValue? = null)

data class TextStyleSpec(@JvmField val spanStyle: SpanStyle = SpanStyle())

private fun ts(sp: Int, weight: Int) = TextStyleSpec(SpanStyle(UiExtensions.sp(sp), FontWeight(weight), FontStyleValue(false)))

/** The type scale (Material 3's defaults: size in sp, weight); an emphasized style is one step bolder. */
class Typography {
    @JvmField val bodyLarge = ts(16, 400); @JvmField val bodyMedium = ts(14, 400); @JvmField val bodySmall = ts(12, 400)
    @JvmField val displayLarge = ts(57, 400); @JvmField val displayMedium = ts(45, 400); @JvmField val displaySmall = ts(36, 400)
    @JvmField val headlineLarge = ts(32, 400); @JvmField val headlineMedium = ts(28, 400); @JvmField val headlineSmall = ts(24, 400)
    @JvmField val labelLarge = ts(14, 500); @JvmField val labelMedium = ts(12, 500); @JvmField val labelSmall = ts(11, 500)
    @JvmField val titleLarge = ts(22, 400); @JvmField val titleMedium = ts(16, 500); @JvmField val titleSmall = ts(14, 500)
    @JvmField val bodyLargeEmphasized = ts(16, 500); @JvmField val bodyMediumEmphasized = ts(14, 500); @JvmField val bodySmallEmphasized = ts(12, 500)
    @JvmField val displayLargeEmphasized = ts(57, 500); @JvmField val displayMediumEmphasized = ts(45, 500); @JvmField val displaySmallEmphasized = ts(36, 500)
    @JvmField val headlineLargeEmphasized = ts(32, 500); @JvmField val headlineMediumEmphasized = ts(28, 500); @JvmField val headlineSmallEmphasized = ts(24, 500)
    @JvmField val labelLargeEmphasized = ts(14, 700); @JvmField val labelMediumEmphasized = ts(12, 700); @JvmField val labelSmallEmphasized = ts(11, 700)
    @JvmField val titleLargeEmphasized = ts(22, 500); @JvmField val titleMediumEmphasized = ts(16, 700); @JvmField val titleSmallEmphasized = ts(14, 700)

    /** The app's own slots; which M3 styles they are is a guess (?). */
    @JvmField val bodyStyle = bodyLarge
    @JvmField val titleStyle = titleMedium
    @JvmField val labelStyle = labelMedium
}

object TypographyLocals {
    @JvmField
    val LocalTypography = ThemeColorResolver.colorLocal
}

/** Material's default-value factories (merged lambdas); kind 15 is the default Typography. */
class DefaultFactory(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = if (kind == 15) Typography() else error("No default of kind $kind")
}

object WhenErrors {
    @JvmStatic
    fun noBranchMatched(): Nothing = throw NoWhenBranchMatchedException()
}

object UiExtensions {
    /** A font size in sp, packed as TextUnit does: the unit (1, sp) above the value's float bits. */
    @JvmStatic
    fun sp(value: Int): Long = (1L shl 32) or (java.lang.Float.floatToRawIntBits(value.toFloat()).toLong() and 0xFFFFFFFFL)

    /** The loading placeholder over the element while visible. */
    @JvmStatic
    fun placeholder(m: Modifier, visible: Boolean) = m.then(Mod("placeholder", visible))
}

/** Where content sits across a column (BiasAlignment.Horizontal): bias from -1 (start) to 1 (end). */
data class HorizontalBias(@JvmField val bias: Float)

/** Where content sits in its box: horizontal and vertical bias from -1 to 1. */
data class Alignment(val horizontal: Float, val vertical: Float)

object Alignments {
    @JvmField val welcomeAlignment = Alignment(0f, -1f)
    @JvmField val backgroundAlignment = Alignment(0f, 0f)
    @JvmField val screenAlignment = Alignment(0f, -1f)
    @JvmField val animationAlignment = Alignment(0f, 0f)
    @JvmField val START = HorizontalBias(-1f)
    @JvmField val CENTER = Alignment(0f, 0f)
    @JvmField val CENTER_VERTICALLY = VerticalAlign(0f)
    @JvmField val standard = VerticalAlign(-1f)
}

/** A colour fill: a gradient through its colours, top to bottom when vertical. */
data class Brush(val colors: List<Color>, val vertical: Boolean)

object Brushes {
    @JvmStatic
    fun verticalGradient(colors: List<Color>) = Brush(colors, true)
}

object ComposeConstants {
    @JvmField val dialogContainerShape = ShapeKeyTokens.CornerExtraLarge
    @JvmField val dialogContainerColor = ColorSchemeKeyTokens.SurfaceContainerHigh
    @JvmField val dialogIconColor = ColorSchemeKeyTokens.Secondary
    @JvmField val dialogTitleColor = ColorSchemeKeyTokens.OnSurface
    @JvmField val dialogTextColor = ColorSchemeKeyTokens.OnSurfaceVariant

    /** Arrangements: spacing between children in dp, centred when center. */
    @JvmField val welcomeArrangement = Arrangement(0f, true)
    @JvmField val screenArrangement = Arrangement(0f, false)
}

data class Arrangement(val spacing: Float, val center: Boolean, val spaceBetween: Boolean = false)
