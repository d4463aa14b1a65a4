/*
 * Base for the MIDI automation lane dialog. It answers every type query of its widget hierarchy
 * with one shared descriptor, and every copy query with one copy routine. All type accessors
 * return the AddMidiAutomationLaneDialogWidget singleton via getWidgetType. All copy accessors and
 * clone go through toMidiDialog, so changing either of those two methods changes every level at
 * once. Because of the casts in toMidiDialog, only an instance that is a MidiAutomationLaneDialog
 * can be copied.
 */
package unnamed;

import com.drarovan.ramona.core.DebugSettings;
import com.drarovan.ramona.core.InvariantFailedException;
import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.ModelObject;

public abstract class AbstractDialog2 extends WidgetBase implements MidiAutomationLaneDialogBaseModel {
    protected AbstractDialog2() {
    }

    /**
     * Empty hook that subclasses cannot replace because it is final; MidiAutomationLaneDialog
     * calls it during initialize.
     */
    protected final void setupDefaults() {

    }

    /**
     * Casts this to MidiAutomationLaneDialog, hands it to the DebugSettings singleton's copy, and
     * casts the result back; on any other subclass the first cast throws ClassCastException.
     */
    public MidiAutomationLaneDialog toMidiDialog() {
        return (MidiAutomationLaneDialog) DebugSettings.getInstance().copy((MidiAutomationLaneDialog) this);
    }

    /**
     * Returns the same singleton for every instance, so all dialogs of this kind share one
     * descriptor.
     */
    public AddMidiAutomationLaneDialogWidget getWidgetType() {
        return AddMidiAutomationLaneDialogWidget.INSTANCE;
    }

    @Override
    public void checkInvariants() throws InvariantFailedException {
        super.checkInvariants();
    }

    // Each level of the widget hierarchy exposes its own type and copy accessors
    @Override
    public ModelObjectType getModelObjectType() {
        return getWidgetType();
    }

    @Override
    public ModelObject copyModelObject() {
        return toMidiDialog();
    }

    @Override
    public DialogType getWidgetBaseType() {
        return getWidgetType();
    }

    @Override
    public WidgetBase copyWidgetBase() {
        return toMidiDialog();
    }

    @Override
    public PanelBaseType getPanelBaseType() {
        return getWidgetType();
    }

    @Override
    public PanelBase copyPanelBase() {
        return toMidiDialog();
    }

    @Override
    public MenuGroupType getMenuGroupType() {
        return getWidgetType();
    }

    @Override
    public MenuGroup copyMenuGroup() {
        return toMidiDialog();
    }

    @Override
    public AbstractNodeType getAbstractNodeType() {
        return getWidgetType();
    }

    @Override
    public AbstractNode copyAbstractNode() {
        return toMidiDialog();
    }

    @Override
    public ItemHandleType getItemHandleType() {
        return getWidgetType();
    }

    @Override
    public ItemHandle copyItemHandle() {
        return toMidiDialog();
    }

    @Override
    public ContainerWidgetType getContainerWidgetType() {
        return getWidgetType();
    }

    @Override
    public ContainerWidget copyContainerWidget() {
        return toMidiDialog();
    }

    @Override
    public ChildWindowType getChildWindowType() {
        return getWidgetType();
    }

    @Override
    public ChildWindow copyChildWindow() {
        return toMidiDialog();
    }

    @Override
    public UiComponentType getUiComponentType() {
        return getWidgetType();
    }

    @Override
    public UiComponent copyUiComponent() {
        return toMidiDialog();
    }

    @Override
    public MetadataHolder copyMetadataHolder() {
        return toMidiDialog();
    }

    @Override
    public MetadataHolderType getMetadataHolderType() {
        return getWidgetType();
    }

    /**
     * Returns the typed copy from toMidiDialog instead of calling Object.clone, so no Cloneable
     * contract is involved.
     */
    @Override
    public Object clone() {
        return toMidiDialog();
    }
}
