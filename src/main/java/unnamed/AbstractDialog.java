/*
 * Serves as the base for EulaDialog: it holds the dialog's label text and answers the type and
 * handle accessors that EulaDialogApi requires. Every type-side accessor returns the singleton
 * AgreeToEulaDialogWidget.INSTANCE. Every handle-side accessor, and clone, returns getDialog, so
 * each of those calls goes through the shared ObjectCopier.
 */
package unnamed;

import com.drarovan.ramona.core.InvariantFailedException;
import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;

public abstract class AbstractDialog extends WidgetBase implements EulaDialogApi
{
    /**
     * Starts as an empty string; AgreeToEulaDialogWidget writes this field directly for descriptor
     * 8797 and reads it back through getLabel.
     */
    protected String label = "";

    protected AbstractDialog()
    {
    }

    /**
     * Final, so subclasses cannot change how the label is stored; the value is kept as given, null
     * included.
     */
    protected final void setLabel( String p_Label )
    {
        label = p_Label;
    }

    /**
     * The cast of this to EulaDialog assumes the concrete instance is an EulaDialog; any other
     * subclass fails here with ClassCastException, and so does every accessor below that calls
     * this method.
     */
    public EulaDialog getDialog()
    {
        return (EulaDialog) com.drarovan.ramona.core.ObjectCopier.getInstance().copy( (EulaDialog) this );
    }

    public AgreeToEulaDialogWidget getWidgetType()
    {
        return AgreeToEulaDialogWidget.INSTANCE;
    }

    public String getLabel()
    {
        return label;
    }

    @Override
    public void checkInvariants() throws InvariantFailedException
    {
        super.checkInvariants();
    }

    /**
     * From here on, type-like accessors return getWidgetType and handle-like accessors return
     * getDialog.
     */
    @Override
    public ContextAccess getContextAccess()
    {
        return getWidgetType();
    }

    @Override
    public MetadataTarget getMetadataTarget()
    {
        return getDialog();
    }

    @Override
    public DialogType getDialogType()
    {
        return getWidgetType();
    }

    @Override
    public WidgetBase getWidgetBase()
    {
        return getDialog();
    }

    @Override
    public PanelType getPanelType()
    {
        return getWidgetType();
    }

    @Override
    public PanelBase getPanelBase()
    {
        return getDialog();
    }

    @Override
    public ViewType getViewType()
    {
        return getWidgetType();
    }

    @Override
    public MenuGroup getMenuGroup()
    {
        return getDialog();
    }

    @Override
    public MenuType getMenuType()
    {
        return getWidgetType();
    }

    @Override
    public AbstractNode getAbstractNode()
    {
        return getDialog();
    }

    @Override
    public ItemDescriptor getItemDescriptor()
    {
        return getWidgetType();
    }

    @Override
    public ItemHandle getItemHandle()
    {
        return getDialog();
    }

    @Override
    public SliderType getSliderType()
    {
        return getWidgetType();
    }

    @Override
    public SliderBase getSliderBase()
    {
        return getDialog();
    }

    @Override
    public ModuleDescriptor getModuleDescriptor()
    {
        return getWidgetType();
    }

    @Override
    public ChildWindow getChildWindow()
    {
        return getDialog();
    }

    @Override
    public ControlDescriptor getControlDescriptor()
    {
        return getWidgetType();
    }

    @Override
    public ControlHandle getControlHandle()
    {
        return getDialog();
    }

    @Override
    public MetadataHolder getMetadataHolder()
    {
        return getDialog();
    }

    @Override
    public ContextAccessor getContextAccessor()
    {
        return getWidgetType();
    }

    /**
     * Returns the getDialog result without calling super.clone, so no CloneNotSupportedException
     * is raised.
     */
    @Override
    public Object clone()
    {
        return getDialog();
    }

    /**
     * True when assertions are off for this class at load time; checks written as
     * !assertionsDisabled && ... then short-circuit and are skipped.
     */
    static final boolean assertionsDisabled = !AbstractDialog.class.desiredAssertionStatus();
}
