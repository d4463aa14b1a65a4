/*
 * Dialog that lets the user pick a MIDI channel, message type and controller number, then adds a
 * matching automation lane to a device. initialize builds labelled rows for channel, type,
 * controller number and NRPN number, and the last two rows have their visibility bound to the
 * selected type. The settings are read only in onOk, which converts them to lane arguments and
 * passes the stored callback to addMidiLane.
 */
package unnamed;

import com.drarovan.base.sound.MidiControllerNames;

import java.util.function.Consumer;

public class MidiAutomationLaneDialog extends AbstractDialog2 implements MidiAutomationLaneDialogModel {
    /**
     * Shown as 1 to 16; onOk subtracts one to get the zero-based channel.
     */
    private IntegerSetting channelNumber = new IntegerSetting(1);
    private ObjectSetting messageType = new ObjectSetting(MidiAutomationType.CHANNEL_CONTROLLER);
    /**
     * Holds an Integer so it matches the Integer items of the controller dropdown built in
     * initialize.
     */
    private ObjectSetting controllerNumber = new ObjectSetting(Integer.valueOf(1));
    private IntegerSetting nrpnNumber = new IntegerSetting(1);
    private AutomationOwner device;
    private Consumer callback;

    /**
     * onOk calls device.isReadOnly, so the device given here must not be null.
     */
    public static MidiAutomationLaneDialog create(AutomationOwner device, Consumer callback) {
        final MidiAutomationLaneDialog widget = new MidiAutomationLaneDialog();
        widget.initialize(device, callback);
        widget.completeInitialization();
        assert Invariants.check(widget.invariantsHold());
        return widget;
    }

    protected MidiAutomationLaneDialog() {}

    protected final void initialize(final AutomationOwner device, final Consumer callback) {
        super.initDialog();
        setupDefaults();
        this.device = device;
        this.callback = callback;

        setTitle(ActionRegistry.getText("automation.midi.add_lane"));
        final NumberSliderWidget channelField = NumberSliderWidget.create(channelNumber);
        channelField.setMinimum(1);
        channelField.setMaximum(16);
        channelField.setSliderVisible(false);
        channelField.setPreferredWidth(getStyle().sizes().numberFieldWidth());
        final EnumDropdown messageTypeDropdown = EnumDropdown.create(messageType, MidiAutomationType.values());
        // Maps each message type to its translated label; any other value gets a null label.
        messageTypeDropdown.setItemLabeler((ItemLabeler) noteMessageType -> switch ((MidiAutomationType) noteMessageType) {
            case PITCH_BEND -> new TranslatedText(ActionRegistry.getText("automation.midi.pitch_bend"));
            case CHANNEL_PRESSURE -> new TranslatedText(ActionRegistry.getText("automation.midi.channel_pressure"));
            case CHANNEL_CONTROLLER -> new TranslatedText(ActionRegistry.getText("automation.midi.control_change"));
            case NRPN -> new TranslatedText(ActionRegistry.getText("automation.midi.nrpn"));
            default -> null;
        });
        // Items 0 to 119 for the controller number dropdown.
        final Integer[] numbers = new Integer[120];
        for (int i = 0; i < 120; ++i) {
            numbers[i] = i;
        }
        final ValueDropdown ccNumberDropdown = ValueDropdown.create(controllerNumber, numbers);
        ccNumberDropdown.setItemLabeler((ItemLabeler) value -> {
            final Integer ccNumber = (Integer) value;
            // A null value is shown as "None".
            if (ccNumber == null) {
                return new TextLabel("None");
            }
            final String ccName = MidiControllerNames.nameOf(ccNumber);
            // For example, 7 shows as "#7" when nameOf returns an empty string, or as "#7 - "
            // followed by the name otherwise.
            String name = "#" + ccNumber.toString();
            if (!ccName.isEmpty()) {
                name = "#" + ccNumber.toString() + " - " + ccName;
            }
            return new TextLabel(name);
        });
        ccNumberDropdown.setMaxVisibleItems(32);
        final NumberSliderWidget nrpnNumberField = NumberSliderWidget.create(nrpnNumber);
        nrpnNumberField.setWide(true);
        nrpnNumberField.setMinimum(0);
        // 0 to 16383 is the full range of a 14-bit number, 2^14 - 1 being the top.
        nrpnNumberField.setMaximum(16383);
        nrpnNumberField.setSliderVisible(false);

        final ChildWindow ccControllerRow = addRow(ActionRegistry.getText("automation.midi.controller_number"), ccNumberDropdown);
        // This row's visibility is bound to messageType paired with CHANNEL_CONTROLLER; the NRPN
        // row below is bound the same way with NRPN.
        bindCondition(ccControllerRow.visibleProperty(), new AndBinding(messageType, MidiAutomationType.CHANNEL_CONTROLLER));
        final ChildWindow nrpnControllerRow = addRow(ActionRegistry.getText("automation.midi.nrpn_number"), nrpnNumberField);
        bindCondition(nrpnControllerRow.visibleProperty(), new AndBinding(messageType, MidiAutomationType.NRPN));
        final MenuComposer menu = MenuComposer.columnOf(7, addRow(ActionRegistry.getText("automation.midi.channel"), channelField),
                                                   addRow(ActionRegistry.getText("automation.midi.type"), messageTypeDropdown),
                                                   ccControllerRow,
                                                   nrpnControllerRow);
        menu.setFillWidth(true);

        setContent(menu);

        setOkButtonVisible(true);
        setCancelButtonVisible(true);
        setCloseOnEscape(true);
    }

    /**
     * Builds one row: a right-aligned label that is padded and expands, followed by the control
     * set to a flexible size and fill alignment.
     */
    private ChildWindow addRow(final String identifier, final ChildWindow control) {
        final SettingLabel label = SettingLabel.create(identifier);
        label.setFont((FontStyle) getStyle().fonts().label());
        label.setTextColor((ColorStyle) getStyle().colors().labelText());
        label.setTextAlignment(HorizontalAlignment.RIGHT);
        final AbstractNode labelWrapper = AbstractNode.withPadding(label, 1, 0, 2, 0);
        labelWrapper.setExpandWidth(true);
        control.setSizeConstraint(SizeConstraint.flexible());
        control.setAlignment(WidgetAlignment.FILL);
        final MenuComposer row = MenuComposer.row(11);
        row.add(labelWrapper);
        row.add(control, 3);
        return row;
    }

    @Override
    public void onOk() {
        // A read-only device gets no new lane, but super.onOk still runs in both cases.
        if (!device.isReadOnly()) {
            // For example, a field value of 1 becomes channel 0, and 16 becomes 15, which the
            // assertion below checks.
            final int channel = channelNumber.getIntegerValue() - 1;
            final MidiAutomationType type = (MidiAutomationType) messageType.getValue();
            // The controller comes from the dropdown for control change and from the NRPN field
            // for NRPN; it is 0 for every other type.
            final int controller = switch (type) {
                case CHANNEL_CONTROLLER -> (Integer) controllerNumber.getValue();
                case NRPN -> nrpnNumber.getValue();
                default -> 0;
            };
            assert AssertUtil.verify(channel >= 0 && channel < 16);
            assert AssertUtil.verify(type != null);
            device.getAutomationLanes().addMidiLane(channel, type, controller, callback);
        }
        super.onOk();
    }

    @Override
    public void onClose() {
        super.onClose();
    }
}
