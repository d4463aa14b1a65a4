package unnamed;

import java.util.List;

/**
 * A drum kit: its slots ({@link KitSlot}), in order.
 */
public interface DrumKit
{
   List<? extends com.drarovan.ramona.core.MetadataHolder> getElements();

   default int getSize()
   {
      return getElements().size();
   }
}
