/*
 * A deferred task that captures a change event, a value list, an index and a flag when it is
 * constructed. When the task runs, it passes them unchanged to ChangeApplier.apply and ignores the
 * execution context.
 */
package com.drarovan.flt.document.core.master;

import java.util.List;

import com.drarovan.ramona.core.DeferredTask;
import com.drarovan.ramona.core.ExecutionContext;

import unnamed.ChangeEvent;

class DeferredEdit extends DeferredTask {
   final ChangeEvent event;
   final List values;
   final int index;
   final boolean flag;

   DeferredEdit(final ChangeEvent event, final List values, final int index, final boolean flag) {

      this.event = event;
      this.values = values;
      this.index = index;
      this.flag = flag;
   }

   @Override
   protected void execute(final ExecutionContext context) {

      ChangeApplier.apply(this.event, this.values, this.index, this.flag);
   }
}
