package unnamed;

import com.drarovan.ramona.core.MetadataHolder;

/** An item of a device panel that displays the device (its name and state); it has no settings of its own. */
public class DisplayPanelItem extends MetadataHolder {
   public static DisplayPanelItem createDefault() {
      return new DisplayPanelItem();
   }

   protected DisplayPanelItem() {
   }

   @Override
   public ContextAccess getContextAccess() {
      return DevicePanelItemType.INSTANCE;
   }
}
