package unnamed;

/** The devices that every instrument track offers, whatever the licence. */
public final class CommonDeviceDefinition extends PortDeviceDefinition
{
   private static final CommonDeviceDefinition INSTANCE = new CommonDeviceDefinition();

   public static CommonDeviceDefinition getInstance()
   {
      return INSTANCE;
   }

   private CommonDeviceDefinition()
   {
      super("common");
   }
}
