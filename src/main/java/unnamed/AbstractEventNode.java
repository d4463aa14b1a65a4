/*
 * Base event node whose metadata holder, metadata target and clone all come from the parent node
 * resolved through the shared NodeResolver. Its value-type and reset-type info both come from the
 * singleton RootType.
 */
package unnamed;

import com.drarovan.ramona.core.BaseEvent;
import com.drarovan.ramona.core.MetadataTarget;
import com.drarovan.ramona.core.NodeResolver;

public abstract class AbstractEventNode extends BaseEvent
    implements Node
{
    protected AbstractEventNode()
    {
    }

    protected final void onInit()
    {
    }

    public NodeRef getParentNode()
    {
        // The parent is resolved again on every call and nothing is cached, so each getter below
        // does a fresh lookup.
        return (NodeRef) NodeResolver.instance().resolve((NodeRef) this);
    }

    public RootType getRootType()
    {
        return RootType.INSTANCE;
    }

    @Override
    public BaseEvent getMetadataHolder()
    {
        return this.getParentNode();
    }

    @Override
    public ValueTypeInfo getValueTypeInfo()
    {
        return this.getRootType();
    }

    @Override
    public MetadataTarget getMetadataTarget()
    {
        return this.getParentNode();
    }

    @Override
    public ResetType getResetType()
    {
        return this.getRootType();
    }

    @Override
    public Object clone()
    {
        return this.getParentNode();
    }
}
