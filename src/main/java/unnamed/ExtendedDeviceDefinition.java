/*
 * A single shared port device definition named extended, built once by the private constructor and
 * handed out by getInstance().
 */
package unnamed;

/** The devices of the extended set. */
public final class ExtendedDeviceDefinition extends PortDeviceDefinition
{
   private static final ExtendedDeviceDefinition INSTANCE = new ExtendedDeviceDefinition();

   public static ExtendedDeviceDefinition getInstance()
   {
      return INSTANCE;
   }

   private ExtendedDeviceDefinition()
   {
      super("extended");
   }
}
