package com.drarovan.flt.document.core.master.device;

import unnamed.LookupContext;

/** The "IN" terminal of a nested patch: what is connected to the patch enters through it. */
public abstract class InputTerminal extends LookupContext implements Terminal {
   protected InputTerminal() {
   }

   @Override
   public String getName() {
      return "IN";
   }
}
