/*
 * Checks that resolveColor maps a typography key to the matching text style, taken from the
 * typography the composition provides or from the local's default when none is provided.
 */
package unnamed

import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ThemeColorResolverTest {
    private fun resolve(provided: Typography?, vararg roles: TypographyKeyTokens): List<TextStyleSpec> {
        val styles = ArrayList<TextStyleSpec>()
        Composition(LocalMap.EMPTY) { c, _ ->
            val read = { roles.forEach { styles.add(ThemeColorResolver.resolveColor(it, c)) } }
            // Without a provided typography, the roles are read under the local's default value.
            if (provided == null) read() else c.provide(listOf(TypographyLocals.LocalTypography.provides(provided)), read)
        }.compose()
        return styles
    }

    @Test
    fun resolvesTheDefaultTypographysStyle() = assertSame(
        (ThemeColorResolver.colorLocal.defaultValue as Typography).bodyMediumEmphasized,
        resolve(null, TypographyKeyTokens.BodyMediumEmphasized).single()
    )

    @Test
    fun rolesFollowTypographyOrderInTheProvidedScale() {
        val t = Typography()
        val roles = TypographyKeyTokens.values()
        // Picks roles by their position in the token enum; their styles must be the very objects
        // held by the provided typography, not copies.
        val styles = resolve(t, roles[0], roles[9], roles[14], roles[15], roles[29])
        assertTrue(listOf(t.bodyLarge, t.labelLarge, t.titleSmall, t.bodyLargeEmphasized, t.titleSmallEmphasized).zip(styles).all { it.first === it.second })
    }
}
