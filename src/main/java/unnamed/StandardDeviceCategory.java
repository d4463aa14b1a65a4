package unnamed;

/** The category of the standard devices (instruments, effects, utilities). */
public final class StandardDeviceCategory extends DeviceCategory
{
   private static final StandardDeviceCategory INSTANCE = new StandardDeviceCategory();

   public static StandardDeviceCategory getInstance()
   {
      return INSTANCE;
   }

   private StandardDeviceCategory()
   {
      super("standard");
   }
}
