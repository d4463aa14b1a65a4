/*
 * Holds one shared PortDeviceDefinition named "special", reachable only through getInstance since
 * the constructor is private.
 */
package unnamed;

/** The special devices. */
public final class SpecialDeviceDefinition extends PortDeviceDefinition
{
   private static final SpecialDeviceDefinition INSTANCE = new SpecialDeviceDefinition();

   public static SpecialDeviceDefinition getInstance()
   {
      return INSTANCE;
   }

   private SpecialDeviceDefinition()
   {
      super("special");
   }
}
