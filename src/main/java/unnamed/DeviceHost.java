package unnamed;

/**
 * What hosts devices: a track model (its device chain) or a processor device (its nested devices). Parameters of a
 * device find the host of their device through it ({@code AbstractToggleParam.getDeviceHost()}).
 */
public interface DeviceHost
{
}
