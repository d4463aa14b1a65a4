package com.drarovan.flt.document.core.master.device.conversion;

import com.drarovan.flt.document.core.master.BranchNode;

/** A modulation taken off a modulation source during a conversion: the value it drove and by how much. */
final class ScaledParam {
   final BranchNode source;
   final double amount;

   ScaledParam(final BranchNode source, final double amount) {
      this.source = source;
      this.amount = amount;
   }
}
