/*
 * Serves as the base for DialogPanel and answers the DialogPanelApi accessors. Type-side accessors
 * return DialogPanelType.INSTANCE, and handle-side accessors and clone return getPanel, which
 * passes this instance, cast to DialogPanel, through the shared ObjectCopier.
 */
package unnamed;

import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;

public abstract class AbstractDialogPanel extends PanelWidgetBase implements DialogPanelApi
{
    protected AbstractDialogPanel()
    {
    }

    /**
     * Empty initialisation step; it is final, so subclasses cannot add work here.
     */
    protected final void initialize()
    {
    }

    /**
     * Throws ClassCastException if this instance is not a DialogPanel, and that affects every
     * handle accessor below.
     */
    public DialogPanel getPanel()
    {
        return (DialogPanel) com.drarovan.ramona.core.ObjectCopier.getInstance().copy( (DialogPanel) this );
    }

    public DialogPanelType getType()
    {
        return DialogPanelType.INSTANCE;
    }

    @Override
    public ContextAccess getContextAccess()
    {
        return getType();
    }

    @Override
    public MetadataTarget getMetadataTarget()
    {
        return getPanel();
    }

    @Override
    public PanelWidgetType getPanelWidgetType()
    {
        return getType();
    }

    @Override
    public PanelWidgetBase getPanelWidgetBase()
    {
        return getPanel();
    }

    @Override
    public ContainerType getContainerType()
    {
        return getType();
    }

    @Override
    public ContainerBase getContainerBase()
    {
        return getPanel();
    }

    @Override
    public ComponentType getComponentType()
    {
        return getType();
    }

    @Override
    public ComponentBase getComponentBase()
    {
        return getPanel();
    }

    @Override
    public ElementType getElementType()
    {
        return getType();
    }

    @Override
    public ElementBase getElementBase()
    {
        return getPanel();
    }

    @Override
    public NodeType getNodeType()
    {
        return getType();
    }

    @Override
    public NodeBase getNodeBase()
    {
        return getPanel();
    }

    @Override
    public MetadataHolder getMetadataHolder()
    {
        return getPanel();
    }

    @Override
    public ContextAccessor getContextAccessor()
    {
        return getType();
    }

    /**
     * Returns the getPanel result rather than calling super.clone, so no
     * CloneNotSupportedException arises.
     */
    @Override
    public Object clone()
    {
        return getPanel();
    }
}
