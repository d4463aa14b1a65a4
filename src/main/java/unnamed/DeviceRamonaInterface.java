package unnamed;

/**
 * What a device model object offers to the code that handles devices generically: the specification of its kind,
 * and the device it stands for.
 */
public interface DeviceRamonaInterface
{
   /** The specification (the type) of the device's kind. */
   DeviceSpec getDeviceSpec();

   /** The device this object stands for. */
   RamonaDevice getDevice();
}
