package com.drarovan.flt.document.core.master.device;

import com.drarovan.flt.document.core.master.BranchNode;
import com.drarovan.ramona.core.MetadataHolder;

/** A modulation of a device value over time: a curve section whose target lies in a device. */
public interface Modulation extends CurveSection {

   /** The reference to the value that the modulation drives (resolved to it by {@link BranchNode#resolveTarget()}). */
   BranchNode getSource();

   /** The modulation amount (-1 .. 1 of the driven value's range). */
   double getAmount();

   /** Whether the modulated value lies in the device (or the object) given. */
   default boolean belongsTo(final MetadataHolder device) {
      final CurveTarget target = getTarget();
      return target != null && target.getOwner() != null && target.getOwner().isInside(device);
   }
}
