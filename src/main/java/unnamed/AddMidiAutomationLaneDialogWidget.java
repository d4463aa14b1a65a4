/*
 * Singleton descriptor for the MIDI automation lane dialog. It registers the default dialog
 * properties and reports MidiAutomationLaneDialog as its widget class under the "dialogs"
 * category. Each create* factory answers with a new dialog from createDialog.
 */
package unnamed;

import com.drarovan.ramona.core.MetadataHolder;

import java.util.List;

public class AddMidiAutomationLaneDialogWidget extends DialogType {
    /**
     * Shared with AbstractDialog2.getWidgetType, which returns this instance as the type at every
     * hierarchy level.
     */
    public static final AddMidiAutomationLaneDialogWidget INSTANCE = new AddMidiAutomationLaneDialogWidget();

    private AddMidiAutomationLaneDialogWidget() {
        super("add_midi_automation_lane_dialog_widget", 3370);
    }

    @Override
    public void registerProperties() {
        registerProperties(DialogType.DEFAULT_PROPERTIES);
    }

    @Override
    protected void registerProperties(final List tags) {
        super.registerProperties(tags);
    }

    @Override
    public void registerActions() {
        super.registerActions();
    }

    @Override
    public Class getWidgetClass() {
        return MidiAutomationLaneDialog.class;
    }

    /**
     * Uses the bare constructor, so, unlike MidiAutomationLaneDialog.create, the result has not
     * run initialize or completeInitialization and has no device or callback.
     */
    protected MidiAutomationLaneDialog createDialog() {
        return new MidiAutomationLaneDialog();
    }

    @Override
    public String getCategory() {
        return "dialogs";
    }

    @Override
    protected WidgetBase createWidgetBase() {
        return createDialog();
    }

    @Override
    protected PanelBase createPanelBase() {
        return createDialog();
    }

    @Override
    protected MenuGroup createMenuGroup() {
        return createDialog();
    }

    @Override
    protected AbstractNode createAbstractNode() {
        return createDialog();
    }

    @Override
    protected ItemHandle createItemHandle() {
        return createDialog();
    }

    @Override
    protected MetadataHolder createMetadataHolder() {
        return createDialog();
    }
}
