package unnamed;

import java.util.Objects;

/** A layer of the device view that shows and edits one selection of devices. */
public abstract class DeviceLayerBase {
   private final EventSelection selection;

   protected DeviceLayerBase(final EventSelection selection) {
      this.selection = Objects.requireNonNull(selection);
   }
}
