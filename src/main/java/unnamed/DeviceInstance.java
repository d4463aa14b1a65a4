package unnamed;

/**
 * A device object of the model as it is copied and handed out ({@link RamonaDeviceBase#getDeviceInstance()}): the
 * concrete level of the ramona device classes.
 */
public abstract class DeviceInstance extends RamonaDeviceBase
{
   protected DeviceInstance()
   {
   }
}
