package com.drarovan.flt.document.core.master.device;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Function;

import com.drarovan.flt.document.core.master.XmlFormatException;

/**
 * The holders of references to device values in the open documents (controller mappings, remote targets, ...). When
 * devices are replaced, the references into them are re-targeted.
 */
public final class DeviceReferences {
   private static final Map<ReferenceHolder, Boolean> HOLDERS = Collections.synchronizedMap(new WeakHashMap<>());

   private DeviceReferences() {
   }

   /**
    * Re-targets every registered reference into one of the replaced devices (the keys of the map) with the remap
    * function; a reference that the function cannot remap is left as it was.
    */
   public static void replace(final Map<? extends DeviceInstance, ? extends DeviceInstance> replaced,
      final Function<XmlFormatException, XmlFormatException> remap) {
      final List<ReferenceHolder> holders;
      synchronized (HOLDERS) {
         holders = new ArrayList<>(HOLDERS.keySet());
      }
      for (final ReferenceHolder holder : holders) {
         final XmlFormatException reference = holder.getReference();
         if (reference == null) {
            continue;
         }
         for (final DeviceInstance device : replaced.keySet()) {
            if (reference.belongsTo(device)) {
               final XmlFormatException remapped = remap.apply(reference);
               if (remapped != null) {
                  holder.setReference(remapped);
               }
               break;
            }
         }
      }
   }
}
