/*
 * Upgrades stored settings at the version and class mapping passed to the parent, and removes the
 * "slave_settings" property from the upgraded element.
 */
package unnamed;

import com.drarovan.base.serial.ClassIdMapping;
import com.drarovan.base.serial.file.VersionUpgrader;

public class SlaveSettingsSerializer extends VersionUpgrader {
   public SlaveSettingsSerializer() {
      super(20L,(new ClassIdMapping[]{new ClassIdMapping(193, "float_core.pitch_grid_settings")}));
   }

   @Override
   protected void upgrade(PropertyElement source,PropertyElement target) {
      target.removeProperty("slave_settings");
   }
}
