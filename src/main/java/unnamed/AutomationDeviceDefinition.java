package unnamed;

/** The editor of a slot whose content holds automation. */
public final class AutomationDeviceDefinition extends PortDeviceDefinition
{
   private static final AutomationDeviceDefinition INSTANCE = new AutomationDeviceDefinition();

   public static AutomationDeviceDefinition getInstance()
   {
      return INSTANCE;
   }

   private AutomationDeviceDefinition()
   {
      super("automation_editor");
   }
}
