/*
 * Maps a typography role to one TextStyleSpec of the Typography currently provided through a
 * composition-local key. resolveColor reads that Typography from the composer on each call and
 * selects a field by the role's enum ordinal. The result therefore follows whatever Typography is
 * in scope at that point of composition.
 */
package unnamed;

/**
 * Looks up text styles in the Typography read through colorLocal.
 */
public abstract class ThemeColorResolver {
    /**
     * Shared key for every lookup. Whatever value it carries must be a Typography, because
     * resolveColor casts the consumed value without checking it.
     */
    public static final StaticLocal colorLocal = new StaticLocal(new DefaultFactory(15));

    /**
     * Chosen by role.ordinal(). Ordinals 0 to 14 are the plain styles in body, display, headline,
     * label, title order, each large, medium, small. Ordinals 15 to 29 are the emphasized styles
     * in the same order. Example: ordinal 16 gives bodyMediumEmphasized. Reordering the TypographyKeyTokens
     * constants changes which style each role gets.
     */
    public static final TextStyleSpec resolveColor(TypographyKeyTokens role, ComposerImpl composer) {
        TextStyleSpec resolvedColor;
        // A value that is not a Typography fails here with ClassCastException, before the role is
        // examined; a null role fails at the ordinal call that follows.
        Typography scale = (Typography) composer.consume(colorLocal);
        switch (role.ordinal()) {
            case 0:
                resolvedColor = scale.bodyLarge;
                break;
            case 1:
                resolvedColor = scale.bodyMedium;
                break;
            case 2:
                resolvedColor = scale.bodySmall;
                break;
            case 3:
                resolvedColor = scale.displayLarge;
                break;
            case 4:
                resolvedColor = scale.displayMedium;
                break;
            case 5:
                resolvedColor = scale.displaySmall;
                break;
            case 6:
                resolvedColor = scale.headlineLarge;
                break;
            case 7:
                resolvedColor = scale.headlineMedium;
                break;
            case 8:
                resolvedColor = scale.headlineSmall;
                break;
            case 9:
                resolvedColor = scale.labelLarge;
                break;
            case 10:
                resolvedColor = scale.labelMedium;
                break;
            case 11:
                resolvedColor = scale.labelSmall;
                break;
            case 12:
                resolvedColor = scale.titleLarge;
                break;
            case 13:
                resolvedColor = scale.titleMedium;
                break;
            case 14:
                resolvedColor = scale.titleSmall;
                break;
            // From here on, each case repeats the first fifteen with an offset of 15: ordinal n +
            // 15 picks the emphasized form of what n picks. For example, 3 gives displayLarge and
            // 18 gives displayLargeEmphasized.
            case 15:
                resolvedColor = scale.bodyLargeEmphasized;
                break;
            case 16:
                resolvedColor = scale.bodyMediumEmphasized;
                break;
            case 17:
                resolvedColor = scale.bodySmallEmphasized;
                break;
            case 18:
                resolvedColor = scale.displayLargeEmphasized;
                break;
            case 19:
                resolvedColor = scale.displayMediumEmphasized;
                break;
            case 20:
                resolvedColor = scale.displaySmallEmphasized;
                break;
            case 21:
                resolvedColor = scale.headlineLargeEmphasized;
                break;
            case 22:
                resolvedColor = scale.headlineMediumEmphasized;
                break;
            case 23:
                resolvedColor = scale.headlineSmallEmphasized;
                break;
            case 24:
                resolvedColor = scale.labelLargeEmphasized;
                break;
            case 25:
                resolvedColor = scale.labelMediumEmphasized;
                break;
            case 26:
                resolvedColor = scale.labelSmallEmphasized;
                break;
            case 27:
                resolvedColor = scale.titleLargeEmphasized;
                break;
            case 28:
                resolvedColor = scale.titleMediumEmphasized;
                break;
            case 29:
                resolvedColor = scale.titleSmallEmphasized;
                break;
            // Ordinals of 30 or more have no style. The miss is reported through
            // WhenErrors.noBranchMatched, and null is returned only if that call returns.
            default:
                WhenErrors.noBranchMatched();
                return null;
        }
        // The Typography field is returned as it is, so a field left null comes back as null.
        return resolvedColor;
    }
}
