/*
 * Every class lookup here returns the RamonaNodeClass singleton from defaultState:
 * getContextAccess, getContextAccessor and each typed getXxxClass. Every copyAs call and clone
 * return a fresh copy from resolveNode, which runs the shared ObjectCopier. A subclass therefore
 * only has to be a RamonaNode at runtime to satisfy all of these interface methods.
 */
package unnamed;

import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;
import com.drarovan.ramona.core.ObjectCopier;

public abstract class AbstractRamonaNode extends NodeBase implements RamonaNodeType
{
    protected AbstractRamonaNode() {
    }

    protected final void resetNode() {
    }

    /**
     * Casts this to RamonaNode before copying, so a subclass that is not a RamonaNode at runtime
     * fails here with ClassCastException; the copier's result is cast back to RamonaNode.
     */
    public RamonaNode resolveNode() {
        final ObjectCopier copier = ObjectCopier.getInstance();
        final RamonaNode node = (RamonaNode)this;
        return (RamonaNode)copier.copy(node);
    }

    /**
     * Returns the same singleton on every call; all the class getters below delegate here, so
     * overriding this one method changes what every one of them reports.
     */
    public RamonaNodeClass defaultState() {
        return RamonaNodeClass.INSTANCE;
    }

    @Override
    public ContextAccess getContextAccess() {
        return this.defaultState();
    }

    @Override
    public MetadataTarget copyAsMetadataTarget() {
        return this.resolveNode();
    }

    @Override
    public NodeBaseClass getNodeBaseClass() {
        return this.defaultState();
    }

    @Override
    public NodeBase copyAsNodeBase() {
        return this.resolveNode();
    }

    @Override
    public ContainerNodeClass getContainerNodeClass() {
        return this.defaultState();
    }

    @Override
    public ContainerNode copyAsContainerNode() {
        return this.resolveNode();
    }

    @Override
    public PersistentNodeClass getPersistentNodeClass() {
        return this.defaultState();
    }

    @Override
    public PersistentNode copyAsPersistentNode() {
        return this.resolveNode();
    }

    @Override
    public ObservableNodeClass getObservableNodeClass() {
        return this.defaultState();
    }

    @Override
    public ObservableNode copyAsObservableNode() {
        return this.resolveNode();
    }

    @Override
    public MetadataHolder copyAsMetadataHolder() {
        return this.resolveNode();
    }

    @Override
    public ContextAccessor getContextAccessor() {
        return this.defaultState();
    }

    /**
     * Overrides Object.clone without calling super.clone, so the copy comes from ObjectCopier
     * through resolveNode and no CloneNotSupportedException path is involved.
     */
    @Override
    public Object clone() {
        return this.resolveNode();
    }
}
