package unnamed;

/**
 * The type of a device: the class descriptor of the device objects of one kind. Control surfaces match devices by
 * it ({@code device.getDeviceType() == type}); {@link #INSTANCE} is the type of devices that name no kind of their
 * own, and the default type of a device.
 */
public class DeviceType extends ContextAccess implements DeviceSpec
{
   public static final DeviceType INSTANCE = new DeviceType("device", 6120);

   protected DeviceType(final String name, final int id)
   {
      super(name, id);
   }

   /** The type of the device described by the descriptor: the descriptor itself when it is a device type. */
   public static DeviceType of(final ContextAccess descriptor)
   {
      return descriptor instanceof final DeviceType type ? type : INSTANCE;
   }
}
