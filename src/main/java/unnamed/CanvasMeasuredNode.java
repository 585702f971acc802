/*
 * Represents a constructor declaration read from a serialized proto, kept together with the name,
 * type and version tables and the container source that describe it. Both copy hooks go through
 * copyWith, which builds a new node under the new owner. The new node carries the same proto,
 * tables, primary flag and carriedState; the requested new name is not applied. The external,
 * inline, tailrec and suspend queries all report false.
 */
package unnamed;

public final class CanvasMeasuredNode extends BaseCallableNode implements DeserializedMember {
    public final ConstructorProto proto;
    public final NameTable nameTable;
    public final TypeTable typeTable;
    public final VersionTable versionTable;
    public final SourceInfo source;

    public CanvasMeasuredNode(ContainerNode container, ConstructorNode original, AnnotationSet annotations, boolean isPrimary, int kind, ConstructorProto proto, NameTable nameTable, TypeTable typeTable, VersionTable versionTable, SourceInfo source, SourceElement sourceElement) {
        // A null source element is replaced with SourceElement.NONE before it reaches the base
        // class.
        super(container, original, annotations, isPrimary, kind, sourceElement == null ? SourceElement.NONE : sourceElement);
        // Each getClass call works as a null check, throwing NullPointerException for a null
        // argument.
        container.getClass();
        annotations.getClass();
        // A kind of 0 is rejected, because throw null raises a NullPointerException.
        if (kind == 0) {
            throw null;
        }
        proto.getClass();
        nameTable.getClass();
        typeTable.getClass();
        versionTable.getClass();
        this.proto = proto;
        this.nameTable = nameTable;
        this.typeTable = typeTable;
        this.versionTable = versionTable;
        this.source = source;
    }

    @Override
    public final ProtoLite getProto() {
        return proto;
    }

    @Override
    public final FunctionDescriptorNode createCopy(int kind, AnnotationSet annotations, DeclarationNode newOwner, FunctionNode original, NameKey newName, SourceElement sourceElement) {
        return copyWith(newOwner, original, kind, annotations, sourceElement);
    }

    @Override
    public final BaseCallableNode createBaseCopy(int kind, AnnotationSet annotations, DeclarationNode newOwner, FunctionNode original, NameKey newName, SourceElement sourceElement) {
        return copyWith(newOwner, original, kind, annotations, sourceElement);
    }

    public final CanvasMeasuredNode copyWith(DeclarationNode newOwner, FunctionNode original, int kind, AnnotationSet annotations, SourceElement sourceElement) {
        newOwner.getClass();
        if (kind == 0) {
            throw null;
        }
        annotations.getClass();
        ContainerNode container = (ContainerNode) newOwner;
        ConstructorNode constructorOriginal = (ConstructorNode) original;
        VersionTable versionTable = this.versionTable;
        SourceInfo source = this.source;
        // The copy shares this node's proto and tables; only the owner, original, kind,
        // annotations and source element change.
        CanvasMeasuredNode copy = new CanvasMeasuredNode(container, constructorOriginal, annotations, isPrimary, kind, proto, nameTable, typeTable, versionTable, source, sourceElement);
        // carriedState is copied explicitly because the constructor does not set it.
        copy.carriedState = carriedState;
        return copy;
    }

    @Override
    public final boolean isExternal() {
        return false;
    }

    @Override
    public final TypeTable getTypeTable() {
        return typeTable;
    }

    @Override
    public final boolean isInline() {
        return false;
    }

    @Override
    public final boolean isTailrec() {
        return false;
    }

    @Override
    public final NameTable getNameTable() {
        return nameTable;
    }

    @Override
    public final SourceInfo getContainerSource() {
        return source;
    }

    @Override
    public final boolean isSuspend() {
        return false;
    }
}
