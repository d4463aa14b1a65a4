/*
 * Gives a node a single type and a single copy path. Each type accessor for document object, node,
 * element, component, item, entry and metadata holder returns whatever getDefaultType returns.
 * Each copy method, and clone, returns whatever resolveRegistered returns. That method casts this
 * to TypedNode and hands it to the shared ObjectCopier instance. A subclass that overrides either
 * of these two methods therefore changes every accessor or every copy method at once.
 */
package unnamed;

import com.drarovan.ramona.core.DocumentNode;
import com.drarovan.ramona.core.DocumentObject;
import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.ObjectCopier;

public abstract class AbstractTypedNode extends DocumentNode implements TypedNodeAccess {
    protected AbstractTypedNode() {
    }

    protected final void clearState() {
    }

    /**
     * Copying needs the runtime object to be a TypedNode, or the cast throws ClassCastException;
     * the copier's result is cast back to TypedNode for the caller.
     */
    public TypedNode resolveRegistered() {
        return (TypedNode)ObjectCopier.getInstance().copy((TypedNode)this);
    }

    /**
     * Returns the one type that every type accessor below reports.
     */
    public TypedNodeType getDefaultType() {
        return TypedNodeType.INSTANCE;
    }

    @Override
    public DocumentObjectType getDocumentObjectType() {
        return getDefaultType();
    }

    @Override
    public DocumentObject copyDocumentObject() {
        return resolveRegistered();
    }

    @Override
    public DocumentNodeType getDocumentNodeType() {
        return getDefaultType();
    }

    @Override
    public DocumentNode copyDocumentNode() {
        return resolveRegistered();
    }

    @Override
    public NodeElementType getNodeElementType() {
        return getDefaultType();
    }

    @Override
    public NodeElement copyNodeElement() {
        return resolveRegistered();
    }

    @Override
    public NodeComponentType getNodeComponentType() {
        return getDefaultType();
    }

    @Override
    public NodeComponent copyNodeComponent() {
        return resolveRegistered();
    }

    @Override
    public NodeItemType getNodeItemType() {
        return getDefaultType();
    }

    @Override
    public NodeItem copyNodeItem() {
        return resolveRegistered();
    }

    @Override
    public NodeEntryType getNodeEntryType() {
        return getDefaultType();
    }

    @Override
    public NodeEntry copyNodeEntry() {
        return resolveRegistered();
    }

    @Override
    public MetadataHolder copyMetadataHolder() {
        return resolveRegistered();
    }

    @Override
    public MetadataHolderType getMetadataHolderType() {
        return getDefaultType();
    }

    @Override
    public Object clone() {
        return resolveRegistered();
    }
}
