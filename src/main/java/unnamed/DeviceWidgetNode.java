package unnamed;

/** The widget of a device's node in a window (its panel in the device chain): the device object it shows. */
public class DeviceWidgetNode extends ChildWindow
{
   private final Object owner;

   public DeviceWidgetNode(final Object owner)
   {
      assert Checks.checkArgument(owner != null);
      this.owner = owner;
   }

   /** The device object (or its resource) the widget shows. */
   public Object getOwner()
   {
      return owner;
   }
}
