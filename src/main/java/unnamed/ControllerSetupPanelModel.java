package unnamed;

/**
 * The state of the controller setup panel: the controllers it lists, whether it shows only one, and whether it
 * shows the details (MIDI ports) of each.
 */
public interface ControllerSetupPanelModel {
}
