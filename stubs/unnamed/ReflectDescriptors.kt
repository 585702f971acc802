/*
 * Stand-in for kotlin-reflect's descriptor internals that a deserialized class constructor builds on: declarations,
 * classes, functions and constructors, the function and constructor descriptor bases, the proto and its tables,
 * source elements, metadata versions and the marker held in place of a cached null; and, as MultiStateHolder calls
 * them, classifiers, types, member scopes, Java classes and packages found through reflection, a neighbour function
 * of a class walk, and an error function with its copy builder.
 */
package unnamed


interface DeclarationNode

/** A class (ClassDescriptor). */
interface ContainerNode : ClassifierDescriptor {
    /** The scope of its inner classes (unsubstitutedInnerClassesScope); none unless overridden. */
    fun getUnsubstitutedInnerClassesScope() = MemberScope(emptyMap())

    /** Its type constructor: this class and its supertypes (none unless overridden). */
    fun getTypeConstructor() = TypeConstructorNode(this, emptyList())
}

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
    fun getProto(): ProtoLite

    fun getNameTable(): NameTable

    fun getTypeTable(): TypeTable

    fun getContainerSource(): SourceInfo?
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

/** A classifier (ClassifierDescriptor): getOriginal its original, here itself. */
interface ClassifierDescriptor : DeclarationNode {
    fun getOriginal(): ClassifierDescriptor = this
}

/** A type (KotlinType): getConstructor its constructor. */
class KotlinType(private val constructor: TypeConstructorNode) {
    fun getConstructor() = constructor
}

/** A type constructor: getDeclarationDescriptor the classifier that declares it, getSupertypes its supertypes. */
class TypeConstructorNode(private val classifier: ClassifierDescriptor?, private val supertypes: Collection<KotlinType>) {
    fun getDeclarationDescriptor() = classifier

    fun getSupertypes() = supertypes
}

/** A member scope: getContributedClassifier finds a classifier by name. */
class MemberScope(private val classifiers: Map<String, ClassifierDescriptor>) {
    fun getContributedClassifier(name: NameKey, location: NoLookupLocation) = classifiers[name.name]
}

/** Where a lookup comes from (NoLookupLocation). */
enum class NoLookupLocation { FROM_JAVA_LOADER }

/** A FqName: parent its parent. */
class FqName(@JvmField val name: String) {
    fun parent() = FqName(name.substringBeforeLast('.', ""))
}

/** A Java class seen through reflection (ReflectJavaClass): klass the class, getFqName its FqName (none for a local or anonymous class), getName its name. */
class ReflectJavaClass(@JvmField val klass: Class<*>) {
    fun getFqName() = if (klass.isLocalClass || klass.isAnonymousClass) null else FqName(klass.name.replace('$', '.'))

    fun getName() = NameKey(klass.simpleName)
}

/** The Java package fragments by package name (LazyJavaPackageFragmentProvider): getPackageFragment a package's fragment, if any. */
class LazyJavaPackageFragmentProvider(private val fragments: Map<String, LazyJavaPackageFragment>) {
    fun getPackageFragment(fqName: FqName) = fragments[fqName.name]
}

/** A Java package's fragment: scope its scope; binaryClassesDelegate its classes by name, read lazily. */
class LazyJavaPackageFragment(private val fqName: FqName, classes: Map<String, ContainerNode>) {
    @JvmField val scope = JvmPackageScope(LazyJavaPackageScope(classes))
    @JvmField val binaryClassesDelegate = lazy { classes }

    override fun toString() = "Lazy Java package fragment: ${fqName.name}"
}

class JvmPackageScope(@JvmField val javaScope: LazyJavaPackageScope)

/** A Java package's own classes: findClassifierByJavaClass finds the class of a Java class by its name. */
class LazyJavaPackageScope(private val classes: Map<String, ContainerNode>) {
    fun findClassifierByJavaClass(name: NameKey, javaClass: ReflectJavaClass) = classes[name.name]
}

/** A class walk's neighbour function (DFS.Neighbors): getNeighbors the classes next to one. */
interface DfsNeighbors {
    fun getNeighbors(current: Any?): Iterable<*>
}

/** Maps a class to the class it stands for, if any (?). */
class JavaAnalogueMap(private val analogues: Map<ContainerNode, ContainerNode>) {
    fun findAnalogue(type: ContainerNode) = analogues[type]
}

/** An error function (ErrorFunctionDescriptor); its copy builder gives it back unchanged. */
class ErrorFunctionDescriptor : FunctionNode

/** The values a function's copy builder is handed (owner, modality, visibility, name, types...), which an error function's ignores (?). */
interface or0
interface mt2
interface lm0
interface sa2
interface zx2
interface wh

/** A function's copy builder (FunctionDescriptor.CopyBuilder): each setter gives the builder back; build makes the copy. */
interface FunctionCopyBuilder {
    fun A(): FunctionCopyBuilder
    fun b(p: or0): FunctionCopyBuilder
    fun build(): FunctionNode
    fun d(): FunctionCopyBuilder
    fun f(p: List<*>): FunctionCopyBuilder
    fun h(p: mt2): FunctionCopyBuilder
    fun i(): FunctionCopyBuilder
    fun setReturnType(p: KotlinType): FunctionCopyBuilder
    fun m(): FunctionCopyBuilder
    fun p(p: lm0): FunctionCopyBuilder
    fun setKind(p: Int): FunctionCopyBuilder
    fun r(p: sa2): FunctionCopyBuilder
    fun s(p: zx2): FunctionCopyBuilder
    fun t(): FunctionCopyBuilder
    fun v(): FunctionCopyBuilder
    fun w(): FunctionCopyBuilder
    fun y(p: wh): FunctionCopyBuilder
}
