/*
 * Holds one shared DeviceCategory named "special", reachable only through getInstance since the
 * constructor is private.
 */
package unnamed;

/** The category of the special devices. */
public final class SpecialDeviceCategory extends DeviceCategory
{
   private static final SpecialDeviceCategory INSTANCE = new SpecialDeviceCategory();

   public static SpecialDeviceCategory getInstance()
   {
      return INSTANCE;
   }

   private SpecialDeviceCategory()
   {
      super("special");
   }
}
