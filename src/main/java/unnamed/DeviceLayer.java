package unnamed;

import com.drarovan.flt.document.core.master.device.DeviceChain;

/** A layer of a device that holds several chains (an instrument or effect layer, a drum pad's chain): its devices. */
public interface DeviceLayer extends RangeBounds
{
   /** The chain of devices of the layer. */
   DeviceChain getDeviceChain();

   /** The track the layer's chain is on, or {@code null}. */
   default ChangeEvent getTrack()
   {
      final DeviceChain chain = getDeviceChain();
      return chain != null ? chain.getTrack() : null;
   }
}
