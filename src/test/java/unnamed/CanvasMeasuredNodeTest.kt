/*
 * Checks CanvasMeasuredNode, a function-descriptor node built from a proto, name, type and version
 * tables, source info and an optional source element. A copy must keep the kind passed to it, the
 * primary flag, carriedState and the same tables, and must have the suspend, inline, tailrec and
 * external flags off. A missing source falls back to SourceElement.NONE.
 */
package unnamed

import org.junit.Assert.*
import org.junit.Test

class CanvasMeasuredNodeTest {
    private val owner = object : ContainerNode {}

    /**
     * Builds a node owned by the shared container, with primary set and a name table holding only
     * "<init>"; only the kind and the source vary.
     */
    private fun node(kind: Int, source: SourceElement?) = CanvasMeasuredNode(
        owner, null, AnnotationSet(), true, kind, ConstructorProto(), NameTable(listOf("<init>")), TypeTable(), VersionTable(), SourceInfo("A"), source
    )

    private fun fails(block: () -> Any?) = runCatching(block).exceptionOrNull()?.javaClass

    @Test
    fun copyKeepsTablesAndCarriedState() {
        val node = node(1, null).apply { carriedState = "state" }
        val copy = node.createCopy(2, AnnotationSet(), owner, null, NameKey("ignored"), SourceElement.NONE) as CanvasMeasuredNode
        assertEquals(listOf(2, true, "state", node.getProto(), node.getNameTable(), node.getTypeTable(), node.getContainerSource()),
            listOf(copy.kind, copy.isPrimary, copy.carriedState, copy.getProto(), copy.getNameTable(), copy.getTypeTable(), copy.getContainerSource()))
        assertFalse(copy.isSuspend() || copy.isInline() || copy.isTailrec() || copy.isExternal())
    }

    @Test
    fun sourceDefaultsAndRejectedArguments() {
        assertSame(SourceElement.NONE, (node(1, null) as FunctionDescriptorNode).source)
        val node = node(1, SourceElement())
        // Kind 0 throws NullPointerException both when constructing and when copying, and a copy
        // owner that is not a ContainerNode throws ClassCastException.
        assertEquals(listOf(NullPointerException::class.java, ClassCastException::class.java, NullPointerException::class.java), listOf(
            fails { node(0, null) },
            fails { node.createBaseCopy(1, AnnotationSet(), object : DeclarationNode {}, null, null, SourceElement.NONE) },
            fails { node.createBaseCopy(0, AnnotationSet(), owner, null, null, SourceElement.NONE) }
        ))
    }
}
