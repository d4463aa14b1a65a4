package unnamed;

/**
 * The class descriptor of the settings of a device's editor that a device keeps for each display (its
 * "device_editor_display_settings").
 */
public final class DeviceEditorSettingsType extends ContextAccess {
   public static final DeviceEditorSettingsType INSTANCE = new DeviceEditorSettingsType();

   private DeviceEditorSettingsType() {
      super("device_editor_settings", 181);
   }
}
