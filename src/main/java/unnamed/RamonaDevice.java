package unnamed;

import com.drarovan.ramona.core.MetadataHolder;

/**
 * A device as a model object of the document (the ramona model): it has a device specification (its type) and
 * stands for a device ({@link #getDevice()}).
 */
public abstract class RamonaDevice extends MetadataHolder implements DeviceRamonaInterface
{
   protected RamonaDevice()
   {
   }
}
