/*
 * Controller setup panel that rebuilds its layout whenever single mode or the details flag
 * changes. create runs initialize, which calls initPanel and then initDefaults, before
 * completeInitialization.
 */
package unnamed;

public class ControllerSetupPanel extends AbstractControllerSetupPanel implements ControllerSetupPanelModel {
    public static ControllerSetupPanel create() {
        final ControllerSetupPanel widget = new ControllerSetupPanel();
        widget.initialize();
        widget.completeInitialization();
        assert PanelAssertions.check(widget.invariantsHold());
        return widget;
    }

    protected ControllerSetupPanel() {}

    protected final void initialize() {
        super.initPanel();
        initDefaults();
    }

    @Override
    protected void setSingleMode(final boolean singleMode) {
        // The superclass stores the value first, so updateLayout sees the new state.
        super.setSingleMode(singleMode);
        updateLayout();
    }

    @Override
    protected void setShowDetails(final boolean enabled) {
        super.setShowDetails(enabled);
        updateLayout();
    }
}
