package unnamed;

import com.drarovan.ramona.core.InstanceResolver;
import com.drarovan.ramona.core.InvariantFailedException;
import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;

public abstract class GenericSettingsDialogBase extends WidgetBase implements GenericSettingsBaseContract
{
    // widget stub / instance

    protected GenericSettingsDialogBase ( )
    {
    }

    protected final void initBase ( )
    {
    }

    public GenericSettingsDialog resolveInstance ( )
    {
        return ( GenericSettingsDialog ) InstanceResolver . getInstance ( )
                . resolve ( ( GenericSettingsDialog ) this );
    }

    public GenericSettingsDialogType getType ( )
    {
        return GenericSettingsDialogType . INSTANCE;
    }

    @Override
    public void validate ( ) throws InvariantFailedException
    {
        super . validate ( );
    }

    // Obtains the control type or the descriptor of the widget.
    @Override
    public ContextAccess getWidgetType ( )
    {
        return getType ( );
    }

    // Returns a value that represents the basic component of visual representation
    @Override
    public MetadataTarget getWidget ( )
    {
        return resolveInstance ( );
    }

    // Obtains the control type or the descriptor of the widget.
    @Override
    public DialogType getDialogType ( )
    {
        return getType ( );
    }

    // Returns a value that represents the basic component of visual representation
    @Override
    public WidgetBase getWidgetBase ( )
    {
        return resolveInstance ( );
    }

    // Obtains the control type or the descriptor of the widget.
    @Override
    public PanelType getPanelType ( )
    {
        return getType ( );
    }

    // Returns a value that represents the basic component of visual representation
    @Override
    public PanelBase getPanelBase ( )
    {
        return resolveInstance ( );
    }

    // Obtains the control type or the descriptor of the widget.
    @Override
    public ViewType getViewType ( )
    {
        return getType ( );
    }

    // Returns a value that represents the basic component of visual representation
    @Override
    public MenuGroup getViewBase ( )
    {
        return resolveInstance ( );
    }

    // Obtains the control type or the descriptor of the widget.
    @Override
    public MenuType getMenuType ( )
    {
        return getType ( );
    }

    // Returns a value that represents the basic component of visual representation
    @Override
    public AbstractNode getMenuBase ( )
    {
        return resolveInstance ( );
    }

    // Obtains the control type or the descriptor of the widget.
    @Override
    public ItemDescriptor getModelType ( )
    {
        return getType ( );
    }

    // Returns a value that represents the basic component of visual representation
    @Override
    public ItemHandle getModelBase ( )
    {
        return resolveInstance ( );
    }

    // Obtains the control type or the descriptor of the widget.
    @Override
    public SliderType getSliderType ( )
    {
        return getType ( );
    }

    // Returns a value that represents the basic component of visual representation
    @Override
    public SliderBase getSliderBase ( )
    {
        return resolveInstance ( );
    }

    // Obtains the control type or the descriptor of the widget.
    @Override
    public ModuleDescriptor getToggleType ( )
    {
        return getType ( );
    }

    // Returns a value that represents the basic component of visual representation
    @Override
    public ChildWindow getSettingWidget ( )
    {
        return resolveInstance ( );
    }

    // Obtains the control type or the descriptor of the widget.
    @Override
    public ControlDescriptor getLabelType ( )
    {
        return getType ( );
    }

    // Returns a value that represents the basic component of visual representation
    @Override
    public ControlHandle getLabelBase ( )
    {
        return resolveInstance ( );
    }

    @Override
    public MetadataHolder getCoreObject ( )
    {
        return resolveInstance ( );
    }

    @Override
    public ContextAccessor getPageType ( )
    {
        return getType ( );
    }

    @Override
    public Object clone ( )
    {
        return resolveInstance ( );
    }
}
