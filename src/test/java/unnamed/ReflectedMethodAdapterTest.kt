/*
 * Checks that asString gives a method's name followed by its JVM descriptor.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Test

class ReflectedMethodAdapterTest {
    private interface Primitives { fun all(z: Boolean, b: Byte, c: Char, s: Short, j: Long, f: Float, d: Double): Int }

    private fun signature(owner: Class<*>, name: String, vararg types: Class<*>) =
        ReflectedMethodAdapter(owner.getMethod(name, *types)).asString()

    @Test
    fun describesAMethod() {
        // Parameter types come in parentheses, with int written as I, followed by the return type.
        // Object types are written as L, the slash-separated class name and a semicolon.
        assertEquals("substring(II)Ljava/lang/String;", signature(String::class.java, "substring", Int::class.java, Int::class.java))
    }

    @Test
    fun describesArraysVoidAndEveryPrimitive() {
        assertEquals("toCharArray()[C", signature(String::class.java, "toCharArray"))
        assertEquals("arraycopy(Ljava/lang/Object;ILjava/lang/Object;II)V",
            signature(System::class.java, "arraycopy", Any::class.java, Int::class.java, Any::class.java, Int::class.java, Int::class.java))
        assertEquals("asList([Ljava/lang/Object;)Ljava/util/List;", signature(java.util.Arrays::class.java, "asList", Array<Any>::class.java))
        // Each primitive has its own letter: Z boolean, B byte, C char, S short, J long, F float,
        // D double. Arrays use a leading [, and void is V.
        assertEquals("all(ZBCSJFD)I", ReflectedMethodAdapter(Primitives::class.java.methods.single()).asString())
    }
}
