package com.drarovan.flt.document.core.master.device;

import java.util.List;

import unnamed.ObjectContext;

/**
 * A device parameter that modulation sources can modulate: it keeps its modulation slots. As a {@link DeviceRef}
 * it names the device it belongs to.
 */
public interface ModulatableParam extends DeviceRef {

   /** The modulation slots of the parameter (a live view is not required: callers copy before changing). */
   List<ModSlot> getModSlots();

   /** Adds a modulation slot (of a source that does not modulate the parameter yet). */
   void addModSlot(ModSlot slot);

   /** Removes the slot; {@code notify} tells the parameter's listeners. */
   void removeModSlot(ModSlot slot, boolean notify);

   /** Removes the modulation of the parameter by the given source, if there is one. */
   default void clearModulation(final ObjectContext source) {
      for (final ModSlot slot : List.copyOf(getModSlots())) {
         if (slot.getSource() == source) {
            removeModSlot(slot, true);
         }
      }
   }
}
