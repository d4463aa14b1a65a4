package unnamed;

/** The kind of file of device presets (see {@link ProgramFileType}). */
public final class DeviceFileType extends ProgramFileType
{
   private static final DeviceFileType INSTANCE = new DeviceFileType();

   private DeviceFileType()
   {
      super("device", "Device");
   }

   public static DeviceFileType instance()
   {
      return INSTANCE;
   }
}
