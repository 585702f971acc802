/*
 * Stand-in for Material 3's design tokens that the app's compiled code names: colour scheme roles, shapes and
 * type scale entries.
 */
package unnamed

enum class ColorSchemeKeyTokens { OnSurface, OnSurfaceVariant, Primary, Scrim }

enum class ShapeKeyTokens { CornerLarge }

enum class TypographyKeyTokens { LabelLarge }
