package unnamed;

import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;

/**
 * Abstract base that implements the accessor methods by returning either the source or the parent node
 * of this instance.
 */
public abstract class BaseDocumentNode extends DocumentObject implements NodeAccessors {

    protected BaseDocumentNode() {
    }

    protected final void initialize() {
    }

    /**
     * Retrieve the source of this node.
     *
     * @return source node
     */
    public abstract SourceNode getSource();

    /**
     * Retrieve the parent node of this node. Throws {@link IllegalStateException} unless overridden.
     *
     * @return parent node
     */
    public ParentContext getParentNode() {
        throw new IllegalStateException();
    }

    @Override
    public ContextAccess getContextAccess() {
        return getParentNode();
    }

    @Override
    public MetadataTarget getMetadataTarget() {
        return getSource();
    }

    @Override
    public ParentAccess getParentAccess() {
        return getParentNode();
    }

    @Override
    public DocumentObject getDocumentObject() {
        return getSource();
    }

    @Override
    public ParentLink getParentLink() {
        return getParentNode();
    }

    @Override
    public SourceLink getSourceLink() {
        return getSource();
    }

    @Override
    public MetadataHolder getMetadataHolder() {
        return getSource();
    }

    @Override
    public ContextAccessor getContextAccessor() {
        return getParentNode();
    }

    @Override
    public Object clone() {
        // Returns the source instead of a copy of this node
        return getSource();
    }
}
