package unnamed;

/** The kind of file of presets of devices whose plug-in is missing (see {@link ProgramFileType}). */
public final class DisconnectedDeviceFileType extends ProgramFileType
{
   private static final DisconnectedDeviceFileType INSTANCE = new DisconnectedDeviceFileType();

   private DisconnectedDeviceFileType()
   {
      super("disconnected-device", "Disconnected Device");
   }

   public static DisconnectedDeviceFileType instance()
   {
      return INSTANCE;
   }
}
