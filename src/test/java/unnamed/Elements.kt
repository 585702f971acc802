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
