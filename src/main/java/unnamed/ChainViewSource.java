package unnamed;

import com.drarovan.ramona.core.MetadataTarget;

/** Something that gives a device chain's view and the device object the view belongs to. */
public interface ChainViewSource
{
   /** The view of the chain. */
   ChainView asChainView();

   /** The model object of the chain's device. */
   MetadataTarget asDeviceBase();
}
