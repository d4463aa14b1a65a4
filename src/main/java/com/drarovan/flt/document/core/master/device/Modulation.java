package com.drarovan.flt.document.core.master.device;

import com.drarovan.ramona.core.MetadataHolder;

/** A modulation of a device value over time: a curve section whose target lies in a device. */
public interface Modulation extends CurveSection {

   /** Whether the modulated value lies in the device (or the object) given. */
   default boolean belongsTo(final MetadataHolder device) {
      final CurveTarget target = getTarget();
      return target != null && target.getOwner() != null && target.getOwner().isInside(device);
   }
}
