/*
 * Menu-panel base whose body binds the accessor interface to two sources: descriptor-style getters
 * return the shared MenuPanelType singleton, and handle-style getters return this object resolved
 * through the HandleRegistry singleton. It adds no state, and its invariant check defers to the
 * superclass.
 */
package unnamed;

import com.drarovan.ramona.core.HandleRegistry;
import com.drarovan.ramona.core.InvariantFailedException;
import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;

public abstract class AbstractMenuWidget extends AbstractMenuBase implements MenuAccessors
{
    protected AbstractMenuWidget()
    {
    }

    protected final void initialize()
    {
    }

    public MenuPanelCore getHandle()
    {
        // The cast requires the instance to also be a MenuPanelCore, or ClassCastException is
        // thrown.
        return (MenuPanelCore) HandleRegistry.getInstance().resolve((MenuPanelCore) this);
    }

    public MenuPanelType getType()
    {
        // Every instance returns the same singleton, so type-level properties are shared across
        // all menu panels.
        return MenuPanelType.INSTANCE;
    }

    @Override
    public void checkInvariants()
            throws InvariantFailedException
    {
        // No checks are added beyond the superclass's own.
        super.checkInvariants();
    }

    @Override
    public ContextAccess getContextAccess()
    {
        // Each descriptor getter here returns the same MenuPanelType object, only under a
        // different interface type.
        return getType();
    }

    @Override
    public ContextAccessor getContextAccessor()
    {
        return getType();
    }

    @Override
    public ItemDescriptor getItemDescriptor()
    {
        return getType();
    }

    @Override
    public MenuTypeBase getMenuTypeBase()
    {
        return getType();
    }

    @Override
    public SliderType getSliderType()
    {
        return getType();
    }

    @Override
    public MenuType getMenuType()
    {
        return getType();
    }

    @Override
    public AbstractMenuBase getMenuBase()
    {
        // Each handle getter resolves through the registry again on every call.
        return this.getHandle();
    }

    @Override
    public SliderBase getSliderBase()
    {
        return this.getHandle();
    }

    @Override
    public ItemHandle getItemHandle()
    {
        return this.getHandle();
    }

    @Override
    public AbstractNode getNode()
    {
        return this.getHandle();
    }

    @Override
    public ControlDescriptor getControlDescriptor()
    {
        return getType();
    }

    @Override
    public ControlHandle getControlHandle()
    {
        return this.getHandle();
    }

    @Override
    public ChildWindow getChildWindow()
    {
        return this.getHandle();
    }

    @Override
    public ModuleDescriptor getModuleDescriptor()
    {
        return getType();
    }

    @Override
    public Object clone()
    {
        return this.getHandle();
    }

    @Override
    public MetadataHolder getMetadataHolder()
    {
        return this.getHandle();
    }

    @Override
    public MetadataTarget getMetadataTarget()
    {
        return this.getHandle();
    }
}
