/*
 * Stand-in for kotlin-reflect's descriptor internals that a deserialized class constructor builds on: declarations,
 * classes, functions and constructors, the function and constructor descriptor bases, the proto and its tables,
 * source elements, metadata versions and the marker held in place of a cached null.
 */
package unnamed

interface DeclarationNode

/** A class (ClassDescriptor). */
interface ContainerNode : DeclarationNode

/** A function (FunctionDescriptor). */
interface FunctionNode : DeclarationNode

/** A class constructor (ClassConstructorDescriptor). */
interface ConstructorNode : FunctionNode

class AnnotationSet

class NameKey(val name: String)

/** Where a declaration comes from; NONE when unknown. */
class SourceElement {
    companion object {
        @JvmField val NONE = SourceElement()
    }
}

/** A protobuf message (MessageLite). */
open class ProtoLite

class ConstructorProto : ProtoLite()

/** The strings a proto's names index into. */
class NameTable(val strings: List<String>)

class TypeTable

class VersionTable

/** The class file or package part a deserialized member comes from (DeserializedContainerSource). */
class SourceInfo(val presentableString: String)

/** A member read from Kotlin metadata: its proto, tables and container source. */
interface DeserializedMember {
    fun getSize(): ProtoLite

    fun getNameTable(): NameTable

    fun getTypeTable(): TypeTable

    fun getRenderer(): SourceInfo?
}

/** A function descriptor: its owner, original, annotations, kind (1 declaration … 4 synthesized) and source. */
abstract class FunctionDescriptorNode(
    @JvmField val containingDeclaration: DeclarationNode, @JvmField val original: FunctionNode?, @JvmField val annotations: AnnotationSet,
    @JvmField val kind: Int, @JvmField val source: SourceElement
) : FunctionNode {
    abstract fun createCopy(
        kind: Int, annotations: AnnotationSet, newOwner: DeclarationNode, original: FunctionNode?, newName: NameKey?, source: SourceElement
    ): FunctionDescriptorNode

    abstract fun isExternal(): Boolean

    abstract fun isInline(): Boolean

    abstract fun isTailrec(): Boolean

    abstract fun isSuspend(): Boolean
}

/** A class constructor descriptor; carriedState is what a copy carries over besides its arguments. */
abstract class BaseCallableNode(
    container: ContainerNode, original: ConstructorNode?, annotations: AnnotationSet, @JvmField val isPrimary: Boolean, kind: Int,
    source: SourceElement
) : FunctionDescriptorNode(container, original, annotations, kind, source), ConstructorNode {
    @JvmField var carriedState: Any? = null

    abstract fun createBaseCopy(
        kind: Int, annotations: AnnotationSet, newOwner: DeclarationNode, original: FunctionNode?, newName: NameKey?, source: SourceElement
    ): BaseCallableNode
}

/** A metadata or compiler version. */
data class VersionValue(val major: Int, val minor: Int, val patch: Int) {
    override fun toString() = "$major.$minor.$patch"
}

/** A marker object of one kind (kind 11: the null held by a soft cache). */
class SentinelValue(@JvmField val kind: Int)
