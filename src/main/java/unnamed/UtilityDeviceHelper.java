package unnamed;

/** The utility devices (routing, metering, note helpers). */
public final class UtilityDeviceHelper extends PortDeviceDefinition
{
   private static final UtilityDeviceHelper INSTANCE = new UtilityDeviceHelper();

   public static UtilityDeviceHelper getInstance()
   {
      return INSTANCE;
   }

   private UtilityDeviceHelper()
   {
      super("utility");
   }
}
