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
    }
}

enum class ColorSchemeKeyTokens { Primary, Secondary, OnSurface, OnSurfaceVariant, SurfaceContainerHigh, Scrim }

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

enum class TypographyKeyTokens { LabelLarge }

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

/** The type scale. */
class Typography(
    @JvmField val bodyStyle: TextStyleSpec = TextStyleSpec(SpanStyle(UiExtensions.sp(16), fontStyle = FontStyleValue(false))),
    @JvmField val titleStyle: TextStyleSpec = TextStyleSpec(SpanStyle(UiExtensions.sp(22), fontStyle = FontStyleValue(false))),
    @JvmField val labelStyle: TextStyleSpec = TextStyleSpec(SpanStyle(UiExtensions.sp(14), fontStyle = FontStyleValue(false)))
)

object TypographyLocals {
    @JvmField
    val LocalTypography = StaticLocal { Typography() }
}

object UiExtensions {
    /** A font size in sp, packed as a Long whose low bits hold the value. */
    @JvmStatic
    fun sp(value: Int): Long = value.toLong()

    /** The loading placeholder over the element while visible. */
    @JvmStatic
    fun placeholder(m: Modifier, visible: Boolean) = m.then(Mod("placeholder", visible))
}

/** Where content sits in its box: horizontal and vertical bias from -1 to 1. */
data class Alignment(val horizontal: Float, val vertical: Float)

object Alignments {
    @JvmField val welcomeAlignment = Alignment(0f, -1f)
    @JvmField val backgroundAlignment = Alignment(0f, 0f)
    @JvmField val screenAlignment = Alignment(0f, -1f)
    @JvmField val animationAlignment = Alignment(0f, 0f)
    @JvmField val START = Alignment(-1f, 0f)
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
