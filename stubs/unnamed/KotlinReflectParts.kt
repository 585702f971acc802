/*
 * Stand-ins for the kotlin-metadata and kotlin-reflect pieces that the first commit's FlagsAccessor and
 * ReflectedMethodAdapter call: a declaration's flags holder, a JVM member signature and its string form.
 */
package unnamed

import java.lang.reflect.Method

/** A metadata declaration's flags (visibility, modality, kind ... as bits). */
class FlagHolder(@JvmField var flags: Int)

/** A member's JVM signature. */
abstract class MemberSignature {
    abstract fun asString(): String
}

object SignatureStrings {
    /** The method's name and JVM descriptor, e.g. "substring(II)Ljava/lang/String;". */
    @JvmStatic
    fun describe(method: Method): String =
        method.name + method.parameterTypes.joinToString("", "(", ")") { descriptor(it) } + descriptor(method.returnType)

    private fun descriptor(type: Class<*>): String = when {
        type == Void.TYPE -> "V"
        type.isPrimitive -> java.lang.reflect.Array.newInstance(type, 0).javaClass.name.substring(1)
        type.isArray -> type.name.replace('.', '/')
        else -> "L" + type.name.replace('.', '/') + ";"
    }
}
