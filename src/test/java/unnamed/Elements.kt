package unnamed

import org.junit.Assert.*

/** Makes an instance of one of the files' private element classes. */
fun newPrivate(name: String, vararg args: Any?): Any =
    Class.forName("unnamed.$name").declaredConstructors.single().apply { isAccessible = true }.newInstance(*args)

/** Two values that make() gives are equal and hash alike; other differs from them. */
fun assertEqualityOf(make: () -> Any, other: Any) {
    assertEquals(make(), make())
    assertEquals(make().hashCode(), make().hashCode())
    assertNotEquals(make(), other)
}

/** The tree that content adds in one pass of a composition with the application's context. */
fun composeTree(content: (ComposerImpl) -> Unit): UiNode {
    val context = org.robolectric.RuntimeEnvironment.getApplication()
    val composition = Composition(LocalMap.EMPTY.plus(listOf(AndroidLocals.LocalContext.provides(context)))) { c, _ -> content(c) }
    return composition.apply { compose() }.root
}
