package unnamed;

import com.drarovan.flt.document.core.master.device.DeviceChain;
import com.drarovan.flt.document.core.master.device.MixerChannelDevice;

/**
 * What the widgets of a track reach the track's models through ({@link TrackContext#getHost()}): its mixer channel,
 * its chain of devices, its routing, and the command that switches what its I/O section shows.
 */
public interface TrackHost
{
   /** The mixer channel of the track (volume, pan, mute, solo). */
   MixerChannelDevice getMixerModel();

   /** The chain of devices of the track, in signal order. */
   DeviceChain getDeviceModel();

   /** The inputs and outputs of the track. */
   Routing getIoModel();

   /** The command that switches what the track's I/O section shows. */
   ActionInstance getIoCommand();

   /** The chain of devices that the track's channel follows. */
   DeviceChain getDeviceChain();

   /** The channel the track's mixer controls. */
   MixerChannelDevice getChannel();
}
