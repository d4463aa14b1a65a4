package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The panel of the settings that lists the hardware controllers: one row per controller (its name), with a row of
 * details (its MIDI ports) under each when details are shown; in single mode only the first controller is shown.
 * Rows are laid out one under the other, at the panel's width.
 */
public abstract class AbstractControllerSetupPanel extends PanelBase implements ControllerSetupPanelModel {
   private static final long ROW_HEIGHT = 20;

   private final List<ControllerSetup> controllers = new ArrayList<>();
   private final List<ChildWindow> nameRows = new ArrayList<>();
   private final List<ChildWindow> detailRows = new ArrayList<>();
   private boolean singleMode;
   private boolean showDetails;
   private boolean initialized;

   protected AbstractControllerSetupPanel() {
   }

   /** First step of creation: the panel's own state. */
   protected void initPanel() {
      controllers.clear();
      removeAllChildren();
      nameRows.clear();
      detailRows.clear();
   }

   /** Second step: the default settings. */
   protected void initDefaults() {
      singleMode = false;
      showDetails = false;
   }

   /** Last step of creation: builds the rows. */
   public void completeInitialization() {
      initialized = true;
      rebuildRows();
   }

   public boolean invariantsHold() {
      return initialized && nameRows.size() == controllers.size() && detailRows.size() == controllers.size();
   }

   protected void setSingleMode(final boolean singleMode) {
      this.singleMode = singleMode;
   }

   protected void setShowDetails(final boolean showDetails) {
      this.showDetails = showDetails;
   }

   private void rebuildRows() {
      removeAllChildren();
      nameRows.clear();
      detailRows.clear();
      for (final ControllerSetup controller : controllers) {
         final ChildWindow nameRow = SettingLabel.create(controller.getName());
         final ChildWindow detailRow = SettingLabel.create("In: " + String.join(", ", controller.getMidiInputs())
                                                           + "   Out: " + String.join(", ", controller.getMidiOutputs()));
         addChild(nameRow);
         addChild(detailRow);
         nameRows.add(nameRow);
         detailRows.add(detailRow);
      }
      updateLayout();
   }

   /** Shows the rows that the mode asks for and places them one under the other. */
   protected void updateLayout() {
      long y = 0;
      for (int i = 0; i < nameRows.size(); ++i) {
         final boolean shown = !singleMode || i == 0;
         final ChildWindow nameRow = nameRows.get(i);
         final ChildWindow detailRow = detailRows.get(i);
         nameRow.setVisible(shown);
         detailRow.setVisible(shown && showDetails);
         if (nameRow.isVisible()) {
            nameRow.setBounds(0, y, getWidth(), ROW_HEIGHT);
            y += ROW_HEIGHT;
         }
         if (detailRow.isVisible()) {
            detailRow.setBounds(0, y, getWidth(), ROW_HEIGHT);
            y += ROW_HEIGHT;
         }
      }
   }
}
