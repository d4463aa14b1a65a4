package unnamed;

/**
 * A device definition of a kind of device that a track offers (instruments, audio effects ...) or that edits a slot's
 * content: an input and an output port, and the kind's title. The kinds are singletons, one subclass each.
 */
public abstract class PortDeviceDefinition extends DeviceDefinition
{
   private final String kindTitle;

   protected PortDeviceDefinition(final String kindTitle)
   {
      assert Checks.check(kindTitle != null);
      this.kindTitle = kindTitle;
      initDefinition();
      initDefaults();
      initDevice();
      assert Checks.check(isValid());
   }

   @Override
   public void initDevice()
   {
      super.initDevice();
      setTitle(kindTitle);
   }

   @Override
   protected void buildParameters()
   {
      addField(DeviceFields.createInputField());
      setOutputField(DeviceFields.createOutputField());
   }
}
